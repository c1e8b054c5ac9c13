package app.talmeza;

/** An item listener that a provider's items notify: the code detail dispatcher is one. */
public interface ItemListener2 extends ItemListener {
}
