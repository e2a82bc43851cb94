/*
 * A slide-down menu bar. initialize connects its buttons to the shared ActivityMainBinding: the
 * web view, the cropper screen and the text sizer. toggle slides the bar in or out by animating
 * its RelativeLayout top margin. isActive holds the state the bar is in or moving to, and
 * isInProgress blocks a new toggle until the current slide ends. initialize must run before toggle
 * or any button is used, and the hosting context must be MainActivity for the casts in the rate
 * button.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavino.music.MainActivity;
import com.quavino.music.databinding.ActivityMainBinding;

public class COTopMenu extends LinearLayout {
    /**
     * Flips as soon as a slide starts, not when it ends, so during an animation it already holds
     * the state being moved to.
     */
    public boolean isActive = false;
    /**
     * Set while a slide runs and cleared only in the animation's end callback; toggle does nothing
     * while it is true, so quick taps cannot stack animations.
     */
    public boolean isInProgress = false;
    /**
     * Set in initialize; toggle reads the action bar height through it, so toggle before
     * initialize would fail on a null binding.
     */
    ActivityMainBinding binding;
    /**
     * Both animations are rebuilt on every toggle so each one captures the margin and heights
     * measured at that moment.
     */
    Animation openAnimation;
    Animation closeAnimation;


    public COTopMenu(Context context) {
        super(context);
    }

    public COTopMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COTopMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COTopMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the binding, initialises the text sizer with it, and attaches one click listener per
     * menu button; calling it again replaces the listeners.
     */
    public void initialize(final ActivityMainBinding binding) {
        this.binding = binding;

        // initialize text sizer
        binding.TopMenu.TextSizer.initialize(binding);

        // setup events
        binding.TopMenu.buttonGoForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // haptic feedback
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // load page
                if (binding.WebView.canGoForward()) {
                    COTopMenu.this.toggle();
                    binding.WebView.goCOForward();
                }
            }
        });
        binding.TopMenu.buttonGoHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // haptic feedback
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // load page
                COTopMenu.this.toggle();
                binding.WebView.loadHomepage();
            }
        });
        binding.TopMenu.buttonStartCropping.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // haptic feedback
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // crop
                COTopMenu.this.setVisibility(GONE);
                binding.CropperScreen.CropperLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.TopMenu.buttonRateUs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // haptic feedback
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // rate app
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // These flags keep the store screen out of this app's back stack and open it as a
                // separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    ((MainActivity) getContext()).startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ((MainActivity) getContext()).startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getContext().getPackageName())));
                }
            }
        });
        binding.TopMenu.buttonInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                COTopMenu.this.toggle();

                // haptic feedback
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // show about dialog
                AlertDialog.Builder builder;
                // From Lollipop on, the dialog uses the platform Material alert theme; older
                // versions get the default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
                else
                    builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Hakkımızda")
                        .setMessage("Test")
                        .setPositiveButton("Kapat", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Moves the top margin over 300 ms by the bar's measured height plus the action bar height
     * plus 4 px, up to close and down to open. Example: a 300 px bar, a 56 px action bar and a
     * margin of 0 give a delta of -360, so closing ends at -360 and is at -180 halfway; opening
     * from -360 returns to 0. Before the first layout both heights are 0, so the slide moves only
     * 4 px.
     */
    public void toggle() {
        if (this.isActive && !this.isInProgress) {
            this.isInProgress = true;
            int deltaTopMargin = -this.getMeasuredHeight() - binding.ActionBar.ActionBar.getMeasuredHeight() - 4;
            // The start margin is captured once, and each frame sets start + delta × interpolated
            // time, so frames don't add up on top of each other.
            final int topMargin = ((RelativeLayout.LayoutParams) this.getLayoutParams()).topMargin;
            closeAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) COTopMenu.this.getLayoutParams();
                    params.topMargin = topMargin + ((int) (deltaTopMargin * interpolatedTime));
                    COTopMenu.this.setLayoutParams(params);
                }
            };
            closeAnimation.setDuration(300);
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                // Clearing the flag here rather than after startAnimation is what holds off new
                // toggles until the slide completes.
                public void onAnimationEnd(Animation animation) {
                    COTopMenu.this.isInProgress = false;
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.startAnimation(closeAnimation);
            this.isActive = false;
        } else if (!this.isActive && !this.isInProgress) {
            this.isInProgress = true;
            // Mirrors the close branch with a positive delta, so an open after a close returns the
            // bar to its earlier margin as long as both heights are unchanged.
            int deltaTopMargin = this.getMeasuredHeight() + binding.ActionBar.ActionBar.getMeasuredHeight() + 4;
            final int topMargin = ((RelativeLayout.LayoutParams) this.getLayoutParams()).topMargin;
            openAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) COTopMenu.this.getLayoutParams();
                    params.topMargin = topMargin + ((int) (deltaTopMargin * interpolatedTime));
                    COTopMenu.this.setLayoutParams(params);
                }
            };
            openAnimation.setDuration(300);
            openAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    COTopMenu.this.isInProgress = false;
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.startAnimation(openAnimation);
            this.isActive = true;
        }
    }
}
