/* Stand-in for the old data binding runtime (android.databinding.DataBindingComponent): the type the generated bindings pass around, written from this app's calls. */
package android.databinding;

/**
 * Would give the bindings instances of non-static binding adapters; this app has none.
 */
public interface DataBindingComponent {
}
