/*
 * Common save and load for every shape. The record holds the base object fields, an empty-object
 * record, text box, text style, alpha and rotation, then an optional shadow, base point and brush
 * format list. Saving and loading follow that order. Loading ends by applying the text style's
 * format to the text holder and attaching the text holder and empty object to the shape, after all
 * records are restored. A null node makes either method return without doing anything.
 */
package app.persistence;

import app.brush.BrushFormatList;
import app.shape.Shape2;
import app.shape.ShapeBasePoint;
import app.text.TextHolder;

public class ShapeBasePersistence extends ObjectPersistence
{
	private final static String ALPHA_TAG = "Alpha";
	private final static String ROTATE_TAG = "Rotate";
	private final Shape2 shape;

	public ShapeBasePersistence(Shape2 p)
	{
		super(p);
		shape = p;
	}

	@Override
	protected void saveFields(PersistenceNode node, TempImageStore aTempImageStore)
	{
		if (node == null)
			return;

		super.saveFields(node, aTempImageStore);
		new EmptyObjectPersister(shape.getEmptyObject()).save(node, aTempImageStore);

		new TextBoxPersister(shape.getTextHolder()).save(node, aTempImageStore);
		new TextStylePersister(shape.getTextStyle()).save(node, aTempImageStore);

		node.setFloat(ALPHA_TAG, shape.getAlpha());
		node.setDouble(ROTATE_TAG, shape.getRotation());

		// Shadow, base point and brush list are written only when the shape has them.
		if (shape.getShadow() != null)
			new ShadowPersister(shape.getShadow()).save(node, aTempImageStore);

		ShapeBasePoint base = shape.getBasePoint();
		if (base != null)
			new ShapeBasePointPersister(base).save(node, aTempImageStore);

		BrushFormatList list = shape.getBrushFormats();
		if (list != null)
			new BrushFormatListPersistence(list).saveBrushFormats(node, aTempImageStore);
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		if (aNode == null) return;
		super.loadFields(aNode, aTempImageStore);

		new EmptyObjectPersister(shape.getEmptyObject()).load(aNode.createChild(shape.getEmptyObject().getElementName()), aTempImageStore);

		TextHolder textHolder = shape.getTextHolder();
		// A shape without a text holder skips the text box record.
		if (textHolder != null)
			new TextBoxPersister(textHolder).load(aNode.createChild(textHolder.getElementName()), aTempImageStore);

		new TextStylePersister(shape.getTextStyle()).load(aNode.createChild(shape.getTextStyle().getElementName()), aTempImageStore);

		shape.setAlpha(aNode.getFloat(ALPHA_TAG));
		shape.setRotation(aNode.getDouble(ROTATE_TAG));

		// The shadow is loaded only into an existing shadow object; loading never creates one.
		if (shape.getShadow() != null)
			new ShadowPersister(shape.getShadow()).load(aNode.createChild("Shadow"), aTempImageStore);

		PersistenceNode basePointNode = aNode.createChild("ShapeBasePoint");
		if (basePointNode != null)
			new ShapeBasePointPersister(shape.getBasePoint()).load(basePointNode, aTempImageStore);

		PersistenceNode brushFormatListNode = aNode.createChild(BrushFormatListPersistence.BRUSH_FORMAT_LIST_TAG);
		if (brushFormatListNode != null)
		{
			// obtainBrushFormats(true) is requested only when the node yields a brush-list child.
			BrushFormatList list = shape.obtainBrushFormats(true);
			new BrushFormatListPersistence(list).loadBrushFormats(brushFormatListNode, aTempImageStore);
		}

		// Runs after the text style is loaded, so the holder receives the restored format.
		if (textHolder != null)
		{
			textHolder.applyFormat(shape.getTextStyle().getFormat());
			textHolder.attachTo(shape);
		}

		shape.getEmptyObject().attachTo(shape);
	}
}
