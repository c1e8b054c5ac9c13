/*
 * Base handler for clipboard copy, cut and paste of tree items; subclasses supply the selection
 * bundle and perform the import. Export wraps the bundle in a FileTransferable flagged as a move
 * or not. Import takes the first supported of three flavors, turns it into files or nodes, and
 * passes them to importFiles or importNodes. Moves and every import require
 * FileOperations.isEnabled().
 */
package app.filebrowser;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import app.bug.FileNode;
import app.util.Logger;
import app.sync2.CopyMode;
import app.sync2.FileOperations;

public abstract class FileTransferHandler extends TransferHandler {

	protected FileTransferHandler() {
	}

	/*
	 * Transfers the current selection to the given clipboard for a copy or a
	 * move action.
	 */
	@Override
	public final void exportToClipboard(JComponent comp, Clipboard clipboard,
			int action) throws IllegalStateException {
		// Other actions, such as NONE or LINK, leave the clipboard unchanged. A copy goes ahead
		// even when file operations are disabled; only a move is blocked.
		if (action == COPY || action == MOVE) {
			boolean isMove = (action == MOVE);
			if (isMove && !isAllowed()) {
				return;
			}
			TreeItemBundle bundle = createTransferable();
			if (bundle != null) {
				Transferable contents = new FileTransferable(bundle.items,
						isMove);
				clipboard.setContents(contents, null);
			}
		}
	}

	protected abstract TreeItemBundle createTransferable();

	private static boolean isAllowed() {
		return FileOperations.isEnabled();
	}
	
	/*
	 * This method is called during a "paste" action to query the transfer
	 * handler as to whether the it can import a particular flavor from the
	 * clipboard.
	 */
	@Override
	public final boolean canImport(JComponent comp, DataFlavor[] flavors) {
		if (!isAllowed()) {
			return false;
		}
		
		DataFlavor supported = findSupportedFlavor(flavors);
		boolean result = supported != null;
		
		return result;
	}

	/*
	 * This method causes a transfer to a component from a clipboard or a DND
	 * drop operation. The {@code Transferable} represents the data to be
	 * imported into the component.
	 */
	@Override
	public final boolean importData(JComponent comp, Transferable t) {
		if (!isAllowed()) {
			return false;
		}

		DataFlavor supported = findSupportedFlavor(t.getTransferDataFlavors());
		if (supported == null) {
			return false;
		}
		
		List files = null;
		FileSelection selection = null;
		
		try {
			// The branch order mirrors the preference in findSupportedFlavor: the internal file
			// flavor wins over a file list, which wins over uri-list text.
			if (t.isDataFlavorSupported(FileTransferable.FILE_FLAVOR)) {
				selection = (FileSelection) t.getTransferData(FileTransferable.FILE_FLAVOR);
				files = selection.getListFiles();
			} else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
			} else if (t.isDataFlavorSupported(FileTree2.getTreeFlavor()))  {
				files = new ArrayList();
                String data = (String) t.getTransferData(FileTree2.getTreeFlavor());
                StringTokenizer st = new StringTokenizer(data, "\r\n");
                while (st.hasMoreTokens()) {
                    String s = st.nextToken().trim();
                    // Comment lines starting with # and blank lines are skipped; any URI that is
                    // not a file URI throws, and the import returns false.
                    if (!s.startsWith("#") && !s.isEmpty()) {
                    	File file = new File(new URI(s));
                        files.add(file);
                    }
                }
			}
		} catch (Exception ex) {
			Logger.logError(ex);
			return false;
		}
		
		// When the data held no files, the method still returns true with nothing imported.
		if (files == null || files.isEmpty()) {
			return true;
		}
		
		// Without a FileSelection the files are copied in Normal mode; a selection without nodes
		// uses CopyFromVP; a selection with nodes is imported as nodes.
		if (selection == null) {
			importFiles((File[]) files.toArray(new File[files.size()]), CopyMode.Normal);
		} else {
			FileNode[] nodes = selection.getNodes();
			if (nodes == null || nodes.length <= 0) {
				importFiles((File[]) files.toArray(new File[files.size()]), CopyMode.CopyFromVP);
			} else {
				// After a successful node import, the selection's file list is rebuilt from the
				// nodes' paths, so later reads of the same selection see those paths.
				boolean imported = importNodes(nodes);
				if (imported) {
					files = new ArrayList();
					for (FileNode node: nodes) {
						File file = new File(node.getPath());
						files.add(file);
					}
					selection.setListFiles(files);
				}
			}
		}

        return true;
	} // importData
	
	protected abstract void importFiles(File[] files, CopyMode mode);
	
	protected abstract boolean importNodes(FileNode[] nodes);
	
	/**
	 * Preference follows the allowed array, not the caller's order: offering {uri-list, file list}
	 * returns the file-list flavor. Returns null for null or unmatched input.
	 */
	private DataFlavor findSupportedFlavor(DataFlavor[] flavors) {
		if (flavors != null) {
			DataFlavor[] allowed = new DataFlavor[] { FileTransferable.FILE_FLAVOR, 
					DataFlavor.javaFileListFlavor, FileTree2.getTreeFlavor() };
			
			for (DataFlavor f1: allowed) {
				for (DataFlavor f2: flavors) {
					if (f2.equals(f1)) {
						return f2;
					}
				}
			}
		}
		return null;
	}
	
}
