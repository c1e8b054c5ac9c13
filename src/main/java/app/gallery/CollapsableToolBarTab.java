/*
 * Shows one column as a header above a scroll pane of TruncatedLabel items, built from a
 * ColumnView model and kept in step with it through the model's item drop events. The tab is its
 * own drag source and drop target. Dragging the header grip exports the whole tab as a
 * TabGroupTransferable, and dragging in the item panel exports the controller's children as a
 * TabItemsTransferable. Dropped items or groups are applied to this model or to the parent
 * ThumbnailPanel's ColumnSelector. Methods that use the parent throw unless it is a
 * ThumbnailPanel, and mouse and drag gesture handling use the controller without a null check, so
 * setController must come first.
 */
package app.gallery;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import app.dropdown.UiResources;
import app.toolbar.ToolBarGroup;
import app.toolbar5.ToolBarHost;
import app.toolbar5.ToolBarSection;
import app.util.ResourceLoader2;
import app.util.UiScale;
import app.util.Logger;
import ui.layout2.TabGroupTransferable;
import ui.layout2.TabItemsTransferable;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.ItemsDropEvent;
import ui.toolbar.event.ItemsDropListener;

/**
 * An expandable ToolBar tab element with control buttons, item list and optional
 * scroll controls. Supports DnD
 */
