package app.explorer;

import app.project.Project2;

/**
 * What an ExplorerHost shows: a titled panel whose lists the host's filter text narrows, which
 * opens a file of a project, and which keeps its state when it is disposed.
 */
public interface PanelContent {

	String getTitle();

	void setFilterText(String text);

	void openFile(Project2 project, String path);

	/** Keeps what a new panel of the kind restores. */
	void rememberState();

	void onHide();

	void setPage(Page page);

	Page getDefaultPage();

	boolean isLoading();

	Object[] getSelectedObjects();

	void dispose();
}
