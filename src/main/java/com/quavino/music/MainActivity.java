/*
 * Hosts the portal in one web view and wires every screen component of the main layout around it.
 * onCreate binds the layout and initializes the components against the shared binding. It then
 * sends page progress to both loaders and long presses to a context menu, and loads the home page
 * last. The web view, the swipe-to-refresh view and the cropper call back into this activity when
 * a page finishes, a refresh is pulled or a crop is shared. Back closes an open cropper first, and
 * otherwise hands over to the web view's own back handling.
 */
package com.quavino.music;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.quavino.music.components.COContextMenu;
import com.quavino.music.components.COCropperLayout;
import com.quavino.music.components.COSwipeToRefreshView;
import com.quavino.music.components.COWebview;
import com.quavino.music.databinding.ActivityMainBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The launcher: binds the main layout, starts each component on it and hosts the portal's page.
 */
public class MainActivity extends Activity implements COWebview.COPageListener,
        COSwipeToRefreshView.COSwipeToRefreshListener, COCropperLayout.COCropperListener {

    /**
     * Passed to every component through initialize and read by the tests, so it must be bound
     * before any initialize call runs.
     */
    public ActivityMainBinding binding;
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The splash loader's paint is made here, before the first layout measures it.
        binding.SplashScreen.loader.initialize();
        // Each component gets the whole binding so it can reach sibling views; the two that also
        // get this activity report back through onRefresh and onShare.
        binding.SplashScreen.SplashScreen.initialize(binding);
        binding.LoadingView.initialize(binding);
        binding.ActionBar.ActionBar.initialize(binding);
        binding.SideMenu.SideMenu.initialize(binding);
        binding.SwipeToRefresh.initialize(binding, this);
        binding.CropperScreen.CropperLayout.initialize(binding, this);
        binding.WebView.initialize(this, binding);
        // Progress runs from 0 to 100 and feeds the top line loader and the splash loader alike.
        binding.WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.LineLoader.setProgress(newProgress);
                binding.SplashScreen.loader.setProgress(newProgress);
            }
        });
        binding.WebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hit = binding.WebView.getHitTestResult();
                // A null extra means nothing usable was hit; returning false leaves the long press
                // unhandled and opens no menu, as ContextMenuTest expects.
                if (hit.getExtra() == null) {
                    return false;
                }
                new COContextMenu(MainActivity.this, hit.getType(), hit.getExtra());
                return true;
            }
        });
        mInterstitialAd = new InterstitialAd(this);

        binding.WebView.setHomePage(COConfig.HOME_PAGE);
        binding.WebView.loadHomepage();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        // Ends both loading indications, then injects COConfig.JS into the finished page:
        // evaluateJavascript exists from KitKat on, and older releases run the script as a
        // javascript: URL.
        binding.LoadingView.stop();
        binding.SwipeToRefresh.setRefresing(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(COConfig.JS, null);
        } else {
            view.loadUrl("javascript:" + COConfig.JS);
        }
    }

    @Override
    public void onRefresh() {
        binding.WebView.refresh();
    }

    @Override
    public void onShare(Bitmap bitmap) {
        // Overwrites crop.png in app-private storage each time and shares it as a content URI of
        // the named FileProvider; the read grant flag lets the chosen app open that URI. If
        // writing fails the user gets a toast and nothing is shared.
        File file = new File(getFilesDir(), "crop.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Bir şeyler yanlış oldu. Lütfen tekrar deneyiniz.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.quavino.music.GenericFileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    @Override
    public void onBackPressed() {
        // An open cropper closes back to its cropping state and the top menu it was started from.
        if (binding.CropperScreen.CropperLayout.getVisibility() == View.VISIBLE) {
            // Clearing the crop and resetting the menus first makes the next opening start at the
            // selection step, as BackTest checks.
            binding.CropperScreen.CropperView.goBack();
            binding.CropperScreen.CropperLayout.changeStateCropping();
            binding.CropperScreen.CropperLayout.setVisibility(View.GONE);
            binding.TopMenu.TopMenu.setVisibility(View.VISIBLE);
        } else {
            // The web view chooses between history and exit: BackTest sees one history step, or an
            // exit dialog when there is no history.
            binding.WebView.goCOBack();
        }
    }
}
