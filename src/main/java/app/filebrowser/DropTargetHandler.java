/*
 * Lets the tree accept drops of three flavors: the template flavor, platform file lists and
 * uri-list text. dragEnter decides whether to accept and records the answer in accepting, which
 * dragOver reads to move the selection under the cursor as a target hint. drop repeats the flavor
 * checks itself, moves template nodes onto the folder at the drop point, and hands files to the
 * panel's addFiles.
 */
package app.filebrowser;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.tree.TreePath;

import app.bug.FileNode;
import app.util.Logger;
import app.sync2.CopyMode;

class DropTargetHandler implements DropTargetListener {
	final FileTree2 tree;

	/**
	 * Set by each dragEnter and read only by dragOver.
	 */
	private boolean accepting;

	DropTargetHandler(FileTree2 tree) {
		this.tree = tree;
	}

	public void dragEnter(DropTargetDragEvent e) {
		Transferable transferable = null;
		// A disabled tree never reads the transferable, so the drag is rejected below.
		if (tree.isEnabled()) {
			transferable = e.getTransferable();
		}

		if (transferable != null
				&& (transferable
						.isDataFlavorSupported(TemplateTransferable.templateFlavor)
						|| transferable
								.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || transferable
						.isDataFlavorSupported(FileTree2.TREE_FLAVOR))) {

			e.acceptDrag(DnDConstants.ACTION_MOVE);
			accepting = true;
		} else {
			e.rejectDrag();
			accepting = false;
		}
	}

	public void dragExit(DropTargetEvent e) {
	}

	public void dragOver(DropTargetDragEvent e) {
		if (accepting) {
			Point pt = e.getLocation();
			TreePath path = tree.getPathForLocation(pt.x, pt.y);
			tree.setSelectionPath(path);
		}
	}

	public void drop(DropTargetDropEvent e) {
		if (!tree.isEnabled())
			return;
		boolean done = false;
		try {
			Transferable transferable = e.getTransferable();
			if (transferable != null) {
				// The template flavor is checked first, so a transferable that offers it along
				// with a file list is treated as a node move.
				if (transferable
						.isDataFlavorSupported(TemplateTransferable.templateFlavor)) {
					e.acceptDrop(DnDConstants.ACTION_MOVE);
					done = true;
					SelectionData data = (SelectionData) transferable
							.getTransferData(TemplateTransferable.templateFlavor);
					FileNode[] sources = data.getItems();
					Point pt = e.getLocation();
					// nodeAt resolves a file to its parent folder; over empty space it yields
					// null, and dropOn then returns false.
					AbstractNode target = tree.nodeAt(pt.x, pt.y);
					tree.dropOn(target, sources);
				} else if (transferable
						.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
						|| transferable
								.isDataFlavorSupported(FileTree2.TREE_FLAVOR)) {
					try {
						e.acceptDrop(DnDConstants.ACTION_MOVE);
						done = true;
						List files = null;
						if (transferable
								.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
							files = (List) transferable
									.getTransferData(DataFlavor.javaFileListFlavor);
						} else if (transferable
								.isDataFlavorSupported(FileTree2.TREE_FLAVOR)) {
							files = new ArrayList();
							String data = (String) transferable
									.getTransferData(FileTree2.TREE_FLAVOR);
							// Uri-list text has one URI per line, and lines starting with # are
							// comments. A line that is not a file URI makes new File(URI) throw,
							// and then the whole list is dropped and logged.
							StringTokenizer st = new StringTokenizer(data, "\r\n");
							while (st.hasMoreTokens()) {
								String fileStr = st.nextToken().trim();
								if (!fileStr.startsWith("#")
										&& !fileStr.isEmpty()) {
									File file = new File(new URI(fileStr));
									files.add(file);
								}
							}
						}
						if (files != null && !files.isEmpty()) {
							tree.context.addFiles((File[]) files.toArray(new File[files.size()]), CopyMode.Normal);
						}
					} catch (Exception ex) {
						Logger.logError(ex);
					}
				}
			}
		} catch (Exception ex) {
			Logger.logError(ex);
		}
		// done is set right after acceptDrop, so only drops that were never accepted are rejected;
		// failures after acceptance are only logged.
		if (!done) {
			e.rejectDrop();
		}
	}

	/**
	 * Called if the user has modified the current drop gesture
	 * 
	 * @param dtde
	 *            the DropTargetDragEvent
	 */
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

}
