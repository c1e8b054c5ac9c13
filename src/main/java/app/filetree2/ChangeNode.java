/*
 * Holds the check state of one tree entry and its links to its parent and children; new nodes
 * start checked. setChecked keeps two rules: a checked node has checked ancestors, and an
 * unchecked node has unchecked descendants.
 */
package app.filetree2;

import java.util.ArrayList;
import java.util.List;

class ChangeNode {

	private final VersionedItem item;
	private List<ChangeNode> children;
	private ChangeNode parentNode;
	private boolean checked;

	final RevertDialog owner;

	public ChangeNode(RevertDialog owner, VersionedItem item) {
		super();
		this.owner = owner;
		checked = true;
		this.item = item;
	}
	
	public VersionedItem getItem() {
		return item;
	}
	
	/**
	 * Also sets the child's parent link, which setChecked follows upward.
	 */
	public void addChild(ChangeNode child) {
		if (children == null) {
			children = new ArrayList<ChangeNode>();
		}
		children.add(child);
		child.setParentNode(this);
	}
	
	private void setParentNode(ChangeNode parent) {
		this.parentNode = parent;
	}

	/**
	 * Returns a fresh array, or null when no child was ever added.
	 */
	public ChangeNode[] getChildren() {
		ChangeNode[] ca = null;
		
		if (children != null) {
			ca = children.toArray(new ChangeNode[children.size()]);
		}
		
		return ca;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean value) {
		// Only a real change propagates, so the upward recursion stops at the first ancestor that
		// is already checked. Example: with A > B > C, unchecking B unchecks C; checking C again
		// checks B, and B's call checks A.
		if (checked != value) {
			checked = value;
			
			if (!checked && children != null) {
				int i = 0;
				int c = children.size();
				
				while (i < c) {
					ChangeNode child = children.get(i);
					child.setChecked(false);
					i++;
				}
			}
			
			if (checked && parentNode != null) {
				parentNode.setChecked(true);
			}
		}
	}
}
