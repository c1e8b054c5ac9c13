package app.ui.menu;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import app.tree.TreeItem;
import app.project.IconProvider;
import app.model.ModelElement4;
import app.filter.ElementFilter;

/**
 * Tree node that builds its filtered children on the first getChildCount call; leaf status is
 * fixed when the node is made.
 */
class ElementNode extends DefaultMutableTreeNode
{
	public boolean isLeaf()
	{
		return leaf;
	}

	private boolean loading = true;

	public ElementNode(ElementTreeDialog dialog, TreeItem object, boolean sleaf) {
		super(object);
		this.dialog = dialog;
		this.leaf = sleaf;
	}

	/**
	 * Children load once per node; a later filter change builds new nodes through refreshTree.
	 */
	public int getChildCount()
	{
		if(loading)
		{
			try
			{
				if(dialog.isParentSelectable())
				{
					Object $uo = getUserObject();
					if ($uo instanceof TreeItem)
					{
						TreeItem item = (TreeItem) $uo;
						Object $me = item.getValue();
						if ($me instanceof ModelElement4)
						{
							ElementFilter filter = ((ElementTreeDialog)dialog).filter.getFilter();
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

										// Same rule as matchesFilter: selectable matches carry
										// their match state, and non-matching parents appear only
										// when they lead to a match.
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
							// Cleared before addNodes, because add calls getChildCount again and
							// would otherwise re-enter this load.
							loading = false;
							dialog.addNodes(this,nl,filter);
						}
					}
				}
			}
			finally
			{
				// Cleared even if loading throws or is skipped, so a failed load is never tried
				// again.
				loading = false;
			}
		}

		return super.getChildCount();
	}

	private boolean leaf;
	final ElementTreeDialog dialog;
}
