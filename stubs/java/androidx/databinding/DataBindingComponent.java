/* Stand-in for the data-binding compiler's generated code (run by no build here): the app's
 * DataBindingComponent, which holds no binding-adapter instances. */
package androidx.databinding;

public interface DataBindingComponent {
}
