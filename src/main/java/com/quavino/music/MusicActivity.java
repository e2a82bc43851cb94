/*
 * Lists the files in a subfolder of the external Music directory and opens a tapped file in
 * another app. onCreate inflates the bound layout. On Android 6.0 and above, if either storage
 * permission is missing, it requests both. showFiles runs either at once or from
 * onRequestPermissionsResult after both are granted, so the back button and list are set up only
 * once access is settled. A tapped file is passed as a FileProvider content URI with read access,
 * with a type of audio, video or anything, chosen by its extension.
 */
package com.quavino.music;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.quavino.music.databinding.ActivityMusicBinding;

import java.io.File;
import java.util.ArrayList;

public class MusicActivity extends Activity {

    ActivityMusicBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned here before showFiles runs, because showFiles reaches the
        // button and list through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music);

        // Below API 23 storage permissions are granted at install time, so that branch shows the
        // files immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // The screen is set up in onRequestPermissionsResult once both are granted.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            showFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both results must be granted, in the order requested (write, then read). An interrupted
        // request can deliver an empty array, which the length check rejects. After any denial
        // nothing is set up, so the list stays empty.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showFiles();
        }
    }

    private void showFiles() {
        // Path is the external storage root, then the standard Music folder, then a fixed
        // subfolder; mkdirs also creates any missing parent folders.
        final File f = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC + "/bidtubemusic/");
        if (!f.exists()) {
            f.mkdirs();
        }

        binding.buttonGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Checked again because mkdirs may fail to create the folder, for example when storage is
        // unavailable.
        if (f.exists()) {
            ArrayList<String> fileNames = new ArrayList<>();
            for (int i = 0; i < f.listFiles().length; i++) {
                fileNames.add(f.listFiles()[i].getName());
            }
            // An empty folder still gets an empty adapter below, after the toast.
            if (fileNames.size() == 0) {
                Toast.makeText(getApplicationContext(), "Gösterilecek bir şey mevcut değil.", Toast.LENGTH_SHORT).show();
            }
            // The three-argument ArrayAdapter constructor requires the row layout to be a single
            // TextView, which it fills with each file name.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.activity_music_list_item, fileNames.toArray(new String[fileNames.size()]));
            binding.listView.setAdapter(adapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // getUriForFile throws IllegalArgumentException unless this authority matches
                    // a provider declared for the app and the file lies under one of its
                    // configured paths.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.quavino.music.GenericFileProvider", f.listFiles()[i]);

                    System.out.println("FILEXXX " + uri.getPath() + " | " + f.listFiles()[i].getAbsolutePath());
                    if (f.listFiles()[i].getPath().endsWith(".mp3")) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Without this flag the receiving app is not allowed to read the content
                        // URI and cannot open the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "audio/*");
                        startActivity(intent);
                    } else if (f.listFiles()[i].getPath().endsWith(".mp4")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Other file types go to any viewer that takes them.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "*/*");
                        startActivity(intent);
                    }

                }
            });
        } else {
            // Reached only when the folder is still missing after mkdirs, so the list keeps no
            // adapter or click handler.
            Toast.makeText(getApplicationContext(), "Gösterilecek bir şey mevcut değil.", Toast.LENGTH_SHORT).show();
            System.out.println("FILEXXX: " + f.getPath() + " - " + f.getAbsolutePath() + " doesnt exist");
        }
    }
}
