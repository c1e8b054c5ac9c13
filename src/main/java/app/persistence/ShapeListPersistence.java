/*
 * Text shapes use the curve-shape format unchanged. The only addition is an updatePath call once
 * all inherited fields are loaded.
 */
package app.persistence;

import app.text.TextShape;

public class ShapeListPersistence extends CurveShapePersistence 
{
	private final TextShape shapeList;
	
	public ShapeListPersistence(TextShape p)
	{
		super(p);
		shapeList = p;
	}
	
	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore theTempStore) 
	{
		super.loadFields(aNode, theTempStore);
		shapeList.updatePath();
	}	
}
