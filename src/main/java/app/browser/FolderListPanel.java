/*
 * Shows a folder's child folders as FolderItemPanel components under a titled history pane, with
 * the items array kept in step with the added components. A file selected before its panel exists
 * is stored as pending and retried later through SelectFileRunnable. Drag and drop go through
 * FolderMouseHandler, and open, mouse, rename and copy requests are passed to the BrowserPane
 * controller.
 */
package app.browser;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.components.DragSource;
import app.components.DropContext;
import app.components.DropHelper;
import app.panes.HistoryPane;
import app.panes.RevisionTableBase;
import app.dependents.ColumnExportStyle;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.filter.ElementFilter;
import app.i18n.Translator;

public class FolderListPanel extends HistoryPane {
	private final DragSource dragHandler = new FolderMouseHandler(this, this);
	private final DropHelper dropHelper = new DropHelper(this);

	final BrowserPane controller;

	private static final String FOLDERS_TITLE = "Folders ({0})";

	/**
	 * Null stands for no panels; removeItems and removeItem reset it to null rather than leaving
	 * an empty array.
	 */
	FolderItemPanel[] items = null;
	private final ItemPanelList<FolderItemPanel> itemSelection = new FolderItemSelection(this, this);

	/**
	 * A file waiting for its panel; set by selectFile, setPendingFile or openItem and consumed by
	 * flushPendingFile.
	 */
	FileNode pendingFile = null;

	public FolderListPanel(BrowserPane controller) {
		super();
		this.controller = controller;
	}

	FileRepository getModel() {
		return controller.currentContext();
	}

	protected void updateVisibility(ElementFilter filter) {
		// The title is hidden only when every item is filtered out; with no items at all its
		// visibility is left as it was.
		if (items != null && items.length > 0) {
			boolean anyVisible = false;
			for (FolderItemPanel item : items) {
				item.applyFilter(filter);
				anyVisible = isAnyVisible(anyVisible, item);
			}
			getTitleComponent().setVisible(anyVisible);
		}
	}

	private static boolean isAnyVisible(boolean anyVisible, FolderItemPanel item) {
		if (!anyVisible) {
			if (item.isVisible()) {
				anyVisible = true;
			}
		}
		return anyVisible;
	}

	public void selectObject(Object object) {
		itemSelection.select(object);
	}

	void addItems(FileNode[] childFiles) {
		// Null or empty input leaves both the components and the items array unchanged.
		if (childFiles != null && childFiles.length > 0) {
			int childrenCount = childFiles.length;
			FolderItemPanel[] childComponents = new FolderItemPanel[childrenCount];
			for (int index = 0; index < childrenCount; index++) {
				FileNode file = childFiles[index];
				FolderItemPanel item = createItem(file);
				add(item);
				childComponents[index] = item;
			}
			this.items = childComponents;
			this.revalidate();
			this.repaint();
		}
	}

	FolderItemPanel createItem(FileNode file) {
		return new FolderItemPanel(this, file);
	}

	void removeItems() {
		if (items != null) {
			if (items.length > 0) {
				FolderItemPanel[] children = items;
				for (FolderItemPanel item : children) {
					disposeItem(item);
				}
				revalidate();
				repaint();
			}
			items = null;
		}
	}

	void disposeItem(FolderItemPanel item) {
		item.onDispose();
		remove(item);
	}

	void updateTitle(int count) {
		String title;
		if (count > 0) {
			// For example, a count of 3 fills the {0} placeholder, giving Folders (3) for the
			// untranslated pattern; zero clears the title.
			title = Translator.format(FOLDERS_TITLE, String.valueOf(count));
		} else {
			title = null;
		}
		setTitle(title);
	}

	@Override
	public RevisionTableBase[] getItemArray() {
		return items;
	}

	protected void applyStyle(ColumnExportStyle defaultStyle) {
		dropHelper.apply((JComponent[]) items, defaultStyle);
	}

	public void requestOpen(FileNode file) {
		controller.notifyItemChanged(file);
	}

	public void handleMouse(FileNode file, MouseEvent e) {
		controller.showContextMenu(file, e);
	}

	public RevisionTableBase itemAt(Point p) {
		RevisionTableBase item = null;
		Component comp = getComponentAt(p);
		if (comp instanceof RevisionTableBase) {
			item = (RevisionTableBase) comp;
		}
		return item;
	}

	public boolean handleDrag(boolean dragOn, Component sourceComponent, MouseEvent e) {
		return dragHandler.handleDrag(dragOn, sourceComponent, e);
	}

	public boolean handleDrop(MouseEvent e, DropContext dropContext) {
		return dragHandler.handleDrop(e, dropContext);
	}

	public void requestSelectFile(FileNode file) {
		controller.startRename(file);
	}

	public void requestFocus(FileNode file) {
		controller.startCopy(file);

	}

	public void removeItem(FolderItemPanel folderItemPanel) {
		// The controller's selection is cleared first, so it does not keep pointing at a removed
		// panel.
		if (controller.selectedComponent() == folderItemPanel) {
			controller.selectComponent(null, false, false);
		}
		int index = indexOfComponent(folderItemPanel);
		if (index >= 0) {
			remove(folderItemPanel);
			// When the last item is removed the array goes back to null, keeping the rule that no
			// items means null.
			if (items.length == 1) {
				items = null;
			} else {
				removeItemAt(index);
			}
			revalidate();
			repaint();
		}
	}

	/**
	 * Copies around the removed slot: with length 4 and index 1, element 0 stays and elements 2
	 * and 3 shift into slots 1 and 2.
	 */
	private void removeItemAt(int index) {
		int length = items.length;
		FolderItemPanel[] replacement = new FolderItemPanel[length - 1];
		System.arraycopy(items, 0, replacement, 0, index);
		System.arraycopy(items, index + 1, replacement, index, length - 1 - index);
		items = replacement;
	}

	public void clear() {
		removeItems();
	}

	public void selectFile(FileNode file) {
		// Null is ignored; a file with no matching panel is stored and selected later, once
		// flushPendingFile retries it.
		if (file != null) {
			FolderItemPanel item = findItem(file);
			if (item != null) {
				selectComponent(item, true, true);
			} else {
				this.pendingFile = file;
			}
		}
	}

	void flushPendingFile() {
		if (pendingFile != null) {
			scheduleSelect(pendingFile);
			// Cleared right after scheduling, so later update callbacks do not queue the same
			// selection twice.
			pendingFile = null;
		}
	}

	/**
	 * The selection is deferred with invokeLater; selectFile runs again then and may store the
	 * file as pending again if its panel is still missing.
	 */
	private void scheduleSelect(FileNode pendingFile2) {
		SwingUtilities.invokeLater(new SelectFileRunnable(this, pendingFile2));
	}

	private FolderItemPanel findItem(FileNode file) {
		FolderItemPanel item = null;
		if (file != null && hasItems()) {
			int length = items.length;
			// The loop ends at the first panel whose badge reports the same item.
			for (int index = 0; item == null && index < length; index++) {
				FolderItemPanel candidate = items[index];
				if (candidate.acceptsFile(file)) {
					item = candidate;
				}
			}
		}
		return item;
	}

	private boolean hasItems() {
		return items != null && items.length > 0;
	}

	public boolean hasPendingFile() {
		return pendingFile != null;
	}

	public void setExpanded(boolean expanded) {
		itemSelection.setExpanded(expanded);
	}

	public void setPendingFile(FileNode selectedFile) {
		this.pendingFile = selectedFile;
	}
}
