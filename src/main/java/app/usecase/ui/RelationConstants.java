/*
 * Insert position values, -1 for before and 1 for after, and the relation type strings stored in
 * table rows.
 */
package app.usecase.ui;

public interface RelationConstants
{
	public static final int POSITION_BEFORE = -1;
	public static final int POSITION_AFTER = 1;
	public static final String RELATION_EXTEND = "extend";
	public static final String RELATION_INCLUDE = "include";
}
