/*
 * Keeps a list of item views in step with an array of file nodes for a HistoryPane host.
 * setSelection replaces all views, or, once after setPendingRefresh(true), merges them by id so
 * existing views survive. It then reports the count, shows or hides the host content and calls
 * onUpdated. Subclasses own the view array and supply creation, storage and disposal.
 */
package app.browser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.bug.FileNode;
import app.panes.HistoryPane;

public abstract class ItemListManager<E extends TreeController> {
	private final HistoryPane host;
	
	public ItemListManager(HistoryPane host) {
		this.host = host;
	}	


	private boolean pendingRefresh = false;

	public void setSelection(Object elem) {
		FileNode[] node = null;
		// Any argument that is not a FileNode array is treated as null, giving zero items.
		if (elem instanceof FileNode[])
			node = (FileNode[])elem;
		applyItems(node);
		int count = (node != null) ? node.length : 0;
		onCountChanged(count);
		this.host.setContentVisible(count > 0);
		onUpdated();
	}


	private void applyItems(FileNode[] node) {
		// The flag is one-shot: it is cleared before the merge, so later calls replace the views
		// again.
		if (pendingRefresh) {
			pendingRefresh = false;
			updateItems(node);
		}
		else {
			replaceItems(node);
		}
	}


	protected abstract void onUpdated();


	protected abstract void onCountChanged(int count);

	private void replaceItems(FileNode[] node) {
		onEmpty();
		setItems(node);
	}


	protected abstract void setItems(FileNode[] node);


	protected abstract void onEmpty();


	private void updateItems(FileNode[] arg) {
		// Null or empty input only clears the views; setItems is not called.
		if (arg != null && arg.length != 0) {
			this.mergeItems(arg);
		}
		else {
			onEmpty();
		}
	}


	// Keeps views whose id is still present, creates views for new ids and restores the given order.
	private void mergeItems(final FileNode[] arg) {
		// Example: with views labelled x and y and new nodes y and z, x is disposed, y is rebound
		// to its new node, z gets a new view, and the stored order is y, z. View labels are
		// matched against node ids.
		int count = arg.length;
		List<E> tmpList = new ArrayList<E>(count);
		final Map<String, FileNode> mappedList = indexByName(arg, count);
		final E[] oldList = currentItems();
		final Collection<String> uiMappedList = collectNames(oldList);
		reuseExisting(tmpList, mappedList, oldList);
		createMissing(arg, tmpList, uiMappedList);
		sortAndSet(arg, tmpList);
		this.host.revalidate();
		this.host.repaint();
	}


	private void sortAndSet(final FileNode[] arg, List<E> tmpList) {
		E[] tmpArr = tmpList.toArray(createArray(tmpList.size()));
		// The order follows positions in arg, found by reference.
		if (tmpArr.length > 1) {
			Arrays.sort(tmpArr, new IndexComparator(this, arg));
		}
		storeItems(tmpArr);
	}


	private void createMissing(final FileNode[] arg, List<E> tmpList, Collection<String> uiMappedList) {
		for (FileNode newFile : arg) {
			// A duplicate id that is absent from the old labels gets one new view per occurrence.
			if (!uiMappedList.contains(newFile.getId())) {
				E tmpUI = createItem(newFile);
				this.host.add((Component)tmpUI);
				tmpList.add(tmpUI);
			}
		}
	}


	private void reuseExisting(List<E> tmpList, final Map<String, FileNode> mappedList, final E[] oldList) {
		if (oldList != null && oldList.length > 0) {
			for (E curr : oldList) {
				FileNode arg = mappedList.get(curr.getLabel());
				if (arg == null) {
					disposeItem(curr);
				}
				else {
					bindItem(tmpList, curr, arg);
				}
			}
		}
	}


	private void bindItem(List<E> tmpList, E curr, FileNode arg) {
		curr.onSelected(arg);
		tmpList.add(curr);
		// Editable views also pass their new node to openItem.
		if (curr.isEditable()) {
			openItem(arg);
		}
	}


	private Collection<String> collectNames(final E[] oldList) {
		Collection<String> uiMappedList = new HashSet<String>(oldList != null ? oldList.length : 0);
		if (oldList != null && oldList.length > 0) {
			for (E k : oldList) {
				uiMappedList.add(k.getLabel());
			}
		}
		return uiMappedList;
	}


	private static Map<String, FileNode> indexByName(final FileNode[] arg, int len) {
		Map<String, FileNode> mappedList = new HashMap<String, FileNode>(len);
		for (FileNode file : arg) {
			// For a duplicate id the later node wins.
			mappedList.put(file.getId(), file);
		}
		return mappedList;
	}


	protected abstract void openItem(FileNode newFile);


	protected abstract void disposeItem(E curr);


	protected abstract E[] createArray(int len);


	protected abstract E[] currentItems();


	protected abstract E createItem(FileNode arg);	


	protected abstract void storeItems(E[] x);


	public void setPendingRefresh(boolean onOff) {
		this.pendingRefresh = onOff;						
	}
}
