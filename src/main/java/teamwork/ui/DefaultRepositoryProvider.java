/*
 * Read-only tree provider for the import dialog: it offers no menu actions and resolves neither
 * folders nor repository items, returning null for both.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.Action;

import app.sync2.TeamworkManager;

public class DefaultRepositoryProvider extends AbstractRepoItem {
	public DefaultRepositoryProvider(AbstractImportDialog owner, TeamworkManager context) {
		super(context);
		this.dialog = owner;
	}

	final AbstractImportDialog dialog;

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public ItemType findItemAt(Component root) {
		// Builds a chooser for the account type resolved from the dialog's manager and lets it
		// pick an item relative to the given root component.
		return ChooserFactory.createChooser(LoginDialog.resolveType(dialog.context.getAccount())).choose(dialog.context, root);
	}

	@Override
	public RepositoryNode resolveFolder(RepositoryNode namedItem) {
		return null;
	}

	@Override
	public RepositoryNode resolveRepositoryItem(ItemType childNamedItem) {
		return null;
	}

	@Override
	public Action[] createMenuActions(RepositoryTree tree, boolean bigPopup) {
		return null;
	}
}
