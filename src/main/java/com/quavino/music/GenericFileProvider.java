/*
 * Adds nothing to FileProvider; MusicActivity builds content URIs using this class's name as the
 * authority.
 */
package com.quavino.music;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
  
}
