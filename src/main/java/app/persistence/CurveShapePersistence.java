/*
 * Saves a curve shape as base-shape fields, then its path data (winding rule and curves), arrow
 * type, stroke and fill sub-records. It loads them in the same order. On load, the path data comes
 * from the VPCurveList child. The other three records come from children named after the shape's
 * own arrow, stroke and fill objects.
 */
package app.persistence;

import app.path.CurveShape;

public class CurveShapePersistence extends ShapeBasePersistence
{
	private final CurveShape curveShape;

	public CurveShapePersistence(CurveShape p)
	{
		super(p);
		curveShape = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.saveFields(aNode, aTempImageStore);
		new WingingRulePersistence(curveShape.getPathProperties()).save(aNode, aTempImageStore);
		new ArrowTypePersistence(curveShape.getArrowType()).save(aNode, aTempImageStore);

		new StrokePersister2(curveShape.getStrokeFormat()).save(aNode, aTempImageStore);
		new RenderElementPersister(curveShape.getFillFormat()).save(aNode, aTempImageStore);
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);
		// The path data uses the fixed child name VPCurveList rather than a name taken from the
		// object.
		new WingingRulePersistence(curveShape.getPathProperties()).load(aNode.createChild("VPCurveList"), aTempImageStore);

		new ArrowTypePersistence(curveShape.getArrowType()).load(aNode.createChild(curveShape.getArrowType().getElementName()), aTempImageStore);
		new StrokePersister2(curveShape.getStrokeFormat()).load(aNode.createChild(curveShape.getStrokeFormat().getElementName()), aTempImageStore);
		// All three format objects are dereferenced directly, so a curve shape must already supply
		// arrow, stroke and fill before loading.
		new RenderElementPersister(curveShape.getFillFormat()).load(aNode.createChild(curveShape.getFillFormat().getElementName()), aTempImageStore);
	}
}
