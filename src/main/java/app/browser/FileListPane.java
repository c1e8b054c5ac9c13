/*
 * Lists file nodes as FileEntryView components inside a HistoryPane and keeps them in the items
 * array. Updates arrive through listManager, a FileListAdapter that either replaces or merges
 * views and calls back into setItems, clearItems, setCount and applyPending. A file to select that
 * has no view yet is parked in pending and, after the next list update, selected on a later
 * event-queue turn. Mouse actions on entries are forwarded to the BrowserPane.
 */
package app.browser;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.dependents.ColumnExportStyle;
import app.filter.ElementFilter;
import app.i18n.Translator;
import app.bug.FileNode;
import app.panes.DomCache;
import app.panes.HistoryPane;
import app.panes.RevisionTableBase;

public class FileListPane extends HistoryPane {
	
	private final BrowserPane pane;
	
	public FileListPane(BrowserPane _pane) {
		this.pane = _pane;
	}
	
	private final DomCache selectionHandler = new DomCache(this);
	
	private static final String labelFmt = "Files ({0})";

	/**
	 * With no items the holder's visibility is left as it is; otherwise the holder is shown only
	 * if at least one entry stays visible after filtering.
	 */
	protected void updateItems(ElementFilter opt) {
		if (hasItems()) {
			boolean visible = false;
			for(FileEntryView elem : items) {
				elem.applyFilter(opt);
				visible = visible(visible, elem);
			}
			getHolder().setVisible(visible);
		}
	}

	private static boolean visible(boolean visible, FileEntryView comp) {
		if (!visible && comp.isVisible()) {
			visible = true;
		}
		return visible;
	}


	/**
	 * removeItem and clearItems set this to null rather than leaving an empty array.
	 */
	FileEntryView[] items = null;
	private FileNode pending = null;
	
	public void setSelection(Object node) {
		listManager.setSelection(node);
	}


	/**
	 * Consumes pending: the selection is queued and pending is cleared at once, so a later update
	 * does not queue it again.
	 */
	void applyPending() {
		if (pending != null) {
			selectLater(pending);
			setPendingItem(null);
		}
	}


	void setItems(FileNode[] files) {
		// Null or empty input adds nothing and leaves items unchanged.
		if (files != null && files.length > 0) {
			int count = files.length;
			FileEntryView[] tmpList = new FileEntryView[count];
			for (int i = 0; i < count; i++) {
				FileEntryView elem = createItem(files[i]);
				this.add(elem);
				tmpList[i] = elem;
			}
			this.items = tmpList;
			this.revalidate();
			this.repaint();
		}
	}
	FileEntryView createItem(FileNode node) {
		return new FileEntryView(node, this);
	}


	void clearItems() {
		if (items != null) {
			if (items.length > 0) {
				FileEntryView[] tmpList = items;
				for (FileEntryView elem : tmpList) {
					disposeItem(elem);
				}
				this.revalidate();
				this.repaint();
			}
			this.items = null;
		}
	}


	void disposeItem(FileEntryView elem) {
		elem.onPaste();
		remove(elem);
	}


	void setCount(int count) {
		// For 3 entries the title pattern is filled with "3"; zero or less clears the title to
		// null.
		String text = (count > 0)
			? Translator.format(labelFmt, String.valueOf(count))
			: null;
		setTitle(text);
	}

	@Override
	public RevisionTableBase[] getEntries() {		
		return items;
	}
	
	protected void layoutItems(ColumnExportStyle opt) {
		selectionHandler.arrange(items, opt);
	}


	public void showItem(FileNode file) {
		// An existing view is selected with repaint and event; otherwise the file waits in pending
		// until the next list update.
		if (null != file) {
			FileEntryView elem = findItem(file);
			if (elem != null) {
				selectEntry(elem, true, true);				
			}
			else {
				setPendingItem(file);
			}
		}
	}


	private FileEntryView findItem(FileNode file) {
		FileEntryView result = null;
		if (file != null && hasItems()) {
			int end = items.length;
			for (int i = 0; result == null && i < end; i++) {
				FileEntryView elem = items[i];
				if (elem.isItemAllowed(file)) {
					result = elem;
				}
			}
		}
		return result;
	}


	public boolean hasPending() {
		return this.pending != null;
	}


	public void onItemMouse(FileNode file, MouseEvent e) {
		this.pane.showContextMenu(file, e);
	}


	public RevisionTableBase itemAt(Point point) {
		RevisionTableBase component = null;

		Component selectedComponent = getComponentAt(point);
		if (selectedComponent instanceof RevisionTableBase) {
			component = (RevisionTableBase)selectedComponent;
		}
		return component;
	}


	public void onItemCopy(FileNode _file) {
		this.pane.startRename(_file);
	}


	public void onItemMove(FileNode file) {
		this.pane.startCopy(file);		
	}


	public void removeItem(FileEntryView elem) {
		// The selection is cleared first so the pane does not keep a removed view.
		if (this.pane.selectedComponent() == elem) {
			this.pane.selectComponent(null, false, false);
		}
		final int idx = indexOfEntry(elem);
		if (idx >= 0) {
			remove(elem);
			// Removing the only entry turns items into null rather than a zero-length array.
			if (items.length == 1) {
				items = null;
			}
			else {
				removeAt(idx);
			}
			revalidate();
			repaint();
		}
	}


	private void removeAt(int idx) {
		final int oldLen = items.length;
		// Copies around idx: with 4 entries and idx 1, entry 0 stays at 0 while entries 2 and 3
		// move to 1 and 2.
		FileEntryView[] tmp = new FileEntryView[oldLen - 1];
		System.arraycopy(items, 0, tmp, 0, idx);
		System.arraycopy(items, idx + 1, tmp, idx, oldLen - 1 - idx);
		items = tmp;
	}


	public void reset() {
		clearItems();
	}


	private boolean hasItems() {
		return this.items != null && this.items.length > 0;
	}


	public void setPendingRefresh(boolean onOff) {
		this.listManager.setPendingRefresh(onOff);						
	}	


	public void setPendingItem(FileNode node) {
		this.pending = node;		
	}

	private void selectLater(FileNode pending) {
		Runnable task = new DeferredSelect(this, pending);
		SwingUtilities.invokeLater(task);							
	}
	
	/**
	 * Passes this pane both as the owner for callbacks and as the host container for added views.
	 */
	private final ItemListManager<FileEntryView> listManager = new FileListAdapter(this, this);
}
