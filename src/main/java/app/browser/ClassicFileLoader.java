/*
 * Adapts the generic add-files action to a file list pane, which supplies the project path, target
 * folder, selected node and parent component. A loading flag on the pane guards the add, warnings
 * are always off, and added files are then selected in the pane on the Swing event thread.
 */
package app.browser;

import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.AddFilesAction2;
import app.filebrowser.AddFilesTask2;
import app.filebrowser.MessageHandler;
import app.sync2.CopyMode;

class ClassicFileLoader extends AddFilesAction2 {
	final FileListBase teamworkPane;

	@Override
	protected void addEachFile(File[] files, CopyMode mode, AddFilesTask2 task, MessageHandler handler,
			List<FileNode> items, Node2 dropNode) {
		// An idle pane takes the loading flag around the add; a call made while the flag is
		// already set runs without touching it, so only the outer call clears the flag.
		if (!teamworkPane.isLoading()) {
			loadFilesLocked(files, mode, task, handler, items, dropNode);
		} else {
			super.addEachFile(files, mode, task, handler, items, dropNode);
		}
	}

	private void loadFilesLocked(File[] files, CopyMode mode, AddFilesTask2 task, MessageHandler handler,
			List<FileNode> items, Node2 dropNode) {
		teamworkPane.setLoading(true);
		try {
			super.addEachFile(files, mode, task, handler, items, dropNode);
		} finally {
			teamworkPane.setLoading(false);
		}
	}

	@Override
	protected void setShowWarning(boolean showWarning) {
	}

	@Override
	protected boolean isShowWarning() {
		return false;
	}

	@Override
	protected Node2 getItem() {
		return teamworkPane.getSelectedNode();
	}

	ClassicFileLoader(FileListBase fileListBase) {
		super();
		this.teamworkPane = fileListBase;
	}

	@Override
	protected String getProjectFilePath() {
		return teamworkPane.fileListModel.getSession().getProjectPath(teamworkPane.owner);
	}

	@Override
	protected FileRepository getContext() {
		return teamworkPane.getCurrentFolder();
	}

	@Override
	protected Component getComponent() {
		return teamworkPane;
	}

	@Override
	protected void onFilesAdded(FileNode[] children) {
		// Selecting touches Swing components, so a call from another thread is queued through
		// LoadFilesRunnable instead.
		if (SwingUtilities.isEventDispatchThread()) {
			teamworkPane.selectDropped(children);
		} else {
			SwingUtilities.invokeLater(new LoadFilesRunnable(this, children));
		}
	}

}
