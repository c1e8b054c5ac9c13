/*
 * Tree node used in two ways. In the chooser dialogs a node wraps a TreeItem. On its first
 * getChildCount it asks the owning dialog for the element's children, keeps those that match the
 * filter or lead to a match, and passes them to addNodes for sorting and wrapping. For the model
 * graph a node wraps a Classifier, registers itself in the node table by id, and keeps separate
 * outgoing and incoming edge lists. That form never loads children, because loading starts false
 * there.
 */
package app.ui.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import app.tree.TreeItem;
import app.project.IconProvider;
import app.model.ModelElement4;
import app.filter.ElementFilter;
import app.model.Classifier;

/**
 * Tree node that builds its filtered children on the first getChildCount call; leaf status is
 * fixed when the node is made. The reconnect dialog makes one for a classifier of its model graph,
 * with the relationships it comes from and goes to.
 */
class ElementNode extends DefaultMutableTreeNode
{
	public boolean isLeaf()
	{
		return leaf;
	}

	/**
	 * Stays true until the first getChildCount, and is then cleared whatever happens, so children
	 * are built at most once per node.
	 */
	private boolean loading = true;

	public ElementNode(ElementTreeDialog dialog, TreeItem object, boolean sleaf) {
		super(object);
		this.dialog = dialog;
		this.leaf = sleaf;
	}

	public int getChildCount()
	{
		if(loading)
		{
			try
			{
				// If the dialog forbids parent expansion, nothing is loaded and the node keeps no
				// children.
				if(dialog.isParentSelectable())
				{
					Object $uo = getUserObject();
					if ($uo instanceof TreeItem)
					{
						TreeItem item = (TreeItem) $uo;
						Object $me = item.getValue();
						if ($me instanceof ModelElement4)
						{
							ElementFilter filter = dialog.filter.getFilter();
							IconProvider iconProvider = IconProvider.getInstance();
							ArrayList<TreeItem> nl = new ArrayList<TreeItem>(200);
							ModelElement4 me = (ModelElement4) $me;
							Iterator childIter = dialog.getChildIterator(me);
							if (childIter != null)
							{
								while (childIter.hasNext())
								{
									Object co = childIter.next();
									if (co instanceof ModelElement4)
									{
										ModelElement4 child = (ModelElement4) co;

										// A selectable child that matches becomes a highlighted
										// filtered node. A child that does not match is kept as a
										// plain item only if something below it matches. All other
										// children are dropped.
										if (dialog.isSelectable(child) && filter.matches(child.getNickname()))
										{
											nl.add(dialog.createFilteredNode(filter, iconProvider,child,child.getNickname()));
										}
										else if (dialog.hasMatchingDescendant(filter,child))
										{
											nl.add(dialog.createNode(iconProvider,child));
										}
									}
								}
							}
							// This is cleared before addNodes because DefaultMutableTreeNode.add
							// calls getChildCount on this node. If the flag were still true, that
							// call would start loading again and recurse.
							loading = false;
							dialog.addNodes(this,nl,filter);
						}
					}
				}
			}
			finally
			{
				// Clearing the flag in finally means a failed load is not retried on every later
				// call.
				loading = false;
			}
		}

		return super.getChildCount();
	}

	private boolean leaf;
	final ElementTreeDialog dialog;

	private final ArrayList<RelationshipNode> outgoing = new ArrayList<RelationshipNode>();
	private final ArrayList<RelationshipNode> incoming = new ArrayList<RelationshipNode>();

	/** The node of the classifier in the reconnect dialog's model graph, recorded under its id. */
	public ElementNode(ReconnectDialog reconnectDialog, Classifier classifier, HashMap nodeTable,
			ElementContext context, ElementFactory factory) {
		super(classifier);
		this.dialog = null;
		this.leaf = true;
		this.loading = false;
		// The node is put into the table before connect runs, so the table already holds it during
		// that call.
		nodeTable.put(classifier.getId(), this);
		context.connect(this, nodeTable, factory);
	}

	Classifier getClassifier() {
		// The cast holds only for nodes made by the classifier constructor. A TreeItem node would
		// throw ClassCastException here.
		return (Classifier) getUserObject();
	}

	void addOutgoing(RelationshipNode edge) {
		// The contains check keeps each edge listed once even if it is added again.
		if (!outgoing.contains(edge)) {
			outgoing.add(edge);
		}
	}

	void removeOutgoing(RelationshipNode edge) {
		outgoing.remove(edge);
	}

	void addIncoming(RelationshipNode edge) {
		if (!incoming.contains(edge)) {
			incoming.add(edge);
		}
	}

	void removeIncoming(RelationshipNode edge) {
		incoming.remove(edge);
	}

	Iterator<RelationshipNode> outgoing() {
		return outgoing.iterator();
	}
}
