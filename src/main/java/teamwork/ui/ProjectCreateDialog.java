package teamwork.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;

/**
 * Asks for the repository that a new project goes to, with the users to assign to the project
 * below it: the users panel lists the users of the repository chosen in the tree.
 */
public class ProjectCreateDialog extends BaseDialog2 {

	final ProjectUsersPanel structurePanel;
	private final JTree repositoryTree;

	public ProjectCreateDialog(TeamworkManager manager) {
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate("Create Project"));
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		for (ItemType connection : manager.getConnections()) {
			if (connection instanceof RepositoryConnection) {
				root.add(new DefaultMutableTreeNode(connection, false));
			}
		}
		repositoryTree = new JTree(new DefaultTreeModel(root));
		repositoryTree.setRootVisible(false);
		repositoryTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		structurePanel = new ProjectUsersPanel(this, manager);
		repositoryTree.addTreeSelectionListener(new RepositoryTreeSelectionListener(this));

		setLayout(new BorderLayout());
		add(new JLabel(lm.translate("Repository :")), BorderLayout.NORTH);
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(repositoryTree), structurePanel),
				BorderLayout.CENTER);
		setDialogSize(500, 500);
	}

	/** The repository chosen in the tree, or null. */
	public Object getSelectedValue() {
		TreePath path = repositoryTree.getSelectionPath();
		return path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
	}
}
