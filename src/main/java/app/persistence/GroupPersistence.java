/*
 * Saves a group as base-shape fields plus its rectangle and its list of member objects. On load,
 * these are read back from the Rect and ObjectList children, and refresh is called only once both
 * are in place.
 */
package app.persistence;

import app.diagram.LayerUtils;

public class GroupPersistence extends ShapeBasePersistence 
{
	private final LayerUtils group;
	
	public GroupPersistence(LayerUtils p)
	{
		super(p);
		group = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore theTempStore) {
		super.saveFields(aNode, theTempStore);
		new RectShapePersistence(group.getRect()).save(aNode, theTempStore);
		new ObjectListPersistence(group.getObjectList()).save(aNode, theTempStore);
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore theTempStore) {
		super.loadFields(aNode, theTempStore);
		new RectShapePersistence(group.getRect()).load(aNode.createChild("Rect"), theTempStore);
		new ObjectListPersistence(group.getObjectList()).load(aNode.createChild("ObjectList"), theTempStore);
		group.refresh();
	}
}
