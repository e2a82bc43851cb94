// Stand-in for the data binding runtime's component interface; no binding adapters use it.
package android.databinding;

public interface DataBindingComponent {
}
