/*
 * App-wide constants; NAME also serves as the clipboard label and share subject in the context
 * menu.
 */
package com.quavino.music;

public class COConfig {
    public final static String NAME = "quavino music";
    public final static String HOME_PAGE = "http://music-portal.example/app/";
    public final static String JS = "";
}
