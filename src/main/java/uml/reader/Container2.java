package uml.reader;

import uml.base.BaseContainer;

/**
 * Reads the container currently bound by ReaderFactory.
 */
public class Container2 extends BaseContainer
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getContainer());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getContainer());
	}

	/** The folder's sub-folders: getFolders. */
	public model.node.FolderNode[] getSubfolders () {
		return getFolders();
	}

	/** Binds the reader to another folder; null frees it. */
	public void setOwner (model.node.FolderNode folder) {
		setContainer(folder);
	}

}
