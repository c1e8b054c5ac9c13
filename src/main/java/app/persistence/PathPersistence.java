/*
 * Freeform paths use the curve-shape format unchanged. The only addition is an updatePath call
 * after all curve data has been loaded.
 */
package app.persistence;

import app.freeform.FreeformShape;

public class PathPersistence extends CurveShapePersistence 
{
	private final FreeformShape path;
	public PathPersistence(FreeformShape p)
	{
		super(p);
		path = p;
	}
	
	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore theTempStore) 
	{
		super.loadFields(aNode, theTempStore);
		path.updatePath();
	}
}
