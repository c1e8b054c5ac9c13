/*
 * Stores an arrow type's start and end arrow codes as two integers, after the fields inherited
 * from the base object persister. Loading reads them back in the same order.
 */
package app.persistence;

import app.arrow.ArrowType;

public class ArrowTypePersistence extends ObjectPersistence
{
	private final static String START_ARROW_TAG = "startArrowType";
	private final static String END_ARROW_TAG = "endArrowType";

	private final ArrowType arrowType;

	public ArrowTypePersistence(ArrowType p)
	{
		super(p);
		arrowType = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.saveFields(aNode, aTempImageStore);

		aNode.setInt(START_ARROW_TAG, arrowType.getStartArrowType());
		aNode.setInt(END_ARROW_TAG, arrowType.getEndArrowType());
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);

		// The stored integers are handed straight to the setters; this code applies no range
		// check.
		arrowType.setStartArrowType(aNode.getInt(START_ARROW_TAG));
		arrowType.setEndArrowType(aNode.getInt(END_ARROW_TAG));
	}
}
