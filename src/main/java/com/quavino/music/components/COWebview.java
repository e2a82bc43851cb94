/*
 * A WebView subclass that turns on JavaScript and storage for the pages it shows, sends downloads
 * to the system DownloadManager, hands tel:, mailto: and map: links to other apps, and shows an
 * error screen when a page fails. initialize must run first. It stores the ActivityMainBinding
 * that every load, refresh and history method uses to start the loading view, and it registers the
 * listener called when a page finishes. handleError swaps in a bundled error page and picks a
 * retry screen based on network state.
 */
package com.quavino.music.components;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quavino.music.MainActivity;
import com.quavino.music.databinding.ActivityMainBinding;

import java.io.File;

public class COWebview extends WebView {
    private ActivityMainBinding binding;
    /**
     * Null until setHomePage is called; loadHomepage passes it straight to loadUrl.
     */
    public String homePage;
    /**
     * Incremented only for links the view loads itself through shouldOverrideUrlLoading; direct
     * loads and history moves do not count.
     */
    public int counter = 0;
    public int countRate = 1;

    public COWebview(Context context) {
        super(context);
    }

    public COWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public COWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Applies the settings, then installs the download listener and the WebViewClient; the
     * listener given here is captured by onPageFinished.
     */
    public void initialize(final COPageListener listener, final ActivityMainBinding binding) {
        this.binding = binding;
        // set webview settings
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setSupportZoom(true);
        this.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setSavePassword(true);
        this.getSettings().setAppCacheEnabled(true);
        this.getSettings().setEnableSmoothTransition(true);
        this.getSettings().setSaveFormData(true);
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.setScrollbarFadingEnabled(true);
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);


        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // From Marshmallow on, storage access is granted at runtime. If either permission
                // is missing, both are requested with request code 1 and this download is not
                // queued, so it must be started again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions((MainActivity) getContext(), PERMISSIONS, 1);
                        return;
                    }
                }
                // The interstitial is shown only if it has already loaded; the download goes ahead
                // either way.
                if (((MainActivity)getContext()).mInterstitialAd.isLoaded()) {
                    ((MainActivity)getContext()).mInterstitialAd.show();
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                // The page's cookies and user agent are copied onto the request so DownloadManager
                // fetches the file with the same session the web view used.
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Dosya indiriliyor...");
                // guessFileName builds the name from Content-Disposition, the URL and the MIME
                // type. For example, a URL ending in song.mp3 with no disposition and audio/mpeg
                // gives song.mp3, which the destination below places in
                // Music/bidtubemusic/song.mp3.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                File f = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + "/bidtubemusic/");
                if( !f.exists() ) {
                    f.mkdirs();
                }
                System.out.println("XXXFILE: download path: " + f.getPath());
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, "bidtubemusic/" + URLUtil.guessFileName(url, contentDisposition, mimetype));

                DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns at once; the system service runs the download and keeps its
                // notification after completion.
                dm.enqueue(request);
                Toast.makeText(getContext().getApplicationContext(), "Dosya indiriliyor...", Toast.LENGTH_LONG).show();
            }
        });

        // for android 4.4 and above set layer type as LAYER_TYPE_HARDWARE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:")) {
                        // handle phone call
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        getContext().startActivity(intent);
                    } else if (url.startsWith("mailto:")) {
                        // handle mail sender
                        String message = "Body of message.";
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("application/octet-stream");
                        // Only the recipient comes from the mailto URL; the subject and body
                        // extras are fixed strings.
                        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{MailTo.parse(url).getTo()});
                        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
                        email.putExtra(android.content.Intent.EXTRA_TEXT, message);
                        getContext().startActivity(email);
                    } else if (url.startsWith("map:")) {
                        // handle map
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?q=" + url.substring(4)));
                        getContext().startActivity(intent);
                    } else {
                        // regular web page
                        counter++;
                        // The loading view starts here because link clicks bypass load(), which
                        // starts it for direct loads.
                        binding.LoadingView.start();
                        // Returning false lets the WebView load the page itself. Every other branch
                        // returns true because the link is for an external app.
                        return false;
                    }
                } catch (ActivityNotFoundException e) {
                    // No app on the device takes the link, so the page stays.
                    Toast.makeText(getContext().getApplicationContext(), "Bu bağlantıyı açacak bir uygulama yok.", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // The page listener runs before the default handling, including for the bundled
                // error page.
                listener.onPageLoaded(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(
                    final WebView view,
                    final int errorCode,
                    final String description,
                    final String failingUrl) {
                // This callback signature reports main-page load failures; the failing URL is
                // passed on so a retry can reload it.
                handleError(failingUrl);
                System.out.println("COERROR: NORMAL CODE=" + errorCode + " DESC=" + description + " URL=" + view.getUrl());
            }
        });
    }

    public void setHomePage(String url) {
        homePage = url;
    }

    /**
     * Needs initialize for the binding and setHomePage for the URL.
     */
    public void loadHomepage() {
        binding.LoadingView.start();
        this.loadUrl(homePage);
    }

    public void load(String url) {
        binding.LoadingView.start();
        this.loadUrl(url);
    }

    public void refresh() {
        binding.LoadingView.start();
        this.loadUrl(this.getUrl());
    }
    /**
     * Checks only that one back step exists before going back twice; with no history it constructs
     * COExitDialog with the activity instead.
     */
    public void goCOBackTwice() {
        if (this.canGoBack()) {
            binding.LoadingView.start();
            this.goBack();
            this.goBack();
        } else {
            new COExitDialog((MainActivity) getContext());
        }
    }
    public void goCOBack() {
        if (this.canGoBack()) {
            binding.LoadingView.start();
            this.goBack();
        } else {
            new COExitDialog((MainActivity) getContext());
        }
    }

    /**
     * Does nothing without a forward entry, so the loading view is not started with no page
     * change.
     */
    public void goCOForward() {
        if (this.canGoForward()) {
            binding.LoadingView.start();
            this.goForward();
        }
    }

    /**
     * The error page is loaded first. With a network the generic error screen shows; without one,
     * the retry screen's onRetry reloads the failing URL only once the network is back and returns
     * whether it did.
     */
    public void handleError(final String url) {
        load("file:///android_asset/error.html");
        if (((MainActivity) getContext()).isNetworkConnected()) {
            binding.ErrorScreen.ErrorScreen.handleOtherErrors(binding);
        } else {
            binding.ErrorScreen.ErrorScreen.handleError(binding, new COErrorScreen.COErrorListener() {
                @Override
                public boolean onRetry() {
                    if (((MainActivity) getContext()).isNetworkConnected()) {
                        COWebview.this.load(url);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Implemented by the caller of initialize; onPageLoaded is called from onPageFinished for each
     * finished page.
     */
    public interface COPageListener {
        void onPageLoaded(WebView view, String url);
    }
}