public class CollapsableToolBarTab extends JComponent implements
		DragGestureListener, DragSourceListener, DropTargetListener {

	/**
	 * Message of the RuntimeException thrown by every method here that finds a parent other than
	 * ThumbnailPanel.
	 */
	public static final String NOT_IN_TOOLBAR_MESSAGE = "VPCollapsableToolBarTab must be added to VPCollapsableToolBar";
	public static final String NOT_EDITABLE_MESSAGE = "The structure of the tab is not editable. Would you like to change it to editable, so that the operation can be completed?";

	// tab modes
	public static final int DEFAULT_MODE = 0;
	public static final int EXPANDED_MODE = 1;

	public static final int MIN_WIDTH = 50;
	/**
	 * Computed once when the class loads, so a later change to UiScale does not change it.
	 */
	public static final int SCALED_ICON_SIZE = scaled(20);

	// item drag parameters
	public static final int DROP_SCROLL_MARGIN = 15;
	public static final long ANIMATION_DELAY = 100L;
	/**
	 * Height in pixels of the bands at the top and bottom of the visible area that
	 * updateScrollZones checks.
	 */
	public static final int DROP_SCROLL_ZONE = 15;
	public static final long EXPAND_DELAY = 1000L;

	private static final String TABLE_HEADER_BACKGROUND = "TableHeader.background";
	private static final String TABLE_HEADER_FOREGROUND = "TableHeader.foreground";
	private static final String TABLE_HEADER_FONT = "TableHeader.font";
	private static final String TABLE_SELECTION_BACKGROUND = "Table.selectionBackground";
	private static final String TABLE_SELECTION_FOREGROUND = "Table.selectionForeground";
	private static final float CORNER_RADIUS = 5.0f;
	private static final float BORDER_WIDTH = 2.0f;
	private static final String ELLIPSIS = "...";

	/**
	 * Source of the labels rebuilt by refresh; modelListener is registered on it by setModel.
	 */
	ColumnView model;

	private ColumnHeaderCell header = new ColumnHeaderCell(this);

	JScrollPane scrollPane = new JScrollPane();
	protected ToolbarPanel itemPanel;

	private boolean dragEnabled = true;

	/**
	 * Holds the current item selection: getChildren supplies dragged items, and the notify methods
	 * report changes to it.
	 */
	ToolBarHost controller;

	/**
	 * Started when an item array enters and the tab accepts it; stopped by clearing its running
	 * flag, then dropped.
	 */
	private HeaderAutoScroller headerAutoScroller = null;
	/**
	 * While true, doLayout does nothing and paint draws only the background and header.
	 */
	private boolean layoutSuspended = false;
	private boolean dropPending = false;
	private boolean interactive = true;
	/**
	 * Both flags are recomputed by updateScrollZones on every drag enter and drag over of the item
	 * panel.
	 */
	boolean scrollUpVisible = false;
	boolean scrollDownVisible = false;
	private AutoScrollThread itemAutoScroller = null;

	/**
	 * Last name loadIcon resolved, compared by reference so the icon is reloaded only when the
	 * model returns a different string object.
	 */
	private String iconName = null;
	private Image icon = UiResources.DEFAULT_ICON.getImage();

	private ItemsDropListener modelListener = new ModelListener(this);
	private MouseListener mouseHandler = new MouseHandler(this);

	private static int scaled(int i) {
		return UiScale.getInstance().scale(i);
	}

	/**
	 * Shows the popup only if addPluginActions put at least one entry in it.
	 */
	void showContextMenu(MouseEvent e) {
		JPopupMenu popup = new JPopupMenu();
		addPluginActions(popup, e);
		if (popup.getComponentCount() > 0)
			popup.show(itemPanel, e.getX(), e.getY());
	}

	/**
	 * Passes the label under the pointer, or null, to the section's provider and adds one action
	 * group per index the provider counts.
	 */
	void addPluginActions(JPopupMenu popup, MouseEvent e) {
		// add custom actions
		TruncatedLabel point = null;
		// The pointer label is looked up only when the controller has a selection; with none, the
		// provider gets null.
		if (controller.getCount() > 0) {
			int index = itemPanel.indexAt(e.getPoint());
			// indexAt may return a value outside the child range, so it is bounds-checked before
			// getComponent.
			if (index >= 0 && index < itemPanel.getComponentCount()) {
				Component comp = itemPanel.getComponent(index);
				if (comp instanceof TruncatedLabel)
					point = (TruncatedLabel) comp;
			}
		}
		ToolBarSection item = model.getSection();
		if (item instanceof TabActionProvider) {
			TabActionProvider provider = (TabActionProvider) item;
			// A count of zero or less leaves the popup untouched.
			int counter = provider.getActionCount(point);
			if (counter <= 0)
				return;
			JPopupMenu plm = popup;
			for (int i = 0; i < counter; i++)
				addActions(plm, provider.getActions(point, i, null));
		}

	}

	/**
	 * Same grouping as addPluginActions, but for a ColumnMenuProvider section, passing the given
	 * action to each group.
	 */
	protected void addAction(JPopupMenu popup, Action action) {
		// add custom actions
		ToolBarSection item = model.getSection();
		if (item instanceof ColumnMenuProvider) {
			ColumnMenuProvider provider = (ColumnMenuProvider) item;
			int counter = provider.getCount2();
			if (counter <= 0)
				return;
			JPopupMenu plm = popup;
			for (int i = 0; i < counter; i++)
				addActions(plm, provider.getActions(i, action));
		}
	}

	/**
	 * A null or empty array adds nothing. A separator goes in only when the popup already has
	 * entries, so the first group has none in front of it. Null entries are logged and skipped.
	 */
	private void addActions(JPopupMenu plm, Action[] actionArray) {
		if (actionArray == null)
			return;
		int size = actionArray.length;
		if (size <= 0)
			return;

		if (plm.getComponentCount() > 0) {
			plm.addSeparator();
		}

		for (int i = 0; i < size; i++) {
			Object lObject = actionArray[i];
			if (lObject instanceof Action) {
				plm.add((Action) lObject);
			} else {
				Logger.error("addActionsToPopupMenu not instance of action , lObject : "
						+ lObject);
			}
		}

	}

	/**
	 * itemPanel must exist before buildLayout puts it in the viewport. setModel runs last so
	 * refresh fills the finished panel. The item panel starts drags as copy or move, the header
	 * grip as move only.
	 */
	protected CollapsableToolBarTab(ColumnView tab) {
		itemPanel = new ToolbarPanel(this);
		itemPanel.addMouseListener(mouseHandler);
		buildLayout();

		DragSource dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(itemPanel,
				DnDConstants.ACTION_COPY_OR_MOVE, this);
		dragSource.createDefaultDragGestureRecognizer(header.resizeGrip,
				DnDConstants.ACTION_MOVE, this);

		DropTarget dt = new DropTarget(itemPanel, DnDConstants.ACTION_COPY_OR_MOVE,
				this);
		// Narrows the item panel's default acceptable actions to copy; the header target created
		// next keeps copy or move.
		dt.setDefaultActions(DnDConstants.ACTION_COPY);
		dt = new DropTarget(header, DnDConstants.ACTION_COPY_OR_MOVE, this);

		setModel(tab);

	}

	/**
	 * A non-null model gets the listener, a freshly loaded icon and a header refresh. A null
	 * argument unregisters from the current model. refresh runs in both cases, so null leaves the
	 * panel empty.
	 */
	protected void setModel(ColumnView model) {
		if (model != null) {
			this.model = model;
			this.model.addItemsDropListener(modelListener);
			icon = loadIcon();
			header.refresh();
		} else {
			this.model.removeItemsDropListener(modelListener);
			this.model = null;
		}
		refresh();
	}

	protected void setController(ToolBarHost vp) {
		this.controller = vp;
	}

	/**
	 * The scroll pane's preferred and minimum size have height 0 and width 50, so the border
	 * layout can shrink the item area to nothing.
	 */
	private void buildLayout() {
		setBackground(ToolbarPanel.highlightColor);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		addComponentListener(new ResizeHandler(this));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.getViewport().add(itemPanel);
		scrollPane.setPreferredSize(new Dimension(50, 0));
		scrollPane.setMinimumSize(scrollPane.getPreferredSize());
		scrollPane.getVerticalScrollBar().setUnitIncrement(20);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(20);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Rebuilds one label per model item in model order. Layout runs only when a model is present.
	 */
	public void refresh() {
		itemPanel.removeAll();
		if (model != null) {
			int count = model.getItemCount();
			for (int i = 0; i < count; i++) {
				itemPanel.add(new TruncatedLabel(model.getItem(i)), i);
			}

			doLayout();
		}
	}

	/**
	 * Keeps only TruncatedLabel children, in child order, in a new array.
	 */
	public TruncatedLabel[] getItemComponents() {
		Component[] children = itemPanel.getComponents();
		Vector vt = new Vector();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof TruncatedLabel) {
				vt.addElement((TruncatedLabel) children[i]);
			}
		}
		TruncatedLabel[] items = new TruncatedLabel[vt.size()];
		vt.toArray(items);
		return items;
	}

	public ToolBarTab getSelectionData() {
		return model.getToolBarTab();
	}

	public ColumnView getModel() {
		return model;
	}

	/**
	 * Detaches the listener, clears each label's model, then removes the items and the tab's own
	 * children.
	 */
	public void dispose() {
		model.removeItemsDropListener(modelListener);
		TruncatedLabel[] items = getItemComponents();
		for (int i = 0; i < items.length; i++) {
			items[i].setModel((ColumnItem)null);
		}
		itemPanel.removeAll();
		removeAll();
	}

	protected void addItem(ColumnItem item) {
		// Appending uses the current child count as the insert index.
		insertItem(item, itemPanel.getComponentCount());
	}
	
	protected void insertItem(ColumnItem item, int index) {
		itemPanel.add(new TruncatedLabel(item), index);
	}

	/**
	 * Casts every child to TruncatedLabel and removes only the first whose model equals the item.
	 * With no match, nothing changes.
	 */
	protected void removeItem(ColumnItem item) {
		Component[] children = itemPanel.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (((TruncatedLabel) children[i]).getModel().equals(item)) {
				itemPanel.remove(children[i]);
				break;
			}
		}		
	}

	/**
	 * Items go in at consecutive slots starting at count; with count 2 and three items they take
	 * slots 2, 3 and 4. An event built without a count has count -1, and its items are appended
	 * in order.
	 */
	void addDroppedItems(ItemsDropEvent e) {
		ColumnItem[] items = e.getItems();
		for(int i=0; i<items.length; i++) {
			if (e.getCount() < 0)
				addItem(items[i]);
			else
				insertItem(items[i], e.getCount()+i);
		}
		// Lays out once after all inserts rather than once per item.
		itemPanel.doLayout();
		doLayout();
	}

	void removeDroppedItems(ItemsDropEvent e) {
		ColumnItem[] items = e.getItems();
		for(int i=0; i<items.length; i++) {
			removeItem(items[i]);
		}
		itemPanel.doLayout();
		doLayout();
	}
	
	protected void setLayoutSuspended(boolean doSuspend) {
		this.layoutSuspended = doSuspend;
	}

	protected boolean isLayoutSuspended() {
		return layoutSuspended;
	}

	protected void notifyItemsAdded(ColumnItem[] items) {
		if (controller != null)
			controller.notifyAdded(this, items);
	}

	protected void notifyItemsRemoved(ColumnItem[] items) {
		if (controller != null)
			controller.notifyRemoved(this, items);
	}

	protected void notifyItemsMoved(ColumnItem[] items) {
		if (controller != null)
			controller.notifyChanged(this, items);
	}

	/**
	 * Compares by identity, not equals. Returns false without a controller or when it has no
	 * children array.
	 */
	protected boolean containsItem(ColumnItem item) {
		if (controller == null)
			return false;
		ColumnItem[] items = controller.getChildren();
		if (items == null)
			return false;
		for (int i = 0; i < items.length; i++)
			if (items[i] == item)
				return true;
		return false;
	}

	protected void addTab() {
		Container client = getParent();
		if (client instanceof ThumbnailPanel) {
			((ThumbnailPanel) client).getModel().addTab(model);
			((ThumbnailPanel) client).repaint();
		} else {
			throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
		}
	}

	protected void removeTab() {
		Container client = getParent();
		if (client instanceof ThumbnailPanel) {
			((ThumbnailPanel) client).getModel().removeTab(model);

		} else {
			throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
		}
	}

	/**
	 * The item panel is laid out before the viewport so the viewport sees the panel's new size.
	 */
	protected void setItemLayout(LayoutManager lm) {
		itemPanel.setLayout(lm);
		itemPanel.doLayout();
		scrollPane.getViewport().doLayout();
	}

	public String getTitle() {
		return model.getTitle();
	}

	/**
	 * After the normal layout, the item panel's width is forced to its parent viewport's width and
	 * its height is kept, so items are arranged against the visible width.
	 */
	@Override
	public void doLayout() {
		if (!layoutSuspended) {
			super.doLayout();
			scrollPane.doLayout();
			scrollPane.getViewport().doLayout();
			itemPanel.setSize(new Dimension(itemPanel.getParent().getWidth(),
					itemPanel.getHeight()));
			itemPanel.doLayout();
			header.doLayout();
		}
	}

	/**
	 * A null or empty name, or any exception from the loader, gives the default icon.
	 */
	public Image loadIcon() {
		if (iconName != model.getIconName()) {
			iconName = model.getIconName();
			if (iconName != null && iconName.length() > 0) {
				try {
					icon = ResourceLoader2.getInstance().getIcon(iconName).getImage();
				} catch (Exception e) {
					icon = UiResources.DEFAULT_ICON.getImage();
				}
			} else {
				icon = UiResources.DEFAULT_ICON.getImage();
			}
		}
		return icon;
	}

	@Override
	public void paint(Graphics g) {
		// Skips painting the scroll pane while layout is suspended.
		if (layoutSuspended) {
			g.setColor(this.getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			header.paint(g);
		} else {
			super.paint(g);
		}
	}

	/**
	 * Worked example: a view rect at y 100 with height 200 gives an up zone of y 101 to 114 and a
	 * down zone of y 286 to 299, both bounds exclusive. So p.y 110 sets scrollUpVisible, and p.y
	 * 100 sets neither flag.
	 */
	private void updateScrollZones(Point p) {
		Rectangle viewRect = scrollPane.getViewport().getViewRect();
		if (viewRect.y < p.y && p.y < viewRect.y + DROP_SCROLL_ZONE)
			scrollUpVisible = true;
		else
			scrollUpVisible = false;
		if (viewRect.y + viewRect.height - DROP_SCROLL_ZONE < p.y
				&& p.y < viewRect.y + viewRect.height)
			scrollDownVisible = true;
		else
			scrollDownVisible = false;
	}

	/**
	 * Called by dragEnter, dragOver and drop; the parent's selectable state decides whether drops
	 * are taken.
	 */
	public boolean canAccept() {
		Container client = getParent();
		if (client instanceof ThumbnailPanel) {
			return ((ThumbnailPanel) client).isSelectable();
		} else {
			throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
		}
	}

	/**
	 * Sets the parent's selectable state, which canAccept reads back.
	 */
	public void setToolBarExpanded(boolean isEditable) {
		Container client = getParent();
		if (client instanceof ThumbnailPanel) {
			((ThumbnailPanel) client).setSelectable(isEditable);
		} else {
			throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
		}
	}

	/**
	 * The vertical view position of the viewport serves as the scroll offset; setScrollOffset
	 * always resets x to 0.
	 */
	public int getScrollOffset() {
		return scrollPane.getViewport().getViewPosition().y;
	}

	public void setScrollOffset(int offset) {
		scrollPane.getViewport().setViewPosition(new Point(0, offset));
	}

	// DnD

	public void dragGestureRecognized(DragGestureEvent e) {
		// Grip drags move the whole tab; item panel drags export the selection.
		if (e.getComponent() == header.resizeGrip) {
			// fire group drag
			// no group drag from a list view dialog
			Component c = SwingUtilities.getRoot(this);
			// Group drags are refused when the root window is a ThumbnailDialog in list view.
			if (c instanceof ThumbnailDialog
					&& ((ThumbnailDialog) c).isListView())
				return;
			// clear selection
			if (controller.getRoot() == this)
				controller.clear();
			Container client = getParent();
			if (client instanceof ThumbnailPanel) {
				// Each item's type model is copied into a new ToolBarItemModel with the same id,
				// title, icon and description.
				ToolBarItemModel[] items = new ToolBarItemModel[model.getItemCount()];
				for (int i = 0; i < items.length; i++) {
					ToolBarItemModel item = model.getItem(i).getTypeName();
					items[i] = new ToolBarItemModel(item.getId(), item
							.getTitle(), item.getIcon(), item.getDescription());
				}
				// Passing this as listener makes dragDropEnd run when the drag finishes.
				e.startDrag(DragSource.DefaultMoveDrop,
						new TabGroupTransferable(this, items), this);
			} else {
				throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
			}
		} else if (e.getComponent() == itemPanel && itemPanel.isDragging()) {
			// fire subitem drag
			if (controller.getChildren().length == 0)
				return;
			if (e.getDragAction() == DnDConstants.ACTION_MOVE) {
			}
			// The hash of the parent model's context travels with the items; drop compares it to
			// decide whether a move may remove them from the source tab.
			e.startDrag(DragSource.DefaultCopyDrop, new TabItemsTransferable(
					getSelectionData(), controller.getChildren(),
					((ThumbnailPanel) getParent()).getModel().getContext().hashCode()), this);

		}
	}

	public void dragEnter(DragSourceDragEvent e) {
	}

	public void dragOver(DragSourceDragEvent e) {
	}

	public void dropActionChanged(DragSourceDragEvent e) {
	}

	public void dragExit(DragSourceEvent e) {
	}

	/**
	 * After a successful drop of data with the tab flavor, the header highlight is cleared.
	 */
	public void dragDropEnd(DragSourceDropEvent e) {
		if (e.getDropSuccess()) {
			Transferable data = e.getDragSourceContext().getTransferable();
			int action = e.getDropAction();
			if (action == DnDConstants.ACTION_MOVE) {
			}
			if (data.isDataFlavorSupported(ToolBarTab.TAB_FLAVOR)) {
				header.setSelected(false);
			}
		}
	}

	public void dragEnter(DropTargetDragEvent e) {
		// initialize auto scroller
		if (e.isDataFlavorSupported(ToolBarItemModel.ITEM_ARRAY_FLAVOR)) {
			// Any earlier header scroller is stopped before a new one replaces it, so only one
			// keeps running.
			if (headerAutoScroller != null)
				headerAutoScroller.running = false;

			if (canAccept()) {
				header.setSelected(true);
				headerAutoScroller = new HeaderAutoScroller(this);
				headerAutoScroller.start();
			} else {
				e.rejectDrag();
			}
		} // tab header dnd-ed into the panel
		else if (e.isDataFlavorSupported(ToolBarTab.TAB_FLAVOR)
				|| ((DropTarget) e.getSource()).getComponent() == header) {
			if (canAccept())
				header.setSelected(true);
			else {
				e.rejectDrag();
			}
		}
		// initialize scroll zone calculator
		if (((DropTarget) e.getSource()).getComponent() == itemPanel) {
			if (itemAutoScroller != null)
				itemAutoScroller.running = false;
			updateScrollZones(e.getLocation());
			itemAutoScroller = new AutoScrollThread(this);
			itemAutoScroller.start();
		}
	}

	/**
	 * While accepted, the drop marker follows the pointer for item arrays, and the scroll zones
	 * are recomputed on every move.
	 */
	public void dragOver(DropTargetDragEvent e) {
		if (canAccept()) {
			if (e.isDataFlavorSupported(ToolBarItemModel.ITEM_ARRAY_FLAVOR)) {
				Component client = e.getDropTargetContext().getComponent();
				if (client instanceof ToolbarPanel) {
					((ToolbarPanel) client).showDropMarker(e.getLocation());
				}
			}
			updateScrollZones(e.getLocation());
		} else {
			e.rejectDrag();
		}
	}

	public void dropActionChanged(DropTargetDragEvent e) {
	}

	/**
	 * Leaving the header stops the header scroller, leaving the item panel stops both scrollers;
	 * the highlight and marker are always cleared.
	 */
	public void dragExit(DropTargetEvent e) {

		if (((DropTarget) e.getSource()).getComponent() == header) {
			if (headerAutoScroller != null)
				headerAutoScroller.running = false;
			headerAutoScroller = null;
		} else if (((DropTarget) e.getSource()).getComponent() == itemPanel) {
			if (itemAutoScroller != null)
				itemAutoScroller.running = false;
			itemAutoScroller = null;
			if (headerAutoScroller != null)
				headerAutoScroller.running = false;
			headerAutoScroller = null;
		}
		header.setSelected(false);
		itemPanel.hideDropMarker();
	}

	/**
	 * Both the reject path and the accept path first hide the marker, stop both scrollers and
	 * clear the highlight.
	 */
	public void drop(DropTargetDropEvent e) {
		if (!canAccept()) {
			itemPanel.hideDropMarker();
			if (itemAutoScroller != null)
				itemAutoScroller.running = false;
			itemAutoScroller = null;
			if (headerAutoScroller != null)
				headerAutoScroller.running = false;
			headerAutoScroller = null;
			header.setSelected(false);
			e.rejectDrop();
			return;
		}
		itemPanel.hideDropMarker();
		if (itemAutoScroller != null)
			itemAutoScroller.running = false;
		itemAutoScroller = null;
		if (headerAutoScroller != null)
			headerAutoScroller.running = false;
		headerAutoScroller = null;
		header.setSelected(false);

		// The item path handles items from another tab and reordering inside this tab; the group
		// path inserts a whole tab.
		if (e.isDataFlavorSupported(ToolBarItemModel.ITEM_ARRAY_FLAVOR)) {
			try {
				Transferable tr = e.getTransferable();
				ToolBarTab tab = (ToolBarTab) tr
						.getTransferData(ToolBarTab.TAB_FLAVOR);
				ToolBarItemModel[] dndItems = (ToolBarItemModel[]) tr
						.getTransferData(ToolBarItemModel.ITEM_ARRAY_FLAVOR);
				if (dndItems == null) {
					e.dropComplete(false);
				}
				ColumnSelector c = null;
				c = ((ThumbnailPanel) getParent()).getModel();
				boolean acceptable = true;

				// Every item is checked, and one refusal from the selector rejects the whole drop.
				for (int i = 0; i < dndItems.length; i++) {
					acceptable &= c.accepts(dndItems[i]);
				}

				if (acceptable) {
					e.acceptDrop(e.getDropAction());

					String[] names;

					// items coming from another tab
					if (!tab.getName().equals(model.getName())) {
						names = new String[dndItems.length];
						for (int i = 0; i < dndItems.length; i++) {
							names[i] = dndItems[i].getTitle();
						}

						Container client = getParent();
						if (client instanceof ThumbnailPanel) {
							// The insert position defaults to the end and becomes the index under
							// the pointer when the drop landed on the item panel.
							int position = model.getItemCount();
							if (e.getDropTargetContext().getComponent() instanceof ToolbarPanel) {
								position = itemPanel.indexAt(e.getLocation());
							}
							Integer hashCode = (Integer) tr
									.getTransferData(ToolBarTab.HASHCODE_FLAVOR);
							// Only a move from the same context removes the items from the source
							// tab; a copy, or a drag from another context, leaves the source as it
							// was.
							if (e.getDropAction() == DnDConstants.ACTION_MOVE
									&& hashCode.intValue() == ((ThumbnailPanel) getParent()).getModel().getContext().hashCode()) {
								ColumnView ts = c
										.findTab(tab);
								if (ts != null) {
									// Items this model already contains stay in the source tab.
									// Dragging A and B when B is already here removes only A from
									// the source.
									Vector vec = new Vector();
									for (int i = 0; i < dndItems.length; i++) {
										if (!model.contains(dndItems[i])) {
											vec.addElement(dndItems[i]);
										}
									}
									ToolBarItemModel[] movedItems = new ToolBarItemModel[vec.size()];
									vec.toArray(movedItems);
									ts.removeItems(movedItems);
								}
							}
							model.insertItems(dndItems, position);

							// The inserted items are looked up again as ColumnItems so the
							// controller is told what was added.
							ColumnItem[] items = model.findItems(dndItems);
							notifyItemsAdded(items);
						} else {
							throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
						}
						e.dropComplete(true);
					} // items reordered within this tab
					else {
						// Reordering moves the dragged items to the index under the pointer.
						int index = itemPanel.indexAt(e.getLocation());

						Container client = getParent();
						if (client instanceof ThumbnailPanel) {
							model.moveItems(dndItems, index);
							ColumnItem[] items = model.findItems(dndItems);
							notifyItemsMoved(items);						
						} else {
							throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
						}
						// Reports no success, so the source's dragDropEnd skips its branch for
						// this reorder.
						e.dropComplete(false);
					}
				} else {
					e.rejectDrop();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				e.dropComplete(false);
			}
		} else {
			// A group is accepted as a move before its data is read. A group with this tab's name
			// changes nothing; any other is inserted at this tab's index in the parent.
			if (e.isDataFlavorSupported(ToolBarGroup.GROUP_FLAVOR)) {
				try {
					e.acceptDrop(DnDConstants.ACTION_MOVE);
					ToolBarGroup tab = (ToolBarGroup) e.getTransferable().getTransferData(
							ToolBarGroup.GROUP_FLAVOR);
					// same group select
					if (tab.getTab().getName().equals(model.getName())) {
						e.dropComplete(false);
						header.setSelected(false);
						return;
					}
					if (!(getParent() instanceof ThumbnailPanel)) {
						e.dropComplete(false);
						header.setSelected(false);
						throw new RuntimeException(NOT_IN_TOOLBAR_MESSAGE);
					}
					ThumbnailPanel client = (ThumbnailPanel) getParent();
					ColumnSelector ts = client.getModel();
					ts.insertTab(tab.getTab(), client
							.indexOfItem(this), tab.getItems());
					e.dropComplete(true);
				} catch (Exception ex) {
					ex.printStackTrace();
					e.dropComplete(false);
				}
			}
		}
	}

}
