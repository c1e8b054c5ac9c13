package app.change;

/**
 * An item that holds changed model elements under it.
 */
public interface DescribableHolder {

	app.diff.DescribableItem[] getDescribableItems();
}
