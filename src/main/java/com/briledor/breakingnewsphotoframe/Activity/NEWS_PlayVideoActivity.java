/*
 * Previews one video template and fetches its files before the maker opens. onCreate parses the
 * "video_object" JSON into a VideoItem2, shows its title, loops its preview video and wires Back
 * and Create; onResume and onPause start and pause that preview. Create runs DownloadTask on the
 * item's zip URL: onPreExecute shows the progress bar and disables the button, doInBackground
 * streams the zip from the connection into the folder getTemplateDirectory derives from the URL,
 * and onPostExecute restores the UI, then either toasts a failure or opens
 * NEWS_VideoMakingActivity.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.video.maker.model.VideoItem2;

import com.briledor.breakingnewsphotoframe.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Shows one template from "video_object" (Gson JSON of VideoItem2): its title and its looping preview.
 * Create downloads the template zip, unpacks it where NEWS_VideoMakingActivity reads it
 * (<files>/<oreo_zip_directory>/.Temp_Video/<template name>/) and opens the maker with the same JSON.
 */
public class NEWS_PlayVideoActivity extends AppCompatActivity {
    /**
     * The raw JSON is kept beside the parsed item so the maker receives exactly the string this
     * screen was given.
     */
    public String videoJson;
    public VideoItem2 videoItem;
    public VideoView videoView;
    public ProgressBar progressBar;
    public TextView createButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        this.videoJson = getIntent().getStringExtra("video_object");
        // The title and preview URL are read from the parsed item straight away, so the
        // "video_object" extra has to be present.
        this.videoItem = new Gson().fromJson(this.videoJson, VideoItem2.class);
        ((TextView) findViewById(R.id.tv_title)).setText(this.videoItem.getTitle());
        this.progressBar = (ProgressBar) findViewById(R.id.pb_download);
        this.videoView = (VideoView) findViewById(R.id.vv_preview);
        this.videoView.setVideoURI(Uri.parse(this.videoItem.getVideoUrl()));
        // Looping is set once the player is prepared, since the MediaPlayer is only handed over at
        // that point; the preview then restarts by itself at its end.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.createButton = (TextView) findViewById(R.id.btn_create);
        this.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execute runs onPreExecute on this thread before returning, so the button is
                // already disabled when a second tap could come and only one download runs at a
                // time.
                new DownloadTask().execute(NEWS_PlayVideoActivity.this.videoItem.zipUrl);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting here also resumes the preview when the user comes back from the maker; onPause
        // stops it so it does not play behind other screens.
        this.videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.videoView.pause();
    }

    /**
     * The template's folder: the zip URL's last segment without its extension names it, as in
     * NEWS_VideoMakingActivity.
     */
    public File getTemplateDirectory(String zipUrl) {
        String fileName = zipUrl.substring(zipUrl.lastIndexOf('/') + 1);
        String templateName = fileName.indexOf(".") > 0 ? fileName.substring(0, fileName.lastIndexOf(".")) : "";
        // The path is under the app's internal files folder, so writing there needs no storage
        // permission.
        return new File(getFilesDir(), getString(R.string.oreo_zip_directory) + File.separator + ".Temp_Video"
                + File.separator + templateName);
    }

    /** Downloads and unpacks the zip; the result is null on success, else what went wrong. */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            NEWS_PlayVideoActivity.this.progressBar.setVisibility(View.VISIBLE);
            NEWS_PlayVideoActivity.this.createButton.setEnabled(false);
        }

        @Override
        public String doInBackground(String... urls) {
            // The folder is not emptied first: files with the same names as zip entries are
            // overwritten and any others stay.
            File directory = getTemplateDirectory(urls[0]);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Directory entries are counted too, so a zip holding only folders is not reported
                // as empty.
                int entries = 0;
                // The zip is unpacked while it streams, with no temporary zip file;
                // try-with-resources closes the stream and the finally block disconnects even when
                // unpacking throws.
                try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                    byte[] buffer = new byte[8192];
                    for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                        // Entry names are paths relative to the template folder, so nested folders
                        // in the zip are kept.
                        File file = new File(directory, entry.getName());
                        entries++;
                        if (entry.isDirectory()) {
                            file.mkdirs();
                            continue;
                        }
                        // Parent folders are created here as well, because a file's entry can come
                        // before its folder's entry or have none.
                        file.getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            // read returns -1 at the end of the current entry, which ends this
                            // loop; getNextEntry then moves to the next one.
                            for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // A zip with no entries is treated as a failure so the maker is not opened on an
                // empty folder.
                return entries == 0 ? "empty template" : null;
            } catch (IOException e) {
                // Connection errors, HTTP error statuses (getInputStream throws for these) and
                // write errors all end up here as a message; files already written stay on disk.
                return e.toString();
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(String error) {
            NEWS_PlayVideoActivity activity = NEWS_PlayVideoActivity.this;
            activity.progressBar.setVisibility(View.GONE);
            activity.createButton.setEnabled(true);
            // The error text itself is not shown; the button was re-enabled above, so the user can
            // tap Create again.
            if (error != null) {
                Toast.makeText(activity, "Template download failed, try again.", Toast.LENGTH_LONG).show();
                return;
            }
            activity.startActivity(new Intent(activity, NEWS_VideoMakingActivity.class).putExtra("video_object", activity.videoJson));
        }
    }
}
