/*
 * Lists the files in an app-named folder on external storage in a grid, and opens the viewer
 * activity on a tapped item. On runtime-permission platforms, onCreate first asks for storage and
 * camera access. loadSavedImages runs once the permissions are granted or can no longer be asked
 * for. It fills the parallel path and name arrays, builds the adapter, and wires the item and back
 * listeners.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.adapter.FileAdapter;

import com.briledor.breakingnewsphotoframe.R;

import java.io.File;

public class ShowSaveImageActivity extends AppCompatActivity {

    public GridView imageGrid;
    public ImageView backButton;
    /**
     * savedFiles, imagePaths and imageNames are parallel, so index i names the same file in each.
     * The two string arrays stay null when the folder is not a directory.
     */
    public File saveDirectory, savedFiles[];
    public String imagePaths[],imageNames[];

    public final void loadSavedImages() {

        // The folder is named by the app_name string resource and sits directly under the external
        // storage root.
        saveDirectory = new File(Environment.getExternalStorageDirectory(),getString(R.string.app_name));
        if (saveDirectory.isDirectory()) {
            savedFiles = saveDirectory.listFiles();
            // listFiles returns null on an I/O or permission failure; nothing is listed then.
            if (savedFiles == null)
                savedFiles = new File[0];
            imagePaths = new String[savedFiles.length];
            imageNames = new String[savedFiles.length];
            for (int i = 0; i < savedFiles.length; i++) {
                imagePaths[i] = savedFiles[i].getAbsolutePath();
                imageNames[i] = savedFiles[i].getName();
            }
        }


        FileAdapter imageFiles = new FileAdapter(this,imagePaths,imageNames);
        imageGrid.setAdapter(imageFiles);

        // The viewer gets the whole path array plus the tapped index rather than a single path.
        // Finishing here keeps this grid off the back stack.
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(ShowSaveImageActivity.this, SaveImage1Activityfggggggggggggg.class);
                intent.putExtra("image",imagePaths);
                intent.putExtra("position",position);

                startActivity(intent);
                finish();
            }
        });

        backButton = (ImageView)findViewById(R.id.save_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_save_image);

        imageGrid=(GridView)findViewById(R.id.saveImageListview);

        // Below Android 6.0 permissions are granted at install, so the listing loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions are checked together. Loading waits until every one of them is
            // granted, or until Android can ask no more.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED|| checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The result arrives in onRequestPermissionsResult, which does not check request
                // code 12.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 12);

            } else {

                loadSavedImages();
            }
        } else {

            loadSavedImages();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Indexes 0 to 2 are read, matching the three permissions requested. A denial asks again
        // while Android can still ask; once none can be asked, what can be read is loaded.
        if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 12);
        } else {

            // Reached when all three permissions are granted or no rationale can be shown. The
            // listing then shows whatever the folder yields, possibly nothing.
            loadSavedImages();
        }
    }

}
