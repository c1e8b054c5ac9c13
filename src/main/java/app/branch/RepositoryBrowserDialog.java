package app.branch;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.BaseDialog2;
import app.midavex.AbstractRepoSource;
import app.midavex.MidaVex;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import teamwork.update.ProjectContext;

/**
 * Browses the given repositories in a tree, opened at a repository and a path in it; OK gives
 * back the chosen item.
 */
public class RepositoryBrowserDialog extends BaseDialog2 {

	private final MidaVex tree;
	private AbstractItem result;

	public RepositoryBrowserDialog(final NameMatcher[] repositories, ProjectContext context, NameMatcher repository,
			String path) {
		tree = new MidaVex(new AbstractRepoSource(context) {
			@Override
			public NameMatcher[] getRepositories() {
				return repositories;
			}
		});
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setLayout(new BorderLayout());
		add(new JScrollPane(tree), BorderLayout.CENTER);
		add(DialogUtils.createOkCancelPanel(this, e -> confirm(), e -> closeDialog(2)), BorderLayout.SOUTH);
		DialogUtils.setupDialog(this, 400, 400, "Select Repository");
		if (repository != null) {
			tree.selectPath(repository.getKey(), path);
		}
	}

	final void confirm() {
		result = tree.getSelectedItem();
		closeDialog(0);
	}

	/** The item chosen on OK; null when none was. */
	public AbstractItem getResult() {
		return result;
	}
}
