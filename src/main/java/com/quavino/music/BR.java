/*
 * Holds data binding variable ids; _all is 0, the index of "_all" in the mapper's name table.
 */
package com.quavino.music;

public class BR {
    public static final int _all = 0;
  }
