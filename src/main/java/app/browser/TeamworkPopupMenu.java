/*
 * Context menu for a file list pane, built from the selection captured at construction. Each menu
 * hook calls one operation on the pane, and the pane also supplies commit permission, the project
 * and the transfer handler. An empty or missing selection makes the menu read-only and adds an
 * item that opens the classic files pane.
 */
package app.browser;

import javax.swing.JMenuItem;
import javax.swing.TransferHandler;

import app.bug.FileNode;
import app.filebrowser.FileContextMenu;
import app.filebrowser.FileSelections;
import app.i18n.Translator;
import app.project.Project2;
import app.altalix.Icons;
import app.sync2.TeamworkManager;

class TeamworkPopupMenu extends FileContextMenu {

	/**
	 * Snapshot of the pane's selection taken once in the constructor; selection changes made while
	 * the menu is open are not seen here.
	 */
	private final FileNode[] files;
	final FileListBase pane;

	@Override
	protected boolean isPasteOnly() {
		return true;
	}

	@Override
	public void populateMenu(TeamworkManager opts) {
		super.populateMenu(opts);
		if (isReadOnly()) {
			addSeparator();
			addShowClassicPaneItem();
		}
	}

	private void addShowClassicPaneItem() {
		JMenuItem showClassicPane = new JMenuItem(Translator.translate("Show Classic Teamwork Files Pane"),
				Icons.CLASSIC_FILES_ICON);
		showClassicPane.addActionListener(new ShowClassicPaneListener(this));
		add(showClassicPane);
	}

	/**
	 * Constructs the popup menu.
	 * 
	 */
	public TeamworkPopupMenu(FileListBase fileTableViewPanel) {
		super();
		this.pane = fileTableViewPanel;
		this.files = fileTableViewPanel.getSelectedItems();
		// Called last, after files is set, because populateMenu checks isReadOnly and the
		// selection through the overridden hooks.
		populateMenu(fileTableViewPanel.fileListModel);
	}

	@Override
	protected void revertChanges() {
		pane.cutSelected();
	}

	@Override
	protected void showInFolder() {
		pane.openSelected();

	}

	@Override
	protected void commitChanges() {
		pane.copySelected();

	}

	@Override
	protected void createFolder() {
		pane.deleteSelected();

	}

	@Override
	protected void rename() {
		pane.pasteSelected();

	}

	@Override
	protected void deleteSelected() {
		pane.initDragAndDrop();

	}

	@Override
	protected FileNode[] getSelection() {
		return files;
	}

	@Override
	protected void addFiles() {
		pane.refreshSelection();

	}

	@Override
	protected boolean isReadOnly() {
		return files == null || files.length == 0;
	}

	@Override
	protected boolean isSelectionEnabled() {
		return files != null && files.length > 0;
	}

	@Override
	protected boolean canCommit() {
		return FileSelections.checkPermission(pane.fileListModel, pane.owner);
	}

	@Override
	protected Project2 getProject() {
		return pane.owner;
	}

	@Override
	protected TransferHandler createTransferHandler() {
		return pane.getTransferHandler();
	}
}
