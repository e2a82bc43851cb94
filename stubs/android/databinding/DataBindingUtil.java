// Stand-in for the data binding runtime, which no registry serves: sets a layout and binds its
// root through the generated DataBinderMapper.
package android.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapper();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Binds only the first child; the library also binds several roots.
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }
}
