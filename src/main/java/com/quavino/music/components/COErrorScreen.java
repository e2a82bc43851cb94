/*
 * Shows a full-screen error overlay in one of two modes, and each mode is entered by a call that
 * stores the given binding and reconfigures the same child views. handleError shows a connection
 * message and makes a tap anywhere on the overlay start a retry. The retry waits four seconds with
 * the loader shown, then asks the listener: true hides the overlay, false brings the message back.
 * handleOtherErrors shows a page-failure message with a back button and a home button, and each of
 * these hides the overlay before steering the web view. Both modes reuse the same buttons and the
 * overlay's own click listener, so each call overwrites what the other one set.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavino.music.databinding.ActivityMainBinding;

public class COErrorScreen extends RelativeLayout {

    private ActivityMainBinding binding;

    public COErrorScreen(Context context) {
        super(context);
    }

    public COErrorScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COErrorScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COErrorScreen(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void handleError(ActivityMainBinding mBinding, final COErrorListener listener) {
        setVisibility(VISIBLE);
        binding = mBinding;
        binding.ErrorScreen.textView.setText("İnternet bağlantınızda bir sorun var. Lütfen internete bağlandığınızdan emin olup tekrar deneyin.");
        ((TextView)binding.ErrorScreen.backOrRetryButton.getChildAt(0)).setText("Tekrar denemek için ekrana dokunun");
        // Drops the back handler that an earlier page error set, so a tap on the button reaches
        // the overlay and retries.
        binding.ErrorScreen.backOrRetryButton.setOnClickListener(null);
        // Clearing the listener leaves the clickable flag that the earlier handler turned on, so
        // without this line the button would still swallow the tap.
        binding.ErrorScreen.backOrRetryButton.setClickable(false);
        // The home button is offered only for page errors, not for connection errors.
        binding.ErrorScreen.homePageButton.setVisibility(GONE);
        binding.ErrorScreen.ErrorMessage.setVisibility(VISIBLE);
        binding.ErrorScreen.Loader.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // A disabled view skips its click listener, so extra taps during the wait cannot
                // start overlapping retries. Both outcomes below re-enable it.
                setEnabled(false);
                // Constant-alpha animation, used only as a delay before retrying
                Animation animation = new AlphaAnimation(1f, 1f);
                animation.setDuration(4000);
                startAnimation(animation);

                binding.ErrorScreen.ErrorMessage.setVisibility(GONE);
                binding.ErrorScreen.Loader.setVisibility(VISIBLE);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The overlay hides only when the listener reports success. Otherwise the
                        // message returns and the next tap retries again.
                        if(listener.onRetry()){
                            setVisibility(GONE);
                            setEnabled(true);
                        }else {
                            setEnabled(true);
                            binding.ErrorScreen.ErrorMessage.setVisibility(VISIBLE);
                            binding.ErrorScreen.Loader.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    public void handleOtherErrors(ActivityMainBinding mBinding){
        setVisibility(VISIBLE);
        binding = mBinding;
        binding.ErrorScreen.homePageButton.setVisibility(VISIBLE);
        binding.ErrorScreen.ErrorMessage.setVisibility(VISIBLE);
        binding.ErrorScreen.Loader.setVisibility(GONE);
        // Replaces any retry listener left by handleError with one that does nothing, so taps on
        // the overlay are consumed without retrying and only the two buttons act in this mode.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.ErrorScreen.textView.setText("Ziyaret etmek istediğiniz sayfa herhangi bir sebepten dolayı açılamamaktadır. Lütfen seçeneklerden birini seçiniz.");
        ((TextView)binding.ErrorScreen.backOrRetryButton.getChildAt(0)).setText("Geri Dön");
        // Setting a listener makes the button clickable again after handleError turned that off.
        binding.ErrorScreen.backOrRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);

                // Uses the binding stored by the most recent call, so it steers the web view of
                // that binding.
                binding.WebView.goCOBackTwice();
            }
        });
        binding.ErrorScreen.homePageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                binding.WebView.loadHomepage();
            }
        });
    }

    /**
     * Called when the four-second retry wait ends. Return true if the content recovered so the
     * overlay hides, or false to show the error message again.
     */
    public interface COErrorListener{
        boolean onRetry();
    }
}
