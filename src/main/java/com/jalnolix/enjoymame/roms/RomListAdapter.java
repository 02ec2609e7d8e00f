/*
 * Lists game entries in a view, one ArcadeGameInfo per row. getView reuses rows through a
 * ViewHolder kept in the row's tag, picks an icon from a resource map, a file-backed icon cache or
 * a default, and fills name, download count, size and the action button. Button clicks reach the
 * supplied ItemClickListener through an ItemClickHandler carrying the row's position.
 */
package com.jalnolix.enjoymame.roms;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welredor.MoreRomsActivity;
import com.jalnolix.enjoymame.R;
import com.jalnolix.enjoymame.download.cache.IconCache;
import com.jalnolix.enjoymame.roms.model.ArcadeGameInfo;
import com.jalnolix.enjoymame.roms.model.PayInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RomListAdapter extends BaseAdapter {


    /**
     * Raw list whose elements are cast to ArcadeGameInfo in getView; any other element type fails
     * there with a ClassCastException.
     */
    private List romList = null;
    private Context context;
    /**
     * Package-visible so ItemClickHandler can read it at click time; when it is null, clicks are
     * ignored.
     */
    ItemClickListener clickListener;

    public RomListAdapter(Context context, ArrayList romList, ItemClickListener onClickListener) {
        this.romList = romList;
        this.context = context;
        this.clickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return romList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;


        // A new row inflates the layout and caches its child views; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.rom_list_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.rom_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.rom_item_name);
            holder.downloadsView = (TextView) convertView.findViewById(R.id.rom_item_tv_downloads);
            holder.sizeView = (TextView) convertView.findViewById(R.id.rom_item_size);
            holder.actionButton = (Button) convertView.findViewById(R.id.rom_item_action);
            holder.priceView = (TextView) convertView.findViewById(R.id.rom_item_tv_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An entry in the static icon map keyed by ROM name wins and is used as a drawable
        // resource id.
        if (MoreRomsActivity.iconMap.get(((ArcadeGameInfo) romList.get(position)).getRomName()) != null) {
            holder.iconView.setImageResource((Integer) MoreRomsActivity.iconMap.get(((ArcadeGameInfo) romList.get(position)).getRomName()));
        } else {
            // Otherwise the cache gets a local path under the app's files directory named after
            // the ROM, plus the icon URL and this adapter.
            String iconFile = context.getFilesDir().getAbsolutePath() + "/" + ((ArcadeGameInfo) romList.get(position)).getRomName();
            Bitmap cachedIcon = IconCache.getInstance().loadIcon(iconFile, ((ArcadeGameInfo) romList.get(position)).getIconUrl(), this);
            if (cachedIcon != null) {
                holder.iconView.setImageBitmap(cachedIcon);
            } else {
                holder.iconView.setImageResource(R.drawable.default_icon);
            }
        }

        holder.nameView.setText(((ArcadeGameInfo) romList.get(position)).getName());
        holder.downloadsView.setText(((ArcadeGameInfo) romList.get(position)).getDownloadNum() + "+ downloads");
        holder.sizeView.setText(((ArcadeGameInfo) romList.get(position)).getRomSize());
        // A fresh handler on each bind keeps a recycled button reporting the position it now
        // shows.
        holder.actionButton.setOnClickListener(new ItemClickHandler(this, position));
        // Free entries show their own button text and hide the price.
        if (((ArcadeGameInfo) romList.get(position)).isFree()) {
            holder.actionButton.setText(((ArcadeGameInfo) romList.get(position)).getButtonText());
            holder.priceView.setVisibility(View.GONE);
        } else {
            PayInfo payInfo = ((ArcadeGameInfo) romList.get(position)).getPayInfo();
            // The price appears only with pay info present, a non-zero pay type and no payment
            // yet; the pay amount is put into the price string's format.
            if (payInfo == null || payInfo.getPayType() == 0 || payInfo.isPaid()) {
                holder.actionButton.setText(R.string.rom_download);
                holder.priceView.setVisibility(View.GONE);
            } else {
                holder.actionButton.setText(R.string.rom_download);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText(String.format(context.getString(R.string.price), payInfo.getPayAmount()));
            }
        }

        return convertView;
    }

}
