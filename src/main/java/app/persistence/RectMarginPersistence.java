/*
 * Adds four margins, top, left, bottom and right, after the rectangle-shape fields. Loading reads
 * all four and passes them to setMargins in one call.
 */
package app.persistence;

import app.text.ShapeGeometry;

public class RectMarginPersistence extends RectShapePersistence2
{
	private final static String TOP_TAG = "Top";
	private final static String LEFT_TAG = "Left";
	private final static String BOTTOM_TAG = "Bottom";
	private final static String RIGHT_TAG = "Right";

	private final ShapeGeometry rectMargin;

	public RectMarginPersistence(ShapeGeometry p)
	{
		super(p);
		rectMargin = p;
	}

	@Override
	protected void saveFields(PersistenceNode node, TempImageStore aTempImageStore)
	{
		super.saveFields(node, aTempImageStore);
		node.setDouble(TOP_TAG, rectMargin.getTop());
		node.setDouble(LEFT_TAG, rectMargin.getLeft());
		node.setDouble(BOTTOM_TAG, rectMargin.getBottom());
		node.setDouble(RIGHT_TAG, rectMargin.getRight());
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);
		// The arguments go in top, left, bottom, right order, matching the order in which they
		// were saved.
		rectMargin.setMargins(aNode.getDouble(TOP_TAG), aNode.getDouble(LEFT_TAG), aNode.getDouble(BOTTOM_TAG), aNode.getDouble(RIGHT_TAG));
	}
}
