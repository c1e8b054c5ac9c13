/*
 * Models one file or folder of a versioned project: name, revision, checksum, modification time,
 * parent link, children and a list of StatusCode actions. Each change goes out as a property event
 * through ChangeNotifier. getName joins the item's path from the parent's path and caches it, and
 * a rename or move clears that cache for the item and all its descendants. setParent keeps both
 * sides of the parent-child link in step, and getChildren leaves out children with a 'D' action.
 */
package app.filetree2;

import java.util.ArrayList;
import java.util.Vector;

import app.util.IdGenerator;

public class VersionedItem extends ChangeNotifier implements ProjectItemModel {
	
	public static final String NAME_KEY = "name";
	public static final String DIRECTORY_KEY = "directory";
	public static final String CHECKOUT_REVISION_KEY = "checkoutrevision";
	public static final String CHECKSUM_KEY = "checkSum";
	public static final String PARENT_KEY = "parent";
	public static final String LAST_MODIFIED_KEY = "lastModified";
	public static final String ACTION_ADDED_KEY = "actonAdded";
	public static final String ACTION_REMOVED_KEY = "actionRemoved";

	/**
	 * Starts as a generated id that setUniqueKey or setTwId can replace. getDescription returns
	 * it, ChangeTree uses it as the node key, and setParent stores a parent's value as
	 * parentDirectory.
	 */
	private String uniqueKey;
	private final boolean folder;
	private int revision;
	private String checkSum;
	private String name;
	private String parentDirectory;
	private ProjectItemModel parent;
	private Vector children;
	private long lastModified;
	private Vector actions;
	private String cachedPath;

