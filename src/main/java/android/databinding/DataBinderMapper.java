/*
 * Maps layout resource ids and root-view tags to the generated binding classes used by the data
 * binding library. getDataBinder switches on a layout id and delegates to the matching binding
 * class's static bind for one root view. getLayoutId turns a tag of the form "layout/<name>_0"
 * back into that layout id. convertBrIdToString turns a variable id from BR into its name through
 * a lookup table. Input that matches nothing gives null or 0 instead of throwing.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Handles the nine layouts listed for a single inflated root view; any other id leaves the
   * switch and returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  com.quavino.music.R.layout.actionbar:
        return com.quavino.music.databinding.ActionbarBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.activity_main:
        return com.quavino.music.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.activity_music:
        return com.quavino.music.databinding.ActivityMusicBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.menu_drawer:
        return com.quavino.music.databinding.MenuDrawerBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.menu_side:
        return com.quavino.music.databinding.MenuSideBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.menu_top:
        return com.quavino.music.databinding.MenuTopBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.screen_cropper:
        return com.quavino.music.databinding.ScreenCropperBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.screen_error:
        return com.quavino.music.databinding.ScreenErrorBinding.bind(view, bindingComponent);
      case  com.quavino.music.R.layout.screen_splash:
        return com.quavino.music.databinding.ScreenSplashBinding.bind(view, bindingComponent);
    }
    return null;
  }

  /**
   * Overload for layouts with several root views; it returns null for every id, so a caller
   * passing an array never gets a binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Maps a root tag back to its layout id, with 0 meaning no match. A null tag returns 0 before
   * hashCode is called, which would otherwise throw.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    // Switching on the hash picks at most one candidate tag without comparing against every
    // string.
    switch(code) {
      // Each case value is paired with the tag string tested inside it. The equals check is still
      // needed because different strings can share a hash code, and on a mismatch the break falls
      // through to return 0.
      case -1222731541: {
        if(tag.equals("layout/menu_top_0")) {
          return com.quavino.music.R.layout.menu_top;
        }
        break;
      }
      case 715507395: {
        if(tag.equals("layout/menu_side_0")) {
          return com.quavino.music.R.layout.menu_side;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.quavino.music.R.layout.activity_main;
        }
        break;
      }
      case 1108558955: {
        if(tag.equals("layout/screen_error_0")) {
          return com.quavino.music.R.layout.screen_error;
        }
        break;
      }
      case 970425830: {
        if(tag.equals("layout/screen_splash_0")) {
          return com.quavino.music.R.layout.screen_splash;
        }
        break;
      }
      case -635932387: {
        if(tag.equals("layout/menu_drawer_0")) {
          return com.quavino.music.R.layout.menu_drawer;
        }
        break;
      }
      case 668904233: {
        if(tag.equals("layout/actionbar_0")) {
          return com.quavino.music.R.layout.actionbar;
        }
        break;
      }
      case 833118123: {
        if(tag.equals("layout/activity_music_0")) {
          return com.quavino.music.R.layout.activity_music;
        }
        break;
      }
      case 1152691504: {
        if(tag.equals("layout/screen_cropper_0")) {
          return com.quavino.music.R.layout.screen_cropper;
        }
        break;
      }
    }
    return 0;
  }

  /**
   * Rejects out-of-range ids instead of throwing. The table has one entry, so id 0 gives "_all"
   * and id 1 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The table sits in a nested holder, so it is built only when convertBrIdToString first reads
   * sKeys. Each index must equal the BR constant of the same name, as "_all" at 0 matches BR._all.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
