package app.browser;

import app.explorer.ItemState;

/**
 * What a disposed files panel leaves for the next one of the same project: the tree's state, the
 * folder list's scroll position and which of its sections were hidden.
 */
class RestoreState {

	final String projectKey;
	final ItemState state;
	final int scrollPosition;
	final boolean folderPaneVisible;
	final boolean filePaneVisible;

	RestoreState(String projectKey, ItemState state, int scrollPosition, boolean folderPaneVisible, boolean filePaneVisible) {
		this.projectKey = projectKey;
		this.state = state;
		this.scrollPosition = scrollPosition;
		this.folderPaneVisible = folderPaneVisible;
		this.filePaneVisible = filePaneVisible;
	}
}
