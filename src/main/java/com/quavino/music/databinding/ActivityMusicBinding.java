/*
 * Wraps the music list layout: a go-back button and a list view, both found by id at construction;
 * bind ignores the binding component and builds a new wrapper on each call.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quavino.music.R;

/**
 * Binding of layout/activity_music.
 */
public class ActivityMusicBinding extends ViewDataBinding {
    public final Button buttonGoBack;
    public final ListView listView;

    private ActivityMusicBinding(View root) {
        super(root);
        buttonGoBack = (Button) root.findViewById(R.id.buttonGoBack);
        listView = (ListView) root.findViewById(R.id.listView);
    }

    public static ActivityMusicBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMusicBinding(view);
    }
}
