/*
 * Lists a BranchSource's repositories and their branches in a single-selection tree and deletes
 * the chosen branch after a yes/no confirmation. The tree is built in createTreePanel. Each
 * selection change calls updateButtons, which enables OK only while a branch leaf under a
 * repository node is selected. doOk resolves that selection through getSelectedBranch and passes
 * its project id and branch name to the source. It closes only when no error text comes back.
 */
package app.lanralia;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.i18n.LanguageManager;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;

public class DeleteBranchDialog extends BaseDialog
{
	/**
	 * Hosts a new panel for the given source in a modal window and disposes the window at the end.
	 */
	public static void show(Component parent, BranchSource manager)
	{
		DialogWindow dlg = DialogWindow.create(parent, true, 4);
		DeleteBranchDialog panel = new DeleteBranchDialog(manager);
		dlg.setContent(panel);
		dlg.showModal();
		dlg.setTitle(LanguageManager.getInstance().translate("Delete Branch"));
		panel.updateButtons();
		
		dlg.dispose();
	}

	private BranchSource branches;
	private JTree tree;

	public DeleteBranchDialog(BranchSource manager)
	{
		super(LanguageManager.getInstance().translate("Delete Branch"), 
				LanguageManager.getInstance().translate("Please select branch to delete."), BaseDialog.OK_CANCEL_BUTTONS, new Object[] {manager});
	}

	@Override
	protected void setArguments(Object[] arg)
	{
		super.setArguments(arg);
		branches = (BranchSource)arg[0];
	}

	public Component createContent()
	{
		return null;
	}

	@Override
	public Component createTreePanel()
	{
		BranchSource manager = branches;
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		RevisionItem2[] conflicts = manager.getItems();
		int cc2 = conflicts == null ? 0 : conflicts.length;
		for (int i = 0; i < cc2; i++)
		{
			// Only ConflictGroup entries become repository nodes; other items from the source are
			// skipped.
			if (conflicts[i] instanceof ConflictGroup)
			{
				ConflictGroup conflict = (ConflictGroup)conflicts[i];
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(new RepositoryItem(conflict));
				// Each branch found for the group becomes a leaf holding a BranchItem.
				RevisionItem[] items = conflict.findItems(0, false);
				int c2 = items == null ? 0 : items.length;
				for (int j = 0; j < c2; j++)
				{
					DefaultMutableTreeNode item = new DefaultMutableTreeNode(new BranchItem(items[j]));
					node.add(item);
				}

				// Repositories with no branches are left out, so every visible repository node has
				// at least one leaf.
				if(c2 > 0)root.add(node);
			}
		}

		JTree tree = new JTree(root);
		// Single selection keeps getSelectedBranch working on one path. Hiding the root makes the
		// repositories the top level.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
		tree.setRootVisible(false);
		tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler(this));
		tree.setCellRenderer(new BranchTreeCellRenderer(manager));
		this.tree = tree;

		JScrollPane scroll = new JScrollPane(tree);
		scroll.setPreferredSize(new Dimension(350, 250));
		return scroll;
	}

	@Override
	protected void doCancel()
	{
		close();
	}

	/**
	 * Called on every selection change: selecting a repository node or clearing the selection
	 * disables OK.
	 */
	final void updateButtons()
	{
		BranchSelection tag = getSelectedBranch();
		if(tag != null)getOkButton().setEnabled(true);
		else getOkButton().setEnabled(false);
	}

	@Override
	protected void doOk()
	{
		BranchSelection tag = getSelectedBranch();
		LanguageManager manager = LanguageManager.getInstance();
		if(tag != null)
		{
			String message = "Are you sure want to delete branch?";
			String title = "Remove Branch";
			int response = 
				Dialogs.showConfirm(this, manager.translate(message), manager.translate(title), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// JOptionPane.OK_OPTION has the same value as YES_OPTION, so a Yes answer continues
			// and No or closing returns.
			if(response != JOptionPane.OK_OPTION)return;

			String error = branches.deleteBranch(tag.repository.getProjectId(), tag.branch.getBranchName());
			// A null or empty return counts as success. An error leaves the dialog open so another
			// branch can be picked.
			if(error != null && error.length() > 0)
			{
				Dialogs.showMessage(this, error, "Error", JOptionPane.ERROR_MESSAGE);
			}
			else close();
		}
		else Dialogs.showMessage(this, manager.translate("Please select a branch."));
	}

	/**
	 * Returns a selection only for a BranchItem leaf whose parent node holds a RepositoryItem; any
	 * other path gives null.
	 */
	public BranchSelection getSelectedBranch()
	{
		TreePath path = tree.getSelectionPath();
		if(path != null)
		{
			Object lastnode = path.getLastPathComponent();
			if(lastnode instanceof DefaultMutableTreeNode)
			{
				Object useritem = ((DefaultMutableTreeNode)lastnode).getUserObject();
				if(useritem instanceof BranchItem)
				{
					Object parentnode = path.getParentPath().getLastPathComponent();
					if(parentnode instanceof DefaultMutableTreeNode)
					{
						Object parentitem = ((DefaultMutableTreeNode)parentnode).getUserObject();
						if(parentitem instanceof RepositoryItem)
						{
							return new BranchSelection (((RepositoryItem)parentitem).repository, ((BranchItem)useritem).branch);
						}
					}
				}
			}
		}

		return null;
	}
}
