package androidx.databinding;

/**
 * The app's binding adapters component. The app declares no binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
