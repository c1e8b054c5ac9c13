/*
 * Acts as the root code element of a project view backed by a ModelController. It holds the
 * project root node, an index of tree nodes by name, and a queue of nodes awaiting a deletion
 * check. Nodes are registered by name, queued through addPendingNode, and dropped from the index
 * by removeDeletedNodes once their state is 'D'. beginUpdate and endUpdate bracket batch changes
 * by switching the controller's mode and locking changes. The transaction overrides open or close
 * a controller transaction only when the inherited step succeeds.
 */
package app.model10;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import app.codesync.AbstractCodeElement;
import app.codesync.CodeElementHolder;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.prefs.AskSelectedProjectPathRequest;
import command.CommandService;
import command.NativeHandler;

public class ProjectTree extends AbstractCodeElement {
	private ModelController manager;
	private LeafNode project;

	/**
	 * Keyed by getName22; the first node registered under a name keeps the slot.
	 */
	private HashMap nodesByName = new HashMap();
	/**
	 * Nodes to check on the next removeDeletedNodes call; each call empties this queue.
	 */
	private Vector pendingNodes = new Vector();
	private String filePath;
	private String displayName;
	/**
	 * Controller mode saved by beginUpdate and restored by endUpdate.
	 */
	private int savedIndex;


	public ProjectTree(ModelController manager) {
		super();
		this.manager = manager;
	}

	/** The path of the project file the view was last given, as the writer records it. */
	public String getFilePath() {
		return filePath;
	}

	public LeafNode getProject() {
		return project;
	}

	@Override
	public File[] getSourceFile() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public String getQualifiedName() {
		return null;
	}

	@Override
	public void clearChildren() {

		// Through the setSourceText override, this also clears the display name returned by
		// getKind.
		setLabel(null);
		setName((String) null);
		setSourceText((String) null);

	}

	@Override
	public CodeElementHolder getParentHolder() {
		return manager.getElementLookup();
	}

	@Override
	public DefaultRoot getRootElement() {
		return getProject();
	}

	public void setProject(DefaultRoot project) {
		this.project = (LeafNode) project;
	}

	protected void registerNode(TreeItem c) {
		if (!nodesByName.containsKey(c.getName22())) {
			nodesByName.put(c.getName22(), c);
		}
	}

	/**
	 * Only a node found under its name is removed, and then its children are removed recursively
	 * from last to first. If the node's name is not a key, its children stay in the index.
	 */
	public void unregisterNode(TreeItem c) {
		if (nodesByName.containsKey(c.getName22())) {
			nodesByName.remove(c.getName22());

			if (c instanceof MemberItemContainer) {
				TreeItem [] children = ((MemberItemContainer) c).getChildren6();
				if (children != null) {
					for (int i = children.length - 1; i >= 0; i--) {
						unregisterNode(children[i]);
					}
				}
			}
		}
	}

	void addPendingNode(MemberItemContainer n) {
		pendingNodes.add(n);
	}

	public void removeDeletedNodes() {
    	// Works on a snapshot and clears the queue first, so nodes not in state 'D' leave the
    	// queue without being re-added.
    	MemberItemContainer[] nodes = (MemberItemContainer[]) pendingNodes.toArray(new MemberItemContainer[pendingNodes.size()]);
		pendingNodes.clear();
		for (int i = nodes.length - 1; i >= 0; i--) {
			MemberItemContainer node = nodes[i];
			if (node.getState() == 'D') {
				unregisterNode(node);
			}
		}
	}

	public MemberItemContainer getFolderByName(String name) {
		return (MemberItemContainer) nodesByName.get(name);
	}

	protected TreeItem getNodeByName(String name) {
		return (TreeItem) nodesByName.get(name);
	}

	public TreeItem[] getAllNodes() {
    	Collection c = nodesByName.values();
    	return (TreeItem[]) c.toArray(new TreeItem[c.size()]);
	}

	/**
	 * Must be paired with endUpdate. A second beginUpdate before endUpdate overwrites the saved
	 * mode.
	 */
	public void beginUpdate() {

		savedIndex = manager.getMode();
		manager.enterModeDetail();

		manager.lockChanges();

	}

	public void endUpdate() {
		manager.unlockChanges();
		manager.changeMode(savedIndex);
	}

	@Override
	public boolean startTransaction2() {

		// The controller transaction is opened only if the inherited one started, so a failed
		// start leaves the controller untouched.
		boolean success = super.startTransaction2();

		if (success) {
			manager.beginTransaction();
		}

		return success;

	}

	@Override
	public boolean commitTransaction2() {

		boolean success = super.commitTransaction2();

		if (success) {
			manager.endTransaction();
		}

		return success;

	}

	public void notifyStart() {
		manager.beginTransaction();
	}

	public void notifyEnd() {
		manager.endTransaction();
	}

	public void displayProject() {

		LeafNode p = getProject();
		NativeHandler.logDebug("display Project : " + nodesByName.size());

		if (!(p == null)) {
			printTree(p, 0);
		}

	}

	/**
	 * Indents three spaces per level. A MemberItem's primary property is printed one level deeper,
	 * before the node's children.
	 */
	private void printTree(TreeItem c, int lvl) {
		StringBuffer stb = new StringBuffer(256);
		for (int i = 0; i < lvl; i++) {
			stb.append("   ");
		}
		stb.append(
			c.toString()
				+ "  --  "
				+ c.getKey()
				+ ", "
				+ c.hashCode()
		);
		NativeHandler.logDebug(stb.toString());

		if (c instanceof MemberItem) {
			CodeMethod oe = ((MemberItem) c).getPrimaryProperty();
			if (oe != null 
				&& oe instanceof TreeItem) {
				printTree((TreeItem) oe, lvl + 1);
			}
		}

		if (c instanceof MemberItemContainer) {
			TreeItem [] children = ((MemberItemContainer) c).getChildren6();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					printTree(children[i], lvl + 1);
				}
			}
		}

	}

	@Override
	public void onChanged(Object sender) {
		super.onChanged(sender);
		// The sender must be the path string; any other type throws ClassCastException.
		filePath = (String) sender;
	}

	@Override
	public void persistChildren() {
		super.persistChildren();
		filePath = null;
	}

	@Override
	public String getPath2() {
		// Sends the request through the command router and blocks, with no timeout, until it is
		// answered.
		AskSelectedProjectPathRequest request = new AskSelectedProjectPathRequest();
		CommandService.getInstance().getRouter().send(request);
		return request.untimedWait();
	}

	@Override
	public String getKindName() {
		// Needs filePath from onChanged; for a path such as a/b/p.x it returns a/b. After
		// persistChildren, filePath is null, and new File(null) throws NullPointerException.
		return new File(filePath).getParent();
	}

	@Override
	public void setSourceText(String h) {
		displayName = h;
	}

	@Override
	public String getKind() {
		return displayName;
	}

}
