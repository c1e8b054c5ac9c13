/*
 * A tree of rules, each holding a model element and a parent path string, whose apply reattaches
 * the element within a DefaultRoot. Each subclass decides whether to call applyChildren, which
 * runs the children in insertion order.
 */
package app.sync.rules;

import java.util.Vector;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.util.Logger;

public abstract class RuleNode {

	private ModelElement2 element;
	private Vector children;
	private String parent;

	/**
	 * Adding a child that is already present (by equals) removes it first, so it moves to the end
	 * instead of appearing twice.
	 */
	public void addChild(RuleNode child) {
		boolean exists = false;
		if (children == null) {
			children = new Vector();
		} else {
			exists = children.contains(child);
		}
		if (exists) {
			children.remove(child);
		}
		children.add(child);
	}

	/**
	 * Works on a snapshot array, so the loop does not iterate the live child list; a child that
	 * throws is logged and skipped so later siblings still run, and the children's results are
	 * ignored.
	 */
	protected void applyChildren(DefaultRoot root) {
		RuleNode[] kids = childArray();
		int size = kids != null ? kids.length : 0;
		for (int i = 0; i < size; i++) {
			try {
				kids[i].apply(root);
			} catch (Throwable e) {
				Logger.debugException(e);
			}
		}
	}

	private RuleNode[] childArray() {
		RuleNode[] nodes = null;
		if (this.children != null) {
			nodes = new RuleNode[children.size()];
			children.toArray(nodes);
		}
		return nodes;
	}

	protected RuleNode(ModelElement2 element, String parent) {
		this.element = element;
		this.parent = parent;
	}

	public ModelElement2 getElement() {
		return element;
	}

	public String getParent() {
		return parent;
	}

	public abstract boolean apply(DefaultRoot root);
}
