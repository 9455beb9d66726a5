package com.briledor.breakingnewsphotoframe.MoreApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.briledor.breakingnewsphotoframe.Activity.NEWS_PrivacyActivity;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import com.briledor.breakingnewsphotoframe.R;
import com.bumptech.glide.Glide;

import common.data.moreapp.model.MoreAppItem;

/**
 * Opened by Back on the start screen: lists the apps the start screen loaded (a tap opens the
 * app's link), opens the privacy policy, and leaves the app.
 */
public class NEWS_MoreAppActivity extends AppCompatActivity {

    // Media API base URL. NEWS_StartActivity replaces it with the value of the config's app 53 and
    // buildMediaUrls replaces its "myapp" part by the API path.
    public static String apiUrl = "https://www.frameapps.example/apimyapp";

    public ListView appList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        appList = (ListView) findViewById(R.id.lv_more_apps);
        // The adapter is backed by NEWS_StartActivity.moreApps itself, so the list shows whatever
        // that screen loaded. Rows are reused through convertView.
        appList.setAdapter(new ArrayAdapter<MoreAppItem>(this, R.layout.row_more_app, NEWS_StartActivity.moreApps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.row_more_app, parent, false);
                MoreAppItem app = getItem(position);
                ((TextView) row.findViewById(R.id.tv_app_name)).setText(app.getAppName());
                Glide.with(getContext()).load(app.getLogoLink()).into((ImageView) row.findViewById(R.id.iv_app_logo));
                return row;
            }
        });
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This reads the same static list the adapter shows, so the position matches the
                // row tapped.
                String link = NEWS_StartActivity.moreApps.get(position).getAppLink();
                try {
                    // When no app can open the link, the link itself is shown in a toast instead
                    // of the exception ending the screen.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NEWS_MoreAppActivity.this, link, Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NEWS_MoreAppActivity.this, NEWS_PrivacyActivity.class));
            }
        });
        // The start screen's Back never finishes it, so leaving closes every screen of the task.
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
