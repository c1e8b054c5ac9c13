/*
 * Adds a corner radius and a radius ratio to the rectangle-shape record. The parent loader already
 * calls updateShape right after the rectangle is read, so this loader calls it again once both
 * radius values are set.
 */
package app.persistence;

import app.roundrect.RoundRectShape;

public class RoundRectPersistence extends RectShapePersistence2
{
	public final static String RADIUS_RATIO_TAG = "RADIUSRATIO";
	public final static String CORNER_RADIUS_TAG = "cornerRadius";

	private final RoundRectShape roundRect;

	public RoundRectPersistence(RoundRectShape p)
	{
		super(p);
		roundRect = p;
	}

	@Override
	protected void saveFields(PersistenceNode node, TempImageStore aTempImageStore)
	{
		super.saveFields(node, aTempImageStore);
		node.setDouble(CORNER_RADIUS_TAG, roundRect.getCornerRadius());
		node.setDouble(RADIUS_RATIO_TAG, roundRect.getRadiusRatio());
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);
		roundRect.setCornerRadius(aNode.getDouble(CORNER_RADIUS_TAG));
		roundRect.setRadiusRatio(aNode.getDouble(RADIUS_RATIO_TAG));
		roundRect.updateShape();
	}
}
