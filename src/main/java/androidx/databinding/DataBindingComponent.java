package androidx.databinding;

/**
 * The binding component that generated bindings receive and hand to their binding adapters. This
 * app declares no binding adapters of its own, so the component has no getters to offer; the
 * framework's adapters (TextViewBindingAdapter and the like) are static and need none.
 */
public interface DataBindingComponent {
}
