/*
 * Binds a list of AppInfo entries to rows of the more-apps list and recycles row views through a
 * ViewHolder stored as the view tag. For each row it builds a per-app icon path under the app's
 * files directory. It asks IconCache for a bitmap only when that path stays inside the directory,
 * and otherwise shows a loading drawable.
 */
package com.jalnolix.enjoymame.moreapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolix.enjoymame.R;
import com.jalnolix.enjoymame.download.cache.IconCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Raw list whose elements are cast to AppInfo in getView; any other element type fails there
     * with a ClassCastException.
     */
    private List items = null;

    public AppListAdapter(Context context, ArrayList data){
        this.items = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated, its child views
        // are looked up once and they are kept in the tag so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.itemIcon);
            holder.name = (TextView) convertView.findViewById(R.id.itemName);
            holder.downloads = (TextView) convertView.findViewById(R.id.itemDownloads);
            holder.size = (TextView) convertView.findViewById(R.id.itemSize);
            holder.brief = (TextView) convertView.findViewById(R.id.itemBrief);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        File filesDir = context.getFilesDir();
        // The path is the files directory plus the app id, e.g. id 42 gives <filesDir>/42; an id
        // containing .. segments can resolve outside the directory and is rejected below.
        String path = filesDir.getAbsolutePath() + "/" + ((AppInfo) items.get(position)).getAppId();
        Bitmap cachedIcon = null;
        if (isInsideDir(filesDir, path)) {
            cachedIcon = IconCache.getInstance().loadIcon(path, ((AppInfo) items.get(position)).getIconUrl(), null);
        }
        if (cachedIcon != null) {
            holder.icon.setImageBitmap(cachedIcon);
        } else {
            holder.icon.setImageResource(R.drawable.loading);
        }
        holder.name.setText(((AppInfo) items.get(position)).getAppName());
        holder.downloads.setText(((AppInfo) items.get(position)).getDownloadNum() + "+ downloads");
        holder.size.setText(((AppInfo) items.get(position)).getApkSize());

        return convertView;
    }

    /**
     * Both paths are made canonical, which collapses .. segments and symlinks before the prefix
     * test; the trailing separator stops a sibling such as files2 from matching files, and an
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, String path) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
