/*
 * A node in a file tree, either a file or a directory, whose parent is a Node2: another FileNode
 * or a FileRepository. Each setter fires a property change only when its value changes, and
 * setParent keeps both sides in step by removing the node from its old parent's children and
 * adding it to the new one's. The full path is cached and cleared down the subtree whenever the
 * name or parent changes. Pending FileActions sit in a list, and a child carrying a DELETE action
 * is left out of getChildren though it stays stored.
 */
package app.bug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import app.db.PathUtils;
import app.util.IdGenerator;

public class FileNode extends ChangeNotifier implements Node2
{
	public final static String NAME_PROPERTY = "name";
	public final static String DIRECTORY_PROPERTY = "directory";
	public final static String CHECKOUT_REVISION_PROPERTY = "checkoutrevision";
	public final static String CHECKSUM_PROPERTY = "checkSum";
	public final static String PARENT_PROPERTY = "parent";
	public final static String LAST_MODIFIED_PROPERTY = "lastModified";
	public final static String ACTION_ADDED_PROPERTY = "actonAdded";
	public final static String ACTION_REMOVED_PROPERTY = "actionRemoved";

	/**
	 * Starts as a freshly generated id; FileRepositoryStore replaces it with the stored id through
	 * setId.
	 */
	private String nodeId;
	private final boolean directory;
	private String name;
	private int checkoutRevision;
	private String checksum;
	private Node2 parent;
	/**
	 * setParent sets this to the new parent's id, which is null under a FileRepository;
	 * setParentId changes only the id, letting the loader record a parent before that node is
	 * linked.
	 */
	private String parentId;
	/**
	 * Created on the first addChild; holds every child, including those marked for deletion.
	 */
	private Vector<FileNode> children;
	private long lastModified;

	private Vector<FileAction> actions;

	/**
	 * Cached result of getPath; null means it must be rebuilt.
	 */
	private String path;

	public FileNode(boolean directory)
	{
		this.nodeId = IdGenerator.nextId();
		this.directory = directory;
	}

	public void setId(String nodeId)
	{
		this.nodeId = nodeId;
	}

	public String getId()
	{
		return this.nodeId;
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		if (!this.valuesEqual(name, this.name))
		{
			// The cache is cleared before the name changes so this node and all its descendants
			// rebuild their paths with the new name.
			this.invalidatePath();
			String oldValue = this.name;
			this.name = name;
			this.firePropertyChange(FileNode.NAME_PROPERTY, oldValue, name);
		}
	}

	public int getCheckoutRevision()
	{
		return checkoutRevision;
	}

	public void setCheckoutRevision(int checkoutRevision)
	{
		if (this.checkoutRevision != checkoutRevision)
		{
			int oldValue = this.checkoutRevision;
			this.checkoutRevision = checkoutRevision;
			this.firePropertyChange(FileNode.CHECKOUT_REVISION_PROPERTY, oldValue, checkoutRevision);
		}
	}

	public String getChecksum()
	{
		return checksum;
	}

	public void setChecksum(String checksum)
	{
		// This compares references, so an equal string held in another object passes; the field is
		// then replaced, but the Object overload of firePropertyChange fires nothing because the
		// values are equal.
		if (this.checksum != checksum)
		{
			String oldValue = this.checksum;
			this.checksum = checksum;
			this.firePropertyChange(FileNode.CHECKSUM_PROPERTY, oldValue, checksum);
		}
	}

	public Node2 getParent()
	{
		return parent;
	}

	public void setParent(Node2 parent)
	{
		if (this.parent == parent)
		{
			return;
		}
		// Order matters: old links are cleared before the new parent is set, and the PARENT event
		// fires last. Moving a node from A to B therefore fires CHILD_REMOVED on A, CHILD_ADDED on
		// B, and then PARENT on the node.
		this.invalidatePath();
		if (this.parent != null)
		{
			this.parent.removeChild(this);
		}
		parentId = null;
		Node2 oldValue = this.parent;
		this.parent = parent;
		if (this.parent != null)
		{
			this.parent.addChild(this);
			// A FileRepository returns a null id, so a top-level node ends with a null parentId,
			// which the store relies on to find top-level nodes on load.
			parentId = this.parent.getId();
		}
		this.firePropertyChange(FileNode.PARENT_PROPERTY, oldValue, parent);
	}

	public FileNode getParentNode()
	{
		if (parent instanceof FileNode)
		{
			return (FileNode) parent;
		}
		return null;
	}

	public String getParentId()
	{
		return this.parentId;
	}

	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	/**
	 * Only the child list changes; the child's own parent field is set by setParent, which calls
	 * this. No duplicate check is made.
	 */
	public void addChild(FileNode child)
	{
		if (this.children == null)
		{
			this.children = new Vector<FileNode>();
		}
		this.children.add(child);
		this.firePropertyChange(Node2.CHILD_ADDED, null, child);
	}

