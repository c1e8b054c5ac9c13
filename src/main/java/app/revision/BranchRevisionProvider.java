package app.revision;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.branch.DialogUtils;
import app.branch.HistoryDialog2;
import app.checkin.serial.RevisionItem2;
import v.pages.PageNode;
import v.pages.PageTree;
import app.branch.switcher.BranchSwitcher;
import app.branch.switcher.ProjectNameComparator;
import app.branch.switcher.ProjectPluginDelegate;
import app.teamwork.BranchRevisionTableModel;

/**
 * Can provide revisions and related branch information for a project tree
 * node.
 */
public class BranchRevisionProvider implements RevisionProvider
{

	private final PageTree rootNode;

	private PageTree currentNode;

	private String label;

	private Object[] choices;

	private final BranchSwitcher labeler;

	private final ProjectPluginDelegate connector;

	/**
	 * Create provider instance.
	 * 
	 * @param connector
	 *            Data model source for current connection.
	 * @param pageNode
	 *            The local tree representation for the project name for
	 *            browsing.
	 * 
	 */
	public BranchRevisionProvider(BranchSwitcher labeler,ProjectPluginDelegate connector,PageTree pageNode)
	{
		super();
		this.labeler = labeler;
		this.connector = connector;
		this.rootNode = pageNode;
		String project = null;
		// For a PageNode, the choices start from its root and the label comes from its name. For
		// any other tree, the choices start from that tree itself and the label is built from a
		// null name.
		if (pageNode instanceof PageNode)
		{
			PageNode n = (PageNode) pageNode;
			currentNode = n.getRoot();
			project = n.getName();
		} else
		{
			currentNode = pageNode;
		}

		this.label = BranchSwitcher.normalizeBranch(project);
	}

	/**
	 * Get friendly label for project branch information in the same way as used
	 * by {@link BranchSwitcher}
	 */
	public String toDisplayString(Object value)
	{
		String project = null;
		if (value instanceof PageNode)
		{
			PageNode n = (PageNode) value;
			project = n.getName();
		}
		return BranchSwitcher.normalizeBranch(project);
	}

	/**
	 * Convert to revision string
	 */
	public String toRevisionString(Object value)
	{
		// Throws a ClassCastException if the value is not a PageTree.
		PageTree n = (PageTree) value;
		return n.getPath();
	}

	/**
	 * Get set of current branch points.
	 */
	public Object[] getChoices()
	{
		// Built once and cached, so changes to the tree after the first call are not seen.
		if (this.choices == null)
		{
			List removeAsRoot = new ArrayList();
			removeAsRoot.add(currentNode);
			PageNode[] allChildren = currentNode.getChildrenFiltered(false);
			if (allChildren != null)
			{
				Arrays.sort(allChildren, new ProjectNameComparator());
				for (int i = 0;i < allChildren.length;i++)
				{
					// Depth-1 children are skipped. Only deeper nodes, plus the starting node,
					// become choices.
					if (allChildren[i].getDepth() == 1)
					{
						continue;
					}
					PageNode node = allChildren[i];
					removeAsRoot.add(node);
				}
			}
			// The node this provider was built for is removed, so a branch is never offered as a
			// merge source into itself.
			removeAsRoot.remove(this.rootNode);
			this.choices = removeAsRoot.toArray();
		}
		return this.choices;
	}

	/**
	 * Return the label of the current branch.
	 */
	public String getDefaultRevision()
	{
		return label;
	}

	/**
	 * Determine if has alternate branching revisions to provide.
	 */
	public boolean hasChoices()
	{
		Object[] arr = getChoices();
		return (arr != null && arr.length > 0);
	}

	public void pickStart(Object choice,JTextField fromCtl,JTextField toCtl)
	{
		applyRange(true, fromCtl, toCtl, (PageTree) choice);
	}

	public void pickEnd(Object choice,JTextField fromCtl,JTextField toCtl)
	{
		applyRange(false, fromCtl, toCtl, (PageTree) choice);
	}

	private void applyRange(boolean first,JTextField fromCtl,JTextField toCtl,PageTree node)
	{

		// The same revision is used for both ends, so the history starts from the node's current
		// revision.
		RevisionItem2 rev = new RevisionItem2(node.getPath(), node.getRevision(), node.getRevision());
		BranchRevisionTableModel model = new BranchRevisionTableModel(connector, rev, node.getContext());
		HistoryDialog2 diag = new HistoryDialog2(model);

		Component root = SwingUtilities.getRoot(fromCtl);
		int ret = DialogUtils.showDialog(root, diag);
		if (ret == 0)
		{
			int last = diag.getLastSelectedIndex();
			int cur = diag.getFirstSelectedIndex();
			// A single selection only fills the field that was asked for. A multiple selection
			// fills both, with the last index as "from" and the first as "to".
			if (!diag.hasMultipleSelection())
			{
				// single selection only fills the field that was asked for
				if (first)
				{
					cur = -1;
				} else
				{
					last = -1;
				}
			}
			if (last > 0)
			{
				fromCtl.setText("" + last);
			}
			if (cur > 0)
			{
				toCtl.setText("" + cur);
			}

		}

		return;

	}
}
