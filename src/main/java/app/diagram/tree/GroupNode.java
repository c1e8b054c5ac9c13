/*
 * Tree node that shows a Diagram3 group and its items as children, labelled with the group's
 * formatted, translated type and item count. setElement binds the group and registers a
 * GroupListener so later group changes reach this node; release2 unregisters it. Children are
 * built through NodeFactory in loadChildren and patched in refreshChildren. Each attachChild
 * queues a SyncTask on the Swing event thread that writes the tree order back to the group.
 */
package app.diagram.tree;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import app.i18n.LanguageManager;
import app.ui.Labeled;
import app.project.IconProvider;
import app.galriza.DiagramSettings;
import app.galriza.ElementLabels;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import generated.GroupChangeListener;
import app.project.IconProvider;

public class GroupNode extends ModelTreeNode implements Labeled {

	Diagram3 group;
	/**
	 * One listener per node, created with the node, added to the group in setElement and removed
	 * in release2.
	 */
	private GroupChangeListener listener3 = new GroupListener(this);

	public GroupNode(DiagramSettings options) {
		super(options);
	}

	public void setElement(Object element) {
		// Any value that is not a Diagram3 is ignored, leaving group and the user object
		// unchanged.
		if (element instanceof Diagram3) {
			super.setUserObject(element);
			group = (Diagram3) element;
			group.addListener(listener3);
		}
	}

	public Object getUserObject() {
		return group;
	}
	
	public Diagram3 getGroup() {
		return group;
	}

	public int getChildCount() {
		// While options are enabled, the count comes from the group's items, not from the loaded
		// child nodes.
		if (options.getEnabled()) {
			return group.getCount();
		} else {
			return super.getChildCount();
		}
	}

	public boolean isLeaf() {
		// Leaf state depends only on the group being empty, not on the options or the child list.
		return group.isEmpty();
	}

	protected void release2() {
		if (group != null) {
			group.removeListener(listener3);
		}
	}

	public String getDisplayName2() {
		return IconProvider.getInstance().format(group.getType());
	}

	public String getDefaultLabel() {
		return LanguageManager.getInstance().translate(IconProvider.getInstance().format(group.getType()));
	}

	protected void applyFilter() {
		if (!hasChildList()) {
			return;
		}
		int lenx = childListSize();
		for (int i=0; i<lenx; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ModelTreeNode) {
				((ModelTreeNode) node).setFilter(getFilter());
			}
		}
	}

	/**
	 * Each child is appended in turn, so nodes follow the order of the group's items; an
	 * item with no node does not get a slot.
	 */
	private void addGroupChildren() {
		if (hasChildList()) {
			Diagram2[] items = group.getItems();
			int lenx = items.length;
			for (int i=0; i<lenx; i++) {
				ModelTreeNode node = NodeFactory.getInstance().createNode(items[i], options);
				if (node != null) {
					this.addChildAt(childListSize(), node);
				}
			}
		}
		reloadChildren();
	}
	
	synchronized protected void loadChildren() {
		// The old children are disposed and a fresh list is created before it is filled from the
		// group; childrenLoaded is set only after filling.
		disposeChildren();
		initChildList();
		addGroupChildren();
		childrenLoaded = true;
	}
	
	public void refreshChildren() {
		if (hasChildList()) {
			// 清除失效节点
			ArrayList stales = new ArrayList();
			// Stale nodes are collected first and removed after the loop, so the child enumeration
			// is not changed while it runs.
			for (Enumeration e=children(); e.hasMoreElements(); ) {
				Object o = e.nextElement();
				if (o instanceof ModelTreeNode) {
					ModelTreeNode node = (ModelTreeNode) o;
					if (node.getUserObject() instanceof Diagram2) {
						Diagram2 item = (Diagram2) node.getUserObject();
						if (item.isStale()) {
							stales.add(node);
						}
					}				
				}
			}
			for (int i=0; i<stales.size(); i++) {
				remove((ModelTreeNode) stales.get(i));
				childrenLoaded = true;
			}
			// 刷新子节点
			for (Enumeration e=children(); e.hasMoreElements(); ) {
				Object o = e.nextElement();
				if (o instanceof ModelTreeNode) {
					ModelTreeNode node = (ModelTreeNode) o;
					node.refreshChildren();
				}
			}
			// 加入新的图元
			ArrayList list = new ArrayList();
			Diagram2[] items = group.getItems();
			int lenx = items.length;
			for (int i=0; i<lenx; i++) {
				if (findChildByElement(items[i]) == null) {
					list.add(items[i]);
				}
			}
			lenx = list.size();
			// New nodes go through add, which is given no index, so the group's item order is not
			// used here.
			for (int i=0; i<lenx; i++) {
				Diagram2 item = (Diagram2) list.get(i);
				ModelTreeNode node = NodeFactory.getInstance().createNode(item, options);
				if (node != null) {
					add(node);
					childrenLoaded = true;
				}
			}
		} else {
			fireStructureChanged();
		}
	}
    
    protected synchronized void attachChild(ModelTreeNode node) {
        super.attachChild(node);
        // SyncTask runs later on the Swing event thread and writes the tree order back only if
        // child and item counts match.
        SwingUtilities.invokeLater(new SyncTask(this));
    }
	
	public synchronized void reloadChildren() {
		if (hasChildList()) {
			// Every child must be a DiagramElementNode2, since each is cast without a check.
			for (Enumeration e=this.children(); e.hasMoreElements(); ) {
				((DiagramElementNode2) e.nextElement()).reloadChildren();
			}
		}
	}
	
	/**
	 * Returns the index of the first child whose Diagram2 name is null, empty or sorts after
	 * p_text by the collator; a null or empty p_text goes to the end. Example: children "Alpha"
	 * and "Gamma", p_text "Beta" gives 1. Children not backed by a Diagram2 are skipped.
	 */
	protected int findInsertIndexByName(String p_text) {
		int lenx = childListSize();
		if (p_text == null) {
			return lenx;
		}
		if (p_text.length() == 0) {
			return lenx;
		}
		Collator compator = ElementLabels.getCollator();
		for (int i=0; i<lenx; i++) {
			TreeNode node = getChildAt(i);
			if (node instanceof ModelTreeNode) {
				Object userObj = ((ModelTreeNode) node).getUserObject();
				if (userObj instanceof Diagram2) {
					String text = ((Diagram2) userObj).getName();
					if (text == null) {
						return i;
					}
					if (text.length() == 0) {
						return i;
					}
					if (ElementLabels.compareStrings(compator, p_text, text) < 0) {
						return i;
					}
				}
			}
		}
		return lenx;
	}
	
	public synchronized TreeNode getChildAt(int idx) {
		return super.getChildAt(idx);
	}
	
	/**
	 * Connectors are not added under a group node.
	 */
	protected void addLink(Connector link) {
		// nothing
	}
	
	public String getDisplayName() {
		int cnt = group.getCount();
		String text = IconProvider.getInstance().format(group.getType());
		text = LanguageManager.getInstance().translate(text);
		// Example: translated type "Group" with 3 items gives "Group (3)"; with 0 items the count
		// is left off.
		if (cnt > 0) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(text);
			buffer.append(" (");
			buffer.append(cnt);
			buffer.append(")");
			text = buffer.toString();
		}
		return text;
	}
	
	public Icon getIcon(boolean opened) {
		return IconProvider.getInstance().getIcon(group.getType(), opened);
	}
}