	public void removeChild(FileNode child)
	{
		if (this.children != null)
		{
			if (this.children.remove(child))
			{
				this.firePropertyChange(Node2.CHILD_REMOVED, child, null);
			}
		}
	}

	public int indexOfChild(FileNode child)
	{
		if (this.children != null)
		{
			return this.children.indexOf(child);
		}
		return -1;
	}

	public int getChildCount()
	{
		return (this.children != null) ? this.children.size() : 0;
	}

	public FileNode getChild(int index)
	{
		return (this.children == null) ? null : this.children.get(index);
	}

	public FileNode[] getSortedChildren()
	{
		// getChildren returns a new array, so sorting it leaves the stored order untouched; null
		// comes back when there are no active children.
		FileNode[] nodes = this.getChildren();
		if (nodes != null && nodes.length > 1)
		{
			Arrays.sort(nodes, this.nameComparator());
		}
		return nodes;
	}

	private Comparator<FileNode> nameComparator()
	{
		return new NodeNameComparator(this);
	}

	@Override
	public FileNode[] getChildren()
	{
		return this.getActiveChildren(false);
	}

	public FileNode[] getActiveChildren(boolean all)
	{
		Vector children = this.children;
		if (children == null || children.isEmpty())
		{
			return null;
		}
		// Locking the Vector holds off other code that synchronizes on it while the size is read
		// and the children are scanned.
		synchronized (children)
		{
			if (!all)
			{
				ArrayList deleted = null;
				int len = children.size();
				for (int i = 0; i < len; i++)
				{
					FileNode node = (FileNode) children.get(i);
					if (node.hasAction(FileAction.DELETE_ACTION))
					{
						if (deleted == null)
						{
							deleted = new ArrayList();
						}
						deleted.add(node);
					}
				}
				// For example children [a, b] with b carrying a DELETE action give [a]; if every
				// child is deleted the result is an empty array, not null.
				if (deleted != null && !deleted.isEmpty())
				{ // then it must have at least 1
					ArrayList kids = new ArrayList(children);
					kids.removeAll(deleted);
					return (FileNode[]) kids.toArray(new FileNode[kids.size()]);
				}
			}
			return (FileNode[]) children.toArray(new FileNode[children.size()]);
		}
	}

