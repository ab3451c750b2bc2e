// What data binding's compiler generates for an app with no instance binding adapters: an empty
// component interface.
package androidx.databinding;

public interface DataBindingComponent {
}
