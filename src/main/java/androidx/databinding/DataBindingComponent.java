package androidx.databinding;

/**
 * The component interface data binding hands to every binding. It would carry one getter per
 * class that declares instance binding adapters; the app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
