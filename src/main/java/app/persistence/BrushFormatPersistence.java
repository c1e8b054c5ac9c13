/*
 * Base for brush format persisters. It writes the shared type, X type, Y type and start position
 * into a BrushFormat child, then lets a subclass add its own fields to that same child. Loading
 * reads the shared fields except the type, which the list loader has already used to choose the
 * format class, and then calls the subclass reader.
 */
package app.persistence;

import app.brushes.BrushFormat;

public abstract class BrushFormatPersistence
{
	/**
	 * Package-visible so BrushFormatListPersistence can read the type before it creates a format.
	 */
	final static String TYPE_TAG = "Type";

	public final static String BRUSH_FORMAT_TAG = "BrushFormat";

	private final static String TYPE_X_TAG = "TypeX";
	private final static String TYPE_Y_TAG = "TypeY";
	private final static String START_FROM_TAG = "StartFrom";

	private final BrushFormat brushFormat;

	public BrushFormatPersistence(BrushFormat p)
	{
		brushFormat = p;
	}

	public void saveBrushFormat(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		// Saving writes into the BrushFormat child of aNode. loadBrushFormat instead reads from
		// the node it is given, which the list loader supplies as one of those children.
		PersistenceNode node = aNode.getChild(BRUSH_FORMAT_TAG);
		node.setInt(TYPE_TAG, brushFormat.getType());
		node.setInt(TYPE_X_TAG, brushFormat.getTypeX());
		node.setInt(TYPE_Y_TAG, brushFormat.getTypeY());
		node.setFloat(START_FROM_TAG, brushFormat.getStartFrom());
		writeSubFields(node, aTempImageStore);
	}

	public void loadBrushFormat(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		PersistenceNode node = aNode;

		brushFormat.setTypeX(node.getInt(TYPE_X_TAG));
		brushFormat.setTypeY(node.getInt(TYPE_Y_TAG));
		brushFormat.setStartFrom(node.getFloat(START_FROM_TAG));

		readSubFields(node, aTempImageStore);
	}

	protected abstract void writeSubFields(PersistenceNode aNode, TempImageStore aTempImageStore);

	protected abstract void readSubFields(PersistenceNode aNode, TempImageStore aTempImageStore);
}
