/*
 * A dialog for a long-pressed item in the main web view. For a known hit type it offers Open,
 * which loads the item's text in that web view, plus Copy to the clipboard and Share as plain
 * text. The window is dimmed to 90% behind a transparent background. The helper methods turn a
 * Bitmap into a shareable Uri, first through a private file and then through MediaStore.
 * LOAD_BITMAP downloads an image off the main thread, shares it through those helpers, then
 * re-enables Share and closes the dialog.
 */
package com.quavino.music.components;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quavino.music.COConfig;
import com.quavino.music.MainActivity;
import com.quavino.music.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Dialog that builds and shows itself from the constructor; an unknown hit type shows only the
 * text and Cancel.
 */
public class COContextMenu extends Dialog {
    MainActivity activity;
    /**
     * Kept as a field so LOAD_BITMAP can re-enable it after a share attempt finishes.
     */
    Button buttonShare;
    ProgressDialog mProgressDialog;

    /**
     * Takes MainActivity rather than any Context because Open reaches activity.binding.WebView.
     */
    public COContextMenu(@NonNull final MainActivity activity, int type, final String data) {
        super(activity);

        this.activity = activity;

        // Must come before setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_context_menu);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // dimAmount 0.9 darkens everything behind the dialog to 90%; it applies only because
        // FLAG_DIM_BEHIND is set above.
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);

        final Button buttonDownload = findViewById(R.id.buttonDownload);
        final Button buttonOpen = findViewById(R.id.buttonOpen);
        final Button buttonCopy = findViewById(R.id.buttonCopy);
        this.buttonShare = findViewById(R.id.buttonShare);
        final Button buttonCancel = findViewById(R.id.buttonCancel);
        TextView textView = findViewById(R.id.dialogText);
        textView.setText(data);


        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            buttonOpen.setVisibility(View.GONE);
            buttonDownload.setVisibility(View.GONE);
            this.buttonShare.setVisibility(View.GONE);
            buttonCopy.setVisibility(View.GONE);
        } else {
            // Download stays hidden in this branch as well, so it is never shown from this
            // constructor.
            buttonDownload.setVisibility(View.GONE);
            buttonOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    // The dialog closes before the load, so the page is not left behind a dimmed
                    // window.
                    dismiss();
                    activity.binding.WebView.load(data);
                }
            });
            buttonCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    dismiss();
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(COConfig.NAME, data);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "Link kopyalandı", Toast.LENGTH_SHORT).show();
                }
            });
            this.buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_SUBJECT, COConfig.NAME);
                    intent.putExtra(Intent.EXTRA_TEXT, data);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(data));
                    activity.startActivity(intent);
                }
            });
        }
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dismiss();
            }
        });

        // Called last, after every listener is attached, so no visible button is ever shown
        // without a handler.
        this.show();
    }

    /**
     * This constructor and the next pass straight to Dialog. They set no layout, listeners or
     * activity, and do not call show.
     */
    public COContextMenu(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected COContextMenu(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Checks only the platform version: true on API 9 (Gingerbread) and above.
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Inserts the bitmap into MediaStore and parses the returned string into a Uri. Any exception
     * is printed and leaves the result null.
     */
    public Uri getImageUriForAPI20andHIGHER(Bitmap inImage) {
        Uri uri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), inImage, "LOAD_URL", "Selamlar"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    public Uri getImageUriForAPI19andBELOW(Bitmap inImage) {
        Uri uri = null;
        try {
            // The name ends in a random int, which can be negative, as in "Image-42.jpeg".
            File file = new File(activity.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            // openFileOutput writes into getFilesDir(), the same folder used for the File above,
            // so the Uri built from that File points at the bytes written here.
            FileOutputStream out = activity.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            uri = Uri.fromFile(file);
        } catch (Exception e) {
            // On any exception the error is logged and null is returned, which makes onPostExecute
            // try the MediaStore helper next.
            Log.e("Your Error Message", e.getMessage());
        }
        return uri;
    }

    /**
     * Downloads an image on a background thread; onPostExecute then shares it on the main thread.
     */
    private class LOAD_BITMAP extends AsyncTask {
        private String src;

        public LOAD_BITMAP(String url) {
            src = url;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // A failed download is caught and leaves bitmap null.
            Bitmap bitmap = null;
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object bitmap) {
            Uri bitmapUri = null;

            try {
                // With a null bitmap, compress throws inside the helper and it returns null. The
                // MediaStore helper then fails the same way, so bitmapUri stays null and the error
                // toast is shown.
                bitmapUri = getImageUriForAPI19andBELOW((Bitmap) bitmap);
            } catch (Exception e) {
            }
            if (bitmapUri == null) {
                try {
                    bitmapUri = getImageUriForAPI20andHIGHER((Bitmap) bitmap);
                } catch (Exception e) {
                }
            }

            if (bitmapUri != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                activity.startActivity(Intent.createChooser(intent, "Share"));
            } else {
                Toast.makeText(activity.getApplicationContext(), "Bir şeyler yanlış oldu. Lütfen tekrar deneyiniz.", Toast.LENGTH_LONG).show();
            }

            // Runs after either outcome, so Share is usable again and the dialog closes whether or
            // not the share started.
            buttonShare.setEnabled(true);
            dismiss();
        }
    }
}
