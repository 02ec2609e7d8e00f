/*
 * Shows a portrait screen that lists other apps fetched from a remote JSON endpoint. onCreate
 * starts the request behind a progress dialog, and AppListCallback passes the network result to
 * onRequestFinished, which checks result.status and posts message 101 or 102 to MoreAppsHandler.
 * The handler then calls showLoadError or onAppListLoaded; onAppListLoaded parses the list, builds
 * the adapter and wires item taps to opening the app store or a browser. appInfos is the shared
 * list, replaced on each successful load and read by both the adapter and onItemClick.
 */
package com.jalnolix.enjoymame.moreapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.parser.JsonResponseHandler;
import com.free.game.net.NetClient;
import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.jalnolix.enjoymame.R;
import com.jalnolix.enjoymame.roms.model.RomJsonParser;
import com.jalnolix.enjoymame.log.AppStoreLauncher;
import com.jalnolix.enjoymame.log.Logger;
import com.jalnolix.enjoymame.title.TitleView;

import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsActivity extends Activity implements AdapterView.OnItemClickListener {
    private ProgressDialog progressDialog;
    private TitleView titleView = null;
    private ListView listView = null;
    private AppListAdapter adapter = null;
    /**
     * Starts empty and is replaced, not filled, by onAppListLoaded; the adapter built afterwards
     * holds this same reference.
     */
    private ArrayList appInfos = new ArrayList();

    /**
     * Results from the network callback are posted through this handler so that the UI work runs
     * on the handler's looper.
     */
    Handler handler = new MoreAppsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.more_apps);
        initTitleBar();
        fetchAppList("http://appserver.example/AppStudio/applist.ashx");
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.title_bar);
        titleView.getTitleText().setText(R.string.more_apps);
        titleView.getImageButton().setVisibility(View.GONE);
    }

    /**
     * Called from onAppListLoaded; each call creates a fresh adapter over the current appInfos.
     */
    void initListView() {
        listView = (ListView) findViewById(R.id.appList);
        adapter = new AppListAdapter(this, appInfos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Guards against taps outside the list; e.g. with 3 entries only positions 0 to 2 get
        // through.
        if (appInfos == null || appInfos.size() <= 0 || position < 0 || position > appInfos.size() - 1) {
            return;
        }

        // Only action 1 is handled; any other value, including the 0 that a missing key gives,
        // ignores the tap.
        switch (((AppInfo) appInfos.get(position)).getClickAction()) {
            case 1:
                // Prefers the installed store app and otherwise falls back to a browser; both are
                // keyed by the package name.
                if (AppStoreLauncher.isInstalled(this)) {
                    AppStoreLauncher.openInAppStore(this, ((AppInfo) appInfos.get(position)).getPackageName());
                } else {
                    AppStoreLauncher.openInBrowser(this, ((AppInfo) appInfos.get(position)).getPackageName());
                }
                break;
        }
    }

    final void showLoadError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, "sorry,load data exception,please retry!", Toast.LENGTH_LONG).show();
    }

    /**
     * If parsing throws, the load error is shown; appInfos keeps its previous contents and the
     * list is still built from them.
     */
    void onAppListLoaded(Message msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            appInfos = RomJsonParser.parseAppInfos((JSONObject) msg.obj);
        } catch (JSONException e) {
            e.printStackTrace();
            showLoadError();
        }
        if (appInfos != null && appInfos.size() > 0) {
            for (int i = 0; i < appInfos.size(); i++) {
                Logger.log(appInfos.get(i).toString() + "\n");
            }
        }
        initListView();
    }

    private void fetchAppList(String url) {
        // Only http or https URLs are requested; anything else returns before the dialog is shown.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            return;
        }
        // The dialog is indeterminate and cancelable; showLoadError or onAppListLoaded dismisses
        // it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_tips), true, true);
        try {
            NetRequest request = new NetRequest(url, null, new AppListCallback(this));
            request.setParser(new JsonResponseHandler());
            NetClient client = new NetClient(this);
            if (client != null) {
                client.send(request);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly when the request, the response or its data is missing. For type 3, a missing
     * result object or a status other than 1 posts 101; otherwise the whole JSON object goes to
     * the handler as message 102. Other types post nothing.
     */
    final void onRequestFinished(NetRequest request, NetResponse response) throws JSONException {
        if ((request == null) || (response == null)) {
            return;
        }
        if (response.getData() == null) {
            return;
        }

        if (3 == response.getType()) {
            JSONObject jsonObject = (JSONObject) response.getData();
            if (jsonObject == null) {
                handler.sendEmptyMessage(101);
            } else {
                Logger.log(jsonObject.toString());
                JSONObject stateObject = jsonObject.optJSONObject("result");
                if (stateObject == null || stateObject.optInt("status") != 1) {
                    handler.sendEmptyMessage(101);
                } else {
                    Message msg = new Message();
                    msg.what = 102;
                    msg.obj = jsonObject;
                    handler.sendMessage(msg);
                }
            }
        }
    }
}
