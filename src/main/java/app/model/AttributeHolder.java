package app.model;

/**
 * A change item that holds changed attributes of its element besides its own property changes,
 * which the change summaries count as well.
 */
public interface AttributeHolder {

	Object[] getAttributes();
}
