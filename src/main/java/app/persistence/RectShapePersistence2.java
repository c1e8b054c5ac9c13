/*
 * Persists a rectangle-based shape as base-shape fields, the rectangle, and stroke and fill
 * sub-records. On load, the rectangle is read from the Rect child and updateShape runs
 * immediately, before the stroke and fill are read. Subclasses call these methods first and then
 * append their own fields.
 */
package app.persistence;

import app.rect.RectItem;

public class RectShapePersistence2 extends ShapeBasePersistence
{
	private final RectItem rectShape;

	public RectShapePersistence2(RectItem p)
	{
		super(p);
		rectShape = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.saveFields(aNode, aTempImageStore);
		new RectShapePersistence(rectShape.getRect()).save(aNode, aTempImageStore);
		new StrokePersister2(rectShape.getStrokeFormat()).save(aNode, aTempImageStore);
		new RenderElementPersister(rectShape.getFillFormat()).save(aNode, aTempImageStore);
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);

		new RectShapePersistence(rectShape.getRect()).load(aNode.createChild("Rect"), aTempImageStore);
		rectShape.updateShape();
		new StrokePersister2(rectShape.getStrokeFormat()).load(aNode.createChild(rectShape.getStrokeFormat().getElementName()), aTempImageStore);
		new RenderElementPersister(rectShape.getFillFormat()).load(aNode.createChild(rectShape.getFillFormat().getElementName()), aTempImageStore);
	}
}
