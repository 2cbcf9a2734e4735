package androidx.databinding;

/**
 * The app declares no instance binding adapters, so this component has no getters.
 */
public interface DataBindingComponent {
}
