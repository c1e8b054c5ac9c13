package app.model;

/**
 * A change item that holds changed relations of its element, which the change summaries count.
 */
public interface RelationHolder {

	Object[] getRelations();
}
