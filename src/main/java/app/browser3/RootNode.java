/*
 * Acts as the fixed, parentless root of the class browser. The model node is always at index 0,
 * and the source, Java and C++ nodes follow only after being added as extra children. Children are
 * set through the setters rather than loaded lazily, so the lazy-loading and expansion hooks do
 * nothing. Replacing a resource node first unhooks the old one from its source.
 */
package app.browser3;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.evneren.BaseTreeNode;
import app.evneren.RelationshipContainerNode;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.iconsource.RootIconSource;
import app.reverse.IdMapper;
import app.model.ModelRelationship;
import app.galriza.DiagramModeSetting2;

public class RootNode extends BaseTreeNode {

	private RelationshipContainerNode modelNode;

	private InstantReverseNode sourceNode;

	private JavaResourceNode javaNode;

	private CppResourceNode cppNode;

	// resource nodes currently shown after the model node
	private ArrayList extraChildren = new ArrayList();

	public RootNode(DiagramModeSetting2 context) {
		super(null, context);
	}

	/**
	 * The node must not be null. Its children are released after it is parented, and listeners are
	 * told the root changed.
	 */
	protected void setModelNode(RelationshipContainerNode node) {
		modelNode = node;
		modelNode.setParent(this);
		modelNode.releaseChildren();
		fireNodeChanged();
	}

	public RelationshipContainerNode getModelNode() {
		return modelNode;
	}

	public InstantReverseNode getSourceNode() {
		return sourceNode;
	}

	protected void setSourceChild(IdMapper child) {
		// The old node is detached before any replacement. The new node is not listed until
		// addExtraChild is called for it.
		if (sourceNode != null)
			sourceNode.detach();
		if (child != null) {
			if (sourceNode != null)
				removeExtraChild(sourceNode);
			sourceNode = new InstantReverseNode(context, child);
			sourceNode.setParent(this);
			sourceNode.setListener(getListener());
		}
		fireNodeChanged();
	}

	public JavaResourceNode getJavaNode() {
		return javaNode;
	}

	protected void setJavaChild(FsFileRegistry child) {
		if (javaNode != null)
			javaNode.unobserve();
		if (child != null) {
			if (javaNode != null)
				removeExtraChild(javaNode);
			javaNode = new JavaResourceNode(context, child);
			javaNode.setParent(this);
			javaNode.setListener(getListener());
		}
		fireNodeChanged();
	}

	public CppResourceNode getCppNode() {
		return cppNode;
	}

	protected void setCppChild(SyncManager child) {
		if (cppNode != null)
			cppNode.unobserve();

		if (child != null) {
			if (cppNode != null)
				removeExtraChild(cppNode);
			cppNode = new CppResourceNode(context, child);
			cppNode.setParent(this);
			cppNode.setListener(getListener());
		}
		fireNodeChanged();
	}

	/**
	 * Accepts only the current source, Java or C++ node and ignores one already listed, so
	 * repeated notifications add it once.
	 */
	protected void addExtraChild(BaseTreeNode child) {
		if ((child == sourceNode || child == javaNode || child == cppNode)
				&& !extraChildren.contains(child)) {
			extraChildren.add(child);
			fireNodeAdded(child);
		}
	}

	protected void removeExtraChild(BaseTreeNode child) {
		if ((child == sourceNode || child == javaNode || child == cppNode)
				&& extraChildren.contains(child)) {
			// The index is read before removal because getIndex would give -1 afterwards, and
			// listeners need the old position.
			int index = getIndex(child);
			extraChildren.remove(child);
			fireNodeRemoved(child, index);
		}
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

	@Override
	public synchronized Enumeration children() {
		return new ChildEnumeration(this);
	}

	@Override
	public synchronized int getChildCount() {
		// Extras are counted only while a source node is set. Without a model node the root
		// reports no children.
		if (modelNode != null && sourceNode != null)
			return 1 + extraChildren.size();
		else if (modelNode != null)
			return 1;
		return 0;
	}

	@Override
	public synchronized TreeNode getChildAt(int childIndex) {
		// Index 0 is the model node; index n maps to extraChildren entry n - 1.
		if (childIndex == 0)
			return modelNode;
		else
			return (TreeNode) this.extraChildren.get(childIndex - 1);
	}

	@Override
	public synchronized int getIndex(TreeNode node) {
		if (node == modelNode)
			return 0;
		else {
			// An unknown node gives -1, which is not shifted. With extras [javaNode, cppNode],
			// cppNode is at index 2.
			int index = this.extraChildren.indexOf(node);
			if (index >= 0)
				index += 1;
			return index;
		}
	}

	@Override
	public TreeNode getParent() {
		return null;
	}

	@Override
	public void setUserObject(Object userObject) {
	}

	@Override
	public Object getUserObject() {
		return "Class Browser Root";
	}

	@Override
	protected void addRelatedChild(ModelRelationship relationship) {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public String getKindName() {
		return "Class Browser Root";
	}

	@Override
	public String getDisplayText() {
		return getKindName();
	}

	@Override
	protected void loadChildren() {
	}

	@Override
	public void releaseChildren() {
	}

	@Override
	public void onCollapse() {
	}

	@Override
	public void onExpand() {
	}

	@Override
	public void onWillExpand() {
	}
	
	/** Sorts the model node's children again (the sort option changed). */
	public void resortChildren() {
		rebuildChildren();
	}

	/** Lets go of the model node's children when the browser is disposed. */
	public void release() {
		if (modelNode != null)
			modelNode.releaseChildren();
	}

	/**
	 * Reloads the three resource nodes from their sources; the model node is left as is.
	 */
	public void refreshChildren2() {
		if (sourceNode != null)
			sourceNode.reload();
		if (javaNode != null)
			javaNode.reloadSource();
		if (cppNode != null)
			cppNode.reloadSource();		
	}

	/**
	 * Each child present is rebuilt, including the model node.
	 */
	@Override
	public synchronized void rebuildChildren() {
		if (modelNode != null)
			modelNode.rebuildChildren();
		if (sourceNode != null)
			sourceNode.rebuildChildren();
		if (javaNode != null)
			javaNode.rebuildChildren();
		if (cppNode != null)
			cppNode.rebuildChildren();
	}

	@Override
	public String getDisplayName() {
		return "root";
	}

	@Override
	public Icon getIcon(boolean expanded) {
		return new IconWrapper(IconFactory.createIcon(new RootIconSource()));
	}

	public void saveModelNode() {
		if (modelNode != null)
			modelNode.disposeNode();
	}

}
