/*
 * Runs the rename action on one fixed file, with the location taken from the owning node's pane
 * current folder and the parent component from the node's component.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.RenameAction;

class FileActionTask extends RenameAction {
	final FileNode file;
	final FolderNode owner;

	FileActionTask(FolderNode folderNode, FileNode file) {
		super();
		this.owner = folderNode;
		this.file = file;
	}

	@Override
	protected FileRepository getLocation() {
		return owner.getPane().getCurrentFolder();
	}

	@Override
	protected FileNode getItem() {
		return file;
	}

	@Override
	protected Component getComponent() {
		return owner.getComponent();
	}
}
