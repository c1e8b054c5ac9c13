package app.change;

/**
 * An item that holds the groups of its element-valued properties.
 */
public interface DetailGroupHolder {

	app.diff.DetailGroup[] getGroups();
}