	public boolean hasChild(FileNode child)
	{
		return (this.children == null) ? false : this.children.contains(child);
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public void setLastModified(long lastModified)
	{
		if (this.lastModified != lastModified)
		{
			long oldValue = this.lastModified;
			this.lastModified = lastModified;
			this.firePropertyChange(FileNode.LAST_MODIFIED_PROPERTY, oldValue, lastModified);
		}
	}

	public boolean hasActions()
	{
		return this.actions == null || this.actions.isEmpty() ? false : true;
	}
	
	public boolean hasAction(char actionType)
	{
		FileAction[] fas = this.getActions();
		if (fas != null)
		{
			FileAction fa;
			for (int i = 0; i < fas.length; i++)
			{
				fa = fas[i];
				if (actionType == fa.getType())
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Gets the first occurring action of this type
	 * @param actionType the action type
	 * @return the action matching the type
	 */
	public FileAction getAction(char actionType)
	{
		FileAction[] fas = this.getActions();
		if (fas != null)
		{
			FileAction fa;
			for (int i = 0; i < fas.length; i++)
			{
				fa = fas[i];
				if (actionType == fa.getType())
				{
					return fa;
				}
			}
		}
		return null;
	}
	
	/**
	 * True when any action has a type other than the given one: actions [U, D] with 'D' give true
	 * because of U, and no actions give false.
	 */
	public boolean hasOtherAction(char actionType)
	{
		FileAction[] fas = this.getActions();
		if (fas != null)
		{
			FileAction fa;
			for (int i = 0; i < fas.length; i++)
			{
				fa = fas[i];
				if(actionType != fa.getType())
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True when any stored action's type appears in actionTypes; the outer loop walks the actions,
	 * the inner one the wanted codes.
	 */
	public boolean hasAnyAction(char[] actionTypes)
	{
		FileAction[] fas = this.getActions();
		if (fas != null)
		{
			FileAction fa;
			char actionType;
			for (int i = 0; i < fas.length; i++)
			{
				fa = fas[i];
				actionType = fa.getType();
				for(char expected : actionTypes)
				{
					if(actionType == expected)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Add an action to the node's list of actions
	 * @param action the action to add
	 */
	public void addAction(FileAction action)
	{
		if (this.actions == null)
		{
			this.actions = new Vector<FileAction>();
		}
		this.actions.add(action);
		// Duplicates are allowed; each call appends and fires one ACTION_ADDED event with the
		// action as new value.
		this.firePropertyChange(FileNode.ACTION_ADDED_PROPERTY, null, action);
	}

	public void removeAction(char actionType)
	{
		Vector<FileAction> list = this.actions;
		// The loop runs over a snapshot from getActions while the removal goes to the live Vector.
		FileAction[] fas = this.getActions();
		if (list != null && fas != null)
		{
			int len = fas.length;
			// Walking back from the end removes only the last action of that type: [U, C, U] with
			// 'U' becomes [U, C]. The event carries the type character as old value, whereas the
			// other removals carry the action itself.
			for (int i = len - 1; i >= 0; i--)
			{
				FileAction fa = fas[i];
				if (fa.getType() == actionType)
				{
					if (list.remove(fa))
					{
						this.firePropertyChange(FileNode.ACTION_REMOVED_PROPERTY, Character.valueOf(actionType), null);
					}
					break;
				}
			}
		}
	}

	/**
	 * Remove a single action from the node's list of action
	 * @param action the action to remove
	 */
	public void removeAction(FileAction action)
	{
		if (this.actions != null)
		{
			// Vector.remove matches by equals, which FileAction does not override, so only this
			// same instance is removed.
			if (this.actions.remove(action))
			{
				this.firePropertyChange(FileNode.ACTION_REMOVED_PROPERTY, action, null);
			}
		}
	}

	/**
	 * Returns the node to its checked-out state: no pending actions and no checksum of local
	 * content.
	 */
	public void reset()
	{
		this.clearActions();
		// setChecksum(null) fires a CHECKSUM event only if a checksum was set.
		this.setChecksum(null);
	}

	/**
	 * Clears all actions from the node's list of actions
	 */
	public void clearActions()
	{
		Vector<FileAction> list = this.actions;
		FileAction[] fas = this.getActions();
		if (list != null && fas != null)
		{
			FileAction fa;
			// Each removed action fires its own ACTION_REMOVED event, last action first.
			for (int i = fas.length - 1; i >= 0; i--)
			{
				fa = fas[i];
				if (list.remove(fa))
				{
					this.firePropertyChange(FileNode.ACTION_REMOVED_PROPERTY, fa, null);
				}
			}
		}
	}

	/**
	 * Clears all actions and adds the specified action
	 * @param action the action to set
	 */
	public void setAction(FileAction action)
	{
		this.clearActions();
		this.addAction(action);
	}

	/**
	 * Clears all actions and adds the specified list of actions
	 * @param actions the actions to set
	 */
	public void setActions(FileAction[] actions)
	{
		this.clearActions();
		// A null array just clears the list.
		if (actions != null)
		{
			for (FileAction a : actions)
			{
				this.addAction(a);
			}
		}
	}

	public FileAction[] getActions()
	{
		// Null when no action was ever added; once the Vector exists an empty array is returned
		// instead. Copying under the Vector's lock gives callers a snapshot that later changes do
		// not affect.
		FileAction[] actions = null;
		Vector<FileAction> list = this.actions;
		if (list != null)
		{
			synchronized (list)
			{
				actions = list.toArray(new FileAction[list.size()]);
			}
		}
		return actions;
	}

	public String getPath()
	{
		if (this.path == null)
		{
			if (this.parent != null)
			{
				// The parent's path starts with the repository name, since FileRepository.getPath
				// returns its name. For repository "R", directory "a" and file "b.txt", the file
				// joins the path of "a", itself "R" joined with "a", with "b.txt".
				this.path = PathUtils.join(this.parent.getPath(), this.name);
			}
			else
			{
				this.path = this.name;
			}
		}
		return this.path;
	}

	public String getQualifiedName()
	{
		// Unlike getPath this stops at the first parent that is not a FileNode, so in the same
		// example it joins only "a" and "b.txt", and it is rebuilt on every call.
		return (this.parent instanceof FileNode) ? PathUtils.join(((FileNode) this.parent).getQualifiedName(), this.name) : this.name;
	}

	private void invalidatePath()
	{
		this.path = null;
		// Passing true includes children marked for deletion, so none of them keeps a stale path.
		FileNode[] children = this.getActiveChildren(true);
		if (children != null)
		{
			for (FileNode child : children)
			{
				child.invalidatePath();
			}
		}
	}

	public final boolean isUnderDocBases()
	{
		// Matches only a directory named exactly "DocBases" directly under a repository; otherwise
		// the question passes up to the parent FileNode, so every node in that subtree answers
		// true.
		if (this.isDirectory() && "DocBases".equals(this.getName()) && this.getParent() instanceof FileRepository)
		{
			return true;
		}
		FileNode parent = this.getParentNode();
		return parent != null ? parent.isUnderDocBases() : false;
	}

	public FileRepository getRepository()
	{
		Node2 parent = this.getParent();
		// Climbs parent links until a FileRepository is found; an unattached node or a chain
		// ending elsewhere gives null.
		while (parent != null && !(parent instanceof FileRepository))
		{
			parent = (parent instanceof FileNode) ? ((FileNode) parent).getParent() : null;
		}
		return (FileRepository) parent;
	}

	public Node2 getContainer()
	{
		// Returns the node itself for a directory and its parent for a file, which may be null.
		return this.isDirectory() ? this : this.getParent();
	}
}
