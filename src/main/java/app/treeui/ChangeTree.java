package app.treeui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;

import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.util.UiScale;

/**
 * ChangeTree is the Swing tree viewer responsible for displaying a NodeList2 object.
 * Newlines in labels are shown as a pilcrow.
 */
public class ChangeTree extends JTree
{
	public static final char PILCROW='\u00b6';
	private static final char NEWLINE='\n';

	final NodeList2 changeSet;

	public ChangeTree(NodeList2 changeSet)
	{
		super();

		this.changeSet=changeSet;

		this.setRootVisible(false);
		this.setShowsRootHandles(true);
		this.setEditable(false);

		this.setModel(new ChangeTreeModel(this, new RootNode(this)));

		this.setCellRenderer(new ChangeTreeCellRenderer(this));

		// Row height scaled for the display
		this.setRowHeight(UiScale.getInstance().scale(18));
	}

	// Keeps created, deleted and modified nodes; null when none remain
	Node2[] filterChanges(Node2[] src)
	{
		// Null input gives null; an empty or all-unchanged array also gives null, never an empty
		// array.
		if (src!=null)
		{
			List l=new ArrayList();

			for (Node2 e: src)
			{
				// 'A' and 'D' mark created and deleted nodes; other nodes pass only with
				// modifications.
				if (e.getState()=='A'||e.getState()=='D'||e.hasModifications())
				{
					l.add(e);
				}
			}

			if (!l.isEmpty())
			{
				Node2[] u=(Node2[])l.toArray(new Node2[l.size()]);

				return u;
			}
		}

		return null;
	}

	// Keeps selected properties only
	ModelTypeConfig[] filterProperties(ModelTypeConfig[] src)
	{
		// Unlike filterChanges, this returns an empty array when nothing is selected; only null
		// input gives null.
		if (src!=null)
		{
			List l=new ArrayList();

			for (ModelTypeConfig e: src)
			{
				if (e.isSelected())
				{
					l.add(e);
				}
			}

			ModelTypeConfig[] u=(ModelTypeConfig[])l.toArray(new ModelTypeConfig[l.size()]);

			return u;
		}

		return null;
	}
}
