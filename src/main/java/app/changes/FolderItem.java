package app.changes;

import java.util.List;

import app.diff.DescribableItem;

/**
 * A model element (a folder of the model tree, or a diagram) that one side deleted: its id, its
 * definition (XML), the ids of the nested elements deleted with it (its sub folders), the elements
 * gathered under it, and, once known, the id of the element that owned it.
 */
public class FolderItem extends DescribableItem {

	private String definition;
	private List<String> subFolders;
	private boolean owned;
	private String ownerId;

	public FolderItem(String id) {
		super(id);
	}

	public String getFqName() {
		return getId();
	}

	public String getDefinition() {
		return definition;
	}

	/** The element's definition as it was before the deletion. */
	public String getDeletedXml() {
		return definition;
	}

	public String getTypeKey() {
		return getType();
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public List<String> getSubFolders() {
		return subFolders;
	}

	public void setSubFolders(List<String> subFolders) {
		this.subFolders = subFolders;
	}

	/** The ids deleted with the element: its own and its sub folders'. */
	public String[] getIds() {
		List<String> ids = new java.util.ArrayList<String>();
		ids.add(getId());
		if (subFolders != null) {
			ids.addAll(subFolders);
		}
		return ids.toArray(new String[ids.size()]);
	}

	public void addChildren(List<? extends app.model.ModelItem> children) {
		for (app.model.ModelItem child : children) {
			addChild(child);
		}
	}

	/** Whether the element that owned this one is known. */
	public boolean isOwned() {
		return owned;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwner(boolean owned, String ownerId) {
		this.owned = owned;
		this.ownerId = ownerId;
	}

	public void setModelType(String modelType) {
		setType(modelType);
	}

	public void setNickname(String nickname) {
		setName(nickname);
	}

	/** The child of the element that is known by the name (its nickname or its name), or null. */
	public static app.model.ModelElement3 findElement(app.model.ModelElement3 parent, String name) {
		java.util.Iterator<?> children = parent.childIterator();
		while (children != null && children.hasNext()) {
			Object child = children.next();
			if (child instanceof app.model.ModelElement3) {
				app.model.ModelElement3 element = (app.model.ModelElement3) child;
				if (name.equals(element.getNickname()) || name.equals(element.getName())) {
					return element;
				}
			}
		}
		return null;
	}
}