	public VersionedItem(boolean folder) {
		this.uniqueKey = IdGenerator.generate();
		this.folder = folder;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	/** The server's id of the item, its key. */
	public void setTwId(String twId) {
		setUniqueKey(twId);
	}

	@Override
	public String getDescription() {
		
		return uniqueKey;
	}

	public boolean isFolder() {
		return folder;
	}

	public String getName16() {
		return name;
	}

	public String getFileName() {
		return getName16();
	}

	/**
	 * Clears the cached paths before the name changes, so the next getName rebuilds them with the
	 * new name.
	 */
	public void setName(String name) {
		
		String oldval = this.name;
		
		if (!isSameValue(name, oldval)) {
			clearCachedPath();
			
			this.name = name;
			
			firePropertyChange(NAME_KEY, oldval, name);
		}
	}
	
	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {

		if (this.revision != revision) {
			
			int oldval = this.revision;
			
			this.revision = revision;
			
			fireIntChange(CHECKOUT_REVISION_KEY, oldval, revision);
		}
	}

	public String getCheckSum() {
		return checkSum;
	}

	public void setCheckSum(String checkSum) {
		
		if (this.checkSum != checkSum) {
		
			String oldval = this.checkSum;
			
			this.checkSum = checkSum;

			firePropertyChange(CHECKSUM_KEY, oldval, checkSum);
		}
	}

	public ProjectItemModel getParent() {
		return parent;
	}

	/**
	 * Detaches from the old parent and attaches to the new one, then stores the new parent's
	 * description as parentDirectory. With a null parent, parentDirectory stays null. The old and
	 * the new parent both go out in the PARENT_KEY event.
	 */
	public void setParent(ProjectItemModel parent) {
		
		if (this.parent != parent) {
			
			clearCachedPath();
			
			if (this.parent != null) {
				this.parent.removeChild(this);
			}
			
			parentDirectory = null;
			ProjectItemModel oldval = this.parent;
			
			this.parent = parent;
			
			if (this.parent != null) {
				this.parent.addChild(this);
				parentDirectory = this.parent.getDescription();
			}
			
			firePropertyChange(PARENT_KEY, oldval, parent);
		}
	}

	/**
	 * Null both when there is no parent and when the parent is not a VersionedItem.
	 */
	public VersionedItem getParentItem() {
		if (parent instanceof VersionedItem) {
			return (VersionedItem) parent;
		}
		return null;
	}

	public String getParentDirectory() {
		return parentDirectory;
	}

	public void setParentDirectory(String parentDirectory) {
		this.parentDirectory = parentDirectory;
	}

	/**
	 * Creates the list on first use and fires childAdded with the item as the new value.
	 */
	public void addChild(VersionedItem item) {
		
		if (children == null) {
			children = new Vector<VersionedItem>();
		}
		
		children.add(item);
		
		firePropertyChange("childAdded", null, item);
	}

	/**
	 * Fires childRemoved only when the item was actually in the list.
	 */
	public void removeChild(VersionedItem item) {
		
		if (children != null) {
			if (children.remove(item)) {
				firePropertyChange("childRemoved", item, null);
			}
		}
	}

	public int indexOfChild(VersionedItem item) {
		
		int index = -1;
		
		if (children != null) {
			index = children.indexOf(item);
		}
		
		return index;
	}

	public int getChildCount() {
		return (children != null ? children.size() : 0);
	}

	/**
	 * Null when no child was ever added; otherwise the Vector's index check applies.
	 */
	public VersionedItem getChildAt(int index) {
		return (children == null ? null : (VersionedItem) children.get(index));
	}

	public VersionedItem[] getChildren() {
		return getFilteredChildren(false);
	}
	
	/**
	 * Returns null when the child list is missing or empty. Without includeDeleted, children with
	 * a 'D' action are dropped: [a, b(D), c] gives [a, c]. A list of only deleted children gives
	 * an empty array, not null.
	 */
	public VersionedItem[] getFilteredChildren(boolean includeDeleted) {
		VersionedItem[] items = null;

		if (children != null) {
			if (children.isEmpty()) {
				return null;
			}
			
			if (!includeDeleted) {
				
				ArrayList<VersionedItem> deletes = null;
				
				int i = 0, c = children.size();
				while (i < c) {
					VersionedItem child = (VersionedItem) children.get(i);
					if (child.hasAction('D')) {
						if (deletes == null) {
							deletes = new ArrayList<VersionedItem>();
						}
						
						deletes.add(child);
					}
					i++;
				}
				
				if (deletes != null && !deletes.isEmpty()) {
					ArrayList<VersionedItem> list = new ArrayList<VersionedItem>(children);
					list.removeAll(deletes);
					
					items = list.toArray(new VersionedItem[list.size()]);
					
					return items;
				}		
			}		
			
			items = (VersionedItem[]) children.toArray(new VersionedItem[children.size()]);
		}

		return items;
	}

	public boolean containsChild(VersionedItem item) {
		
		boolean yes = false;
		
		if (children != null) {
			yes = children.contains(item);
		}
		
		return yes;
	}

	public long getLastModified() {
		return lastModified;
	}
	
	public void setLastModified(long lastModified) {
		
		if (this.lastModified != lastModified) {
		
			long oldval = this.lastModified;
			
			this.lastModified = lastModified;
			
			fireLongChange(LAST_MODIFIED_KEY, oldval, lastModified);
		}
	}

	public boolean hasActions() {
		return (actions != null && !actions.isEmpty());
	}

	/**
	 * True if any action has this code; a missing or empty action list gives false.
	 */
	public boolean hasAction(char code) {
		boolean yes = false;
		
		if (actions != null) {
			int i = 0;
			int c = actions.size();
			while (i < c) {
				StatusCode sc = (StatusCode) actions.get(i);
				if (code == sc.getCode()) {
					yes = true;
					break;
				}
				i++;
			}
		}
		
		return yes;
	}

	public StatusCode findAction(char code) {
		StatusCode result = null;

		if (actions != null) {
			for (int i = 0, c = actions.size(); i < c; i++) {
				StatusCode sc = (StatusCode) actions.get(i);
				if (code == sc.getCode()) {
					result = sc;
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * True if some action has a code other than the given one: with actions X and Y,
	 * hasOtherAction(X) is true, and with only X it is false.
	 */
	public boolean hasOtherAction(char code) {
		boolean yes = false;

		if (actions != null) {
			for (int i = 0, c = actions.size(); i < c; i++) {
				StatusCode sc = (StatusCode) actions.get(i);
				if (code != sc.getCode()) {
					yes = true;
					break;
				}
			}
		}
		
		return yes;
	}

	/**
	 * True if any action's code appears in arr; an empty arr gives false.
	 */
	public boolean hasAnyAction(char[] arr) {
		boolean yes = false;
		
		if (actions != null) {
			int i = 0;
			int c = actions.size();
			while (i < c) {
				StatusCode sc = (StatusCode) actions.get(i);
				char code = sc.getCode();
				for (char ch : arr) {
					if (code == ch) {
						yes = true;
						break;
					}
				}
				i++;
			}
		}
		
		return yes;
	}

	/**
	 * Creates the list on first use and accepts repeated codes; each addition fires
	 * ACTION_ADDED_KEY with the action as the new value.
	 */
	public void addAction(StatusCode action) {
		
		if (actions == null) {
			actions = new Vector<StatusCode>();
		}
		
		actions.add(action);
		
		firePropertyChange(ACTION_ADDED_KEY, null, action);
	}

	/**
	 * Scans from the end, so only the last action with this code is removed; the event's old value
	 * is the code, not the action.
	 */
	public void removeActionByCode(char code) {
		
		if (actions != null) {
			for (int i = actions.size() - 1; i >= 0; i--) {
				StatusCode sc = (StatusCode) actions.get(i);
				if (sc.getCode() == code) {
					if (actions.remove(sc)) {
						firePropertyChange(ACTION_REMOVED_KEY, code, null);
					}
					
					break;
				}
			}
		}
	}

	public void removeAction(StatusCode action) {
		
		if (actions != null) {
			if (actions.remove(action)) {
				firePropertyChange(ACTION_REMOVED_KEY, action, null);
			}
		}		
	}
	
	/**
	 * Removes from the end so the remaining indices stay valid, firing one ACTION_REMOVED_KEY
	 * event per removed action.
	 */
	public void clearActions() {
		
		if (actions != null) {
			for (int i = actions.size() - 1; i >= 0; i--) {
				StatusCode action = (StatusCode) actions.get(i);
				if (actions.remove(action)) {
					firePropertyChange(ACTION_REMOVED_KEY, action, null);
				}
			}
		}
	}

	/**
	 * Listeners see every removal before the new addition.
	 */
	public void replaceAction(StatusCode action) {
		clearActions();
		addAction(action);
	}

	public void setActions(StatusCode[] arr) {
		
		clearActions();
		
		if (arr != null) {
			for (StatusCode action : arr) {
				addAction(action);
			}
		}
	}

	/**
	 * Null when no action was ever added, and an empty array after all actions were removed.
	 */
	public StatusCode[] getActions() {
		if (actions != null) {
			return (StatusCode[]) actions.toArray(new StatusCode[actions.size()]);
		}
		return null;
	}

	@Override
	/** The item's path: its name joined to its parent's, as getName gives it. */
	public String getPath() {
		return getName();
	}

	/**
	 * Builds the path from the parent's getName and this item's name on the first call and keeps
	 * it until clearCachedPath runs. Example: parent path "src" and name "Main.java" give
	 * "src/Main.java"; with no parent the path is the name alone.
	 */
	public String getName() {
		
		if (this.cachedPath == null) {
			String path;
			if (parent != null) {
				path = PathUtil.joinPath(parent.getName(), name);
			}
			else {
				path = name;
			}
			
			this.cachedPath = path;
		}
		
		return this.cachedPath;
	}

	/**
	 * Recomputed on every call. Only VersionedItem ancestors contribute, so a parent of another
	 * type adds nothing here, while getName does include it.
	 */
	public String getDisplayPath() {
		String path;
		
		if (parent instanceof VersionedItem) {
			VersionedItem vi = (VersionedItem) parent;
			path = PathUtil.joinPath(vi.getDisplayPath(), name);
		}
		else {
			path = name;
		}

		return path;
	}

	/**
	 * Includes deleted descendants, since every descendant's cached path starts with this item's
	 * path.
	 */
	private void clearCachedPath() {
		this.cachedPath = null;
		
		VersionedItem[] items = getFilteredChildren(true);
		if (items != null) {
			for (VersionedItem item : items) {
				item.clearCachedPath();
			}
		}
	}
}
