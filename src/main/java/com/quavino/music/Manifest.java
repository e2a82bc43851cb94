/*
 * Holds the package's C2D_MESSAGE permission name as a constant, so code can refer to it without
 * repeating the string.
 */
package com.quavino.music;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.quavino.music.permission.C2D_MESSAGE";
    }
}
