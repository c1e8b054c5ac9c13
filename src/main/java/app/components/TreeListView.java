package app.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionListener;

import app.explorer.BaseMouseHandler;
import app.explorer.ItemState;
import app.mouse.MouseTarget;

/**
 * A tree shown as a list: one row a node, indented by its depth, under the root the subclass makes
 * (createRootNode). Nodes are found by key; a key selected before the rows are read is selected
 * once they are. The rows are read when the view is first shown or reloadItems is called. Items
 * dragged from another part of the panel are dropped on a row (adjustDropFlag, handleDropOn).
 */
public abstract class TreeListView extends JPanel implements ChildFactory {

	private final Component owner;
	private final DefaultListModel rows = new DefaultListModel();
	private final JList list = new JList(rows);
	private LocationNode root;
	private NodeIconProvider icons;
	private boolean initialized;
	private boolean loading;
	private Object pendingKey;
	private ItemState savedState;

	protected TreeListView(Component owner) {
		super(new BorderLayout());
		this.owner = owner;
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new NodeRowRenderer(this));
		list.addMouseListener(new RowMouseListener(this));
		list.addKeyListener(new RowKeyListener(this));
		add(list, BorderLayout.CENTER);
	}

	protected abstract LocationNode createRootNode();

	protected abstract NodeIconProvider createIconProvider();

	/** The panel the view belongs to. */
	public Component getOwner() {
		return owner;
	}

	public JList getList() {
		return list;
	}

	NodeIconProvider getIconProvider() {
		return icons;
	}

	public LocationNode getRootNode() {
		return root;
	}

	public void addListSelectionListener(ListSelectionListener listener) {
		list.addListSelectionListener(listener);
	}

	public void removeListSelectionListener(ListSelectionListener listener) {
		list.removeListSelectionListener(listener);
	}

	public Object getSelectedValue() {
		return list.getSelectedValue();
	}

	public void setSelectedValue(Object node, boolean scroll) {
		list.setSelectedValue(node, scroll);
	}

	public void setTransferHandler(TransferHandler handler) {
		super.setTransferHandler(handler);
		if (list != null) {
			list.setTransferHandler(handler);
			list.setDragEnabled(handler != null);
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

	/** Runs once, when the rows were read the first time. */
	protected void onListInitialized() {
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** Whether the panel is busy; the view itself never is. */
	protected boolean isBusy() {
		return false;
	}

	/** Tells the panel that the view is being changed (true) or is done (false). */
	protected void setEditable(boolean editing) {
	}

	protected boolean hasPendingSelection() {
		return false;
	}

	/** Applies a selection held until the rows were read. */
	protected void handlePendingSelection() {
	}

	/**
	 * Reads the rows: the first time from a new root, later again from the root, keeping the
	 * expanded nodes; then applies what was waiting for them.
	 */
	public void reloadItems() {
		boolean busy = isBusy();
		setEditable(true);
		try {
			if (root == null) {
				icons = createIconProvider();
				root = createRootNode();
				root.expand();
			} else {
				root.reloadChildren();
			}
			rebuildRows();
		} finally {
			setEditable(busy);
		}
		if (!initialized) {
			initialized = true;
			onListInitialized();
		}
		if (pendingKey != null) {
			Object key = pendingKey;
			pendingKey = null;
			selectKey(key, true);
		}
		if (hasPendingSelection()) {
			handlePendingSelection();
		}
	}

	/** The key waiting to be selected once the rows are read, or null. */
	public Object getPendingSelection() {
		return pendingKey;
	}

	/** A node's children or expanded state changed: the rows follow, the selection stays. */
	void nodeChanged(LocationNode node) {
		if (root != null) {
			rebuildRows();
		}
	}

	public void onFolderChanged(LocationNode node) {
		if (node.isExpanded()) {
			node.reloadChildren();
		} else {
			nodeChanged(node);
		}
	}

	private void rebuildRows() {
		Object selected = getSelectedKey();
		rows.clear();
		addRows(root);
		if (selected != null) {
			LocationNode node = findNode(selected);
			int index = node == null ? -1 : rows.indexOf(node);
			if (index >= 0) {
				list.setSelectedIndex(index);
			}
		}
	}

	private void addRows(LocationNode node) {
		rows.addElement(node);
		if (node.isExpanded()) {
			for (LocationNode child : node.getChildNodes()) {
				addRows(child);
			}
		}
	}

	public LocationNode viewAt(int index) {
		return index >= 0 && index < rows.size() ? (LocationNode) rows.get(index) : null;
	}

	/** The node of the key among the nodes read, or null. */
	public LocationNode findNode(Object key) {
		return root == null ? null : root.findLoaded(key);
	}

	LocationNode getSelectedLocation() {
		Object value = list.getSelectedValue();
		return value instanceof LocationNode ? (LocationNode) value : null;
	}

	public Object getSelectedKey() {
		LocationNode node = getSelectedLocation();
		return node == null ? null : node.getKey();
	}

	/** The object of the selected node, or null. */
	public Object getCurrentObject() {
		LocationNode node = getSelectedLocation();
		return node == null ? null : node.getObject();
	}

	/** Selects the node of the key, expanding its parents; before the rows are read it waits for them. */
	public void selectKey(Object key, boolean scroll) {
		if (!initialized) {
			pendingKey = key;
			return;
		}
		LocationNode node = findNode(key);
		if (node != null) {
			for (LocationNode parent = node.getParentLocation(); parent != null; parent = parent.getParentLocation()) {
				parent.expand();
			}
			list.setSelectedValue(node, scroll);
		}
	}

	/** Expands the node of parentKey and selects its child of childKey. */
	public void selectChild(Object parentKey, String childKey) {
		LocationNode parent = findNode(parentKey);
		if (parent != null) {
			parent.expand();
		}
		selectKey(childKey, true);
	}

	/** Expands the path down to the node, as the adapter names it, and selects it. */
	public <T> void selectNodeWith(TreeAdapter<T> adapter, T node) {
		List<T> path = new ArrayList<T>();
		for (T parent = adapter.getParent(node); parent != null; parent = adapter.getParent(parent)) {
			path.add(0, parent);
		}
		for (T step : path) {
			LocationNode found = findNode(adapter.getName(step));
			if (found != null) {
				found.expand();
			}
		}
		selectKey(adapter.getName(node), true);
	}

	/** A folder was added under the selected node: its children are read again. */
	public void onFolderAdded() {
		LocationNode node = getSelectedLocation();
		if (node != null) {
			node.expand();
			node.reloadChildren();
		}
	}

	public void revealSelection() {
		int index = list.getSelectedIndex();
		if (index >= 0) {
			list.ensureIndexIsVisible(index);
		}
	}

	/** The selected key and the expanded nodes, to be put back by applyState. */
	public ItemState getSelectionState() {
		List<Object> expanded = new ArrayList<Object>();
		if (root != null) {
			root.collectExpanded(expanded);
		}
		return new ItemState(getSelectedKey(), expanded);
	}

	public void applyState(ItemState state) {
		if (state == null) {
			return;
		}
		for (Object key : state.getExpanded()) {
			LocationNode node = findNode(key);
			if (node != null) {
				node.expand();
			}
		}
		if (state.getPath() != null) {
			selectKey(state.getPath(), true);
		}
	}

	/** Puts back the state the view had when it was last hidden. */
	public void restoreFileState() {
		if (savedState != null && initialized) {
			ItemState state = savedState;
			savedState = null;
			applyState(state);
		}
	}

	/** The view is shown: its rows are read the first time. */
	protected void onActivate() {
		if (!initialized) {
			reloadItems();
		}
	}

	protected void onVisibilityChanged(boolean visible) {
	}

	public void addNotify() {
		super.addNotify();
		onActivate();
		onVisibilityChanged(true);
	}

	public void removeNotify() {
		if (initialized) {
			savedState = getSelectionState();
		}
		onVisibilityChanged(false);
		super.removeNotify();
	}

	/** Stops the nodes' listening and drops the rows. */
	public void disposeView() {
		if (root != null) {
			root.unbindListeners();
		}
		rows.clear();
	}

	/** Starts or ends a drag of the source; the tree drags nothing of its own. */
	public boolean handleMouse(boolean dragging, Component source, MouseEvent e) {
		return false;
	}

	/** Drops the item dragged from elsewhere on the row under the mouse, where the subclass allows it. */
	public MouseTarget dispatchMouse(MouseEvent e, MouseTarget target, BaseMouseHandler handler) {
		Component source = handler.getSource();
		if (source == null || !list.isShowing()) {
			return target;
		}
		Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), list);
		int index = list.locationToIndex(p);
		if (index < 0 || !list.getCellBounds(index, index).contains(p)) {
			return target;
		}
		if (adjustDropFlag(e, source, false, index) && handleDropOn(source, index)) {
			return new MouseTarget(this);
		}
		return target;
	}

	/** Whether the source may be dropped on the row; drop is the answer so far. */
	protected boolean adjustDropFlag(MouseEvent e, Component source, boolean drop, int index) {
		return drop;
	}

	/** Drops the source on the row; true when it was taken. */
	protected boolean handleDropOn(Component source, int index) {
		return false;
	}

	/** Opens the context menu of the selected row. */
	protected void showPopup(MouseEvent e) {
	}

	/** The node is to be worked on (F2). */
	protected void onNodeOpened(LocationNode node) {
	}

	/** The node was collapsed. */
	protected void onNodeClosed(LocationNode node) {
	}

	void toggle(LocationNode node) {
		if (node.isExpanded()) {
			node.collapse();
			onNodeClosed(node);
		} else {
			node.expand();
		}
	}
}
