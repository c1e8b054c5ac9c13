/*
 * Drives the notification share panel: a search bar over a paged notification list, and a detail
 * area in the owner's list panel that holds one NotificationView at a time. Once onAttached has
 * built these, the current selection decides the detail view. Scrolling near the bottom requests
 * the next page, and the search field swaps the list for a search history panel until Back is
 * pressed. SyncTask and the callbacks deliver loaded notifications, and run() refreshes the model
 * and applies any pending selection. Most members assume onAttached has run, since it creates the
 * list, the counts panel and the first view.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationList;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.revision.RevisionTableBase;
import app.diagram.dialog.SearchBox;
import app.i18n.LanguageManager;
import app.notification.ScrollPaneView;
import app.notify.NotificationItem;
import app.notify.SelritiaManager;
import app.notify.SelritiaPanel;
import app.notify.ReportView;
import app.notification.overview.NotificationCountsPanel;
import app.notification.overview.OverviewPanel;
import app.search2.SearchHistoryEntry;
import app.search2.SearchHistoryManager;
import app.search2.SearchHistoryPanel;
import app.ui.menu.ReorderableListModel;
import app.widgets.CancelButtonListener;
import app.util.UiScale;

public class NotificationPanel2 implements ActionListener, AdjustmentListener,
		MouseListener, PropertyChangeListener, Runnable,
		ListSelectionListener, SharePanelListener
{

	private static final String HISTORY_TITLE = "Show Search History";
	/**
	 * Both sizes are scaled once, when the class loads.
	 */
	private static final int SEARCH_GAP = UiScale.getInstance().scale(10);
	private static final int SEARCH_WIDTH = UiScale.getInstance().scale(195);

    JList notificationList;
    ArrayList<NotificationItem> notifications;
    private ReorderableListModel<NotificationItem> listModel;
    private NotificationCountsPanel countsPanel;
    private JScrollBar scrollBar;
    private OverviewPanel replyPane;

    /**
     * The view shown in the detail area. Only setView changes it, which keeps deactivate and
     * activate paired.
     */
    private NotificationView currentView = null;
    final NotificationPanel owner;
    private SearchBox searchField;
    private boolean searchActive = false;
    private JPanel searchBar;
    private JButton backButton;

    /**
     * The notification scroll pane, kept so that it can be swapped back in place of the history
     * panel.
     */
    private Component listPane;
    private SearchHistoryPanel historyView = null;

    /**
     * Item that run() selects on its next refresh and then clears.
     */
    Object pendingSelection = null;
	/**
	 * Last scroll position seen, so that only downward scrolling triggers paging.
	 */
	private int lastScrollValue = 0;
	/**
	 * Set by loadMore. While it is true, scrolling requests no further page.
	 */
	boolean loadingMore = false;
	private ScrollPaneView diagramView;
	private app.notification.NotificationPanel diagramPanel;
	/**
	 * Raised by clearListSelection so that its own clearing does not reach showSelectedDetail.
	 */
	private boolean ignoreSelection = false;
	private ViewersPanel detailsView = null;
	private ReportView reportView = null;

	app.search2.SearchResultsPane historyPanel = null;

    public NotificationPanel2(NotificationPanel owner) {
        this.owner = owner;
    }

    /**
     * Reloads the current view, which is null until onAttached calls setView.
     */
    public void onActivate() {
    	currentView.reload();

    }
    /**
     * When the selected item is unread, asks the diagram panel to open it and listens for
     * "notificationOpened". propertyChange then marks the item read.
     */
    public void onDeactivate() {
        Object selection = notificationList.getSelectedValue();
        if(selection instanceof NotificationItem) {
        	if(((NotificationItem) selection).isUnread()) {
        		diagramPanel.openNotification(true, true);
        		diagramPanel.addPropertyChangeListener("notificationOpened", this);
        	}
        } 
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		if(source == diagramPanel) {
        	if("notificationOpened".equals(evt.getPropertyName())) {
        		// The listener is removed first, so each registration from onDeactivate handles
        		// exactly one opening.
        		diagramPanel.removePropertyChangeListener("notificationOpened", this);
        		Object value = evt.getNewValue();
		        if(value instanceof NotificationItem) {
		        	NotificationItem notification = (NotificationItem) value;
		        	notification.setUnread(false);
		        	// Only that item's own cell is repainted, and only if the item is still in the
		        	// list.
		        	int index = notifications.indexOf(notification);
		        	if(index >= 0) {
		        		Rectangle cell = notificationList.getCellBounds(index, index);
		        		notificationList.repaint(cell);
		        	}
		        }
        	}
        }
        else if(source == searchField) {
        	String name = evt.getPropertyName();
        	// Confirming goes through applySearch, while clicking the icon enters search mode and
        	// shows the history.
        	if("searchConfirmed".equals(name)) {
        		applySearch();
        	}
        	else if("iconClicked".equals(name)) setSearchMode(true);
        }
        else if(source == historyView) {
        	if("historyClicked".equals(evt.getPropertyName())) {
	        	Object value = evt.getNewValue();
	        	if(value instanceof SearchHistoryEntry) {
	        		// A history entry is searched again directly, skipping applySearch's
	        		// empty-text check.
	        		String keywords = ((SearchHistoryEntry) value).getWords(); 
	        		searchField.setText(keywords);
	        		runSearch(keywords);
	        	}
        	}
        }
    }

	/**
	 * Empty or null text does not search; it opens search mode so the history is shown instead.
	 */
	private void applySearch() {
		String keywords = searchField.getText();
		if(keywords != null && keywords.length() > 0) runSearch(keywords);
		else setSearchMode(true);
	}

	/**
	 * The keywords are recorded in the history before the service search starts, and
	 * SearchResultCallback receives the same keywords.
	 */
	private void runSearch(String keywords) {
		SearchHistoryManager.getInstance(owner).recordSearch(keywords);
		owner.getContext().getService().search(owner.getDelegate(), keywords, new SearchResultCallback(this, keywords));
	}

	/**
	 * The results pane is created once and reused. runWhenReady starts a notification fetch and
	 * gives the pane to its callback as the task.
	 */
	void showHistory() {
		if(historyPanel == null) {
			historyPanel = new app.search2.SearchResultsPane(owner, this);
		}
		runWhenReady(historyPanel);
	}

	/**
	 * Views are compared by identity, so setting the current view again does nothing. The old view
	 * is deactivated before its component leaves the owner, and the new one is activated before
	 * its component is added. Passing null just removes the old view.
	 */
	public void setView(NotificationView view) {
		if(view != currentView) {
			if(currentView != null) {
				currentView.deactivate();
				owner.removeItem(currentView.getComponent());
			}
			currentView = view;
			if(currentView != null) {
				currentView.activate();
				owner.addItem(currentView.getComponent());
			}
		}
	}

	/**
	 * Does nothing when the mode is unchanged. In search mode the icon is not clickable, has no
	 * tooltip, and Back is visible; leaving the mode reverses all three.
	 */
	public void setSearchMode(boolean search) {
		if(search != searchActive) {
			searchActive = search;
			searchField.setIconClickable(!searchActive);
			updateSearchIcon();
			backButton.setVisible(searchActive);
			updateHistoryView();
		}
	}

	/**
	 * Each entry into search mode subscribes the history panel and adds the historyClicked
	 * listener, and each exit undoes both, so repeated toggling stays balanced. Exiting before a
	 * history panel exists swaps nothing.
	 */
	private void updateHistoryView() {
		if(searchActive) {
			if(historyView == null) {
				historyView = new SearchHistoryPanel(owner);
			}
			swapComponent(listPane, historyView);
			historyView.subscribe();
			historyView.addPropertyChangeListener("historyClicked", this);
		}
		else {
			if(historyView != null) {
				historyView.unsubscribe();
				historyView.removePropertyChangeListener("historyClicked", this);
				swapComponent(historyView, listPane);
			}
		}
	}

	/**
	 * Acts only when the replaced component has a parent, and does nothing otherwise. The
	 * replacement always goes to BorderLayout.CENTER, so the parent must use a BorderLayout.
	 */
	private static void swapComponent(Component replaced, Component replacement) {
		Container container = replaced.getParent();
		if(container != null) {
			container.remove(replaced);
			container.add(BorderLayout.CENTER, replacement);
			container.invalidate();
			container.validate();
			container.repaint();
		}
	}

    /**
     * Puts the search bar in the north of the share panel and the list pane in its center. It then
     * fills the owner's list panel, making an OverviewPanel over a new counts panel the first
     * view. listPane must exist before search mode can swap it out.
     */
    public void onAttached(SharePanel panel) {
        JPanel container = panel.getContentPanel();
        container.setLayout(new BorderLayout());
        container.add(BorderLayout.NORTH, createSearchBar());
        listPane = createListPane();
        container.add(BorderLayout.CENTER, listPane);
        container.invalidate();
        container.validate();
        container.repaint();

        NotificationPanel panelOwner = panel.getOwner();

        JPanel orientationContainer = panelOwner.getListPanel();
        orientationContainer.setLayout(new BorderLayout());
        replyPane = new OverviewPanel(countsPanel = new NotificationCountsPanel(), panelOwner);
        setView(replyPane);
        replyPane.setBorder(null);
        CancelButtonListener.install(replyPane); 

        orientationContainer.invalidate();
        orientationContainer.validate();
        orientationContainer.repaint();
    }

    private Component createSearchBar() {
		searchBar = new JPanel();
		// A width of 0 leaves the width to the layout, so only the scaled 40 pixel height matters.
		Dimension size = new Dimension(0, 40);
		searchBar.setPreferredSize(UiScale.getInstance().scale(size));
		searchBar.setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.0;

		LanguageManager language = LanguageManager.getInstance();
		backButton = new JButton(language.translate("Back"));
		backButton.addActionListener(this);
		backButton.setVisible(false);
		// Back sits in column 0 at the line start with a left gap, and stays hidden until search
		// mode.
		constraints.insets.left = SEARCH_GAP;
		searchBar.add(backButton, constraints);

		constraints.insets.left = 0;
		constraints.gridx++;
		constraints.insets.right = SEARCH_GAP;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_END;
		// Column 1 takes all extra width and anchors at the line end, so the field stays at the
		// right edge with a right gap.
		constraints.weightx = 1.0;
		searchField = new SearchBox();
		Dimension dim = searchField.getPreferredSize();
		// Only the width is fixed; the field keeps its own preferred height.
		dim.width = SEARCH_WIDTH;
		searchField.setPreferredSize(dim);
		searchField.setIconClickable(true);
		updateSearchIcon();
		searchField.addPropertyChangeListener("searchConfirmed", this);
		searchField.addPropertyChangeListener("iconClicked", this);
		searchBar.add(searchField, constraints);

		return searchBar;
	}

	private void updateSearchIcon() {
		String toolTip;
		if(searchActive) toolTip = null;
		else toolTip = LanguageManager.getInstance().translate(HISTORY_TITLE);
		searchField.setIconToolTip(toolTip);
	}

    private Component createListPane() {
        // notifications (initial capacity 50), listModel and notificationList are all created in
        // this one expression.
        JScrollPane pane = new JScrollPane(notificationList = new NotificationList(this, listModel = new ReorderableListModel<NotificationItem>(notifications = new ArrayList<NotificationItem>(50))));
        CancelButtonListener.install(pane);
        notificationList.setCellRenderer(new NotificationCellRenderer());
        pane.setBorder(null);
        scrollBar = pane.getVerticalScrollBar();
        scrollBar.addAdjustmentListener(this);
        notificationList.addListSelectionListener(this);
        // Single selection, so showSelectedDetail always deals with at most one item.
        notificationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        notificationList.addMouseListener(this);
		return pane;
    }

    /**
     * Switching back to the overview first makes the current view deactivate and leave the owner.
     * Only then are both containers emptied and the title cleared.
     */
    public void onDetached(SharePanel panel) {
        setView(replyPane);
        JPanel container = panel.getContentPanel();
        container.removeAll();
        container.invalidate();
        container.validate();
        container.repaint();

        NotificationPanel panelOwner = panel.getOwner();
        panelOwner.getTitleLabel().setText(null);
        JPanel orientationContainer = panelOwner.getListPanel();
        orientationContainer.removeAll();
        orientationContainer.invalidate();
        orientationContainer.validate();
        orientationContainer.repaint();
    }

    public void addNotifications(TWKNotificationList list) {
        // countsPanel is created in onAttached, so this must not be called before it.
        countsPanel.updateCounts(list);
    }

	/**
	 * The lock covers only creating and starting the SyncTask thread, not the work that thread
	 * does.
	 */
	public synchronized void loadNotifications(TWKNotification[] notifications, boolean scrollToTop) {
		new SyncTask(this, scrollToTop, notifications).start();
    }

	/** The list item of a notification: createNotification. */
	NotificationItem wrap(TWKNotification notification, boolean scrollToTop) {
		return createNotification(notification, scrollToTop);
	}

	private NotificationItem createNotification(TWKNotification notification, boolean scrollToTop) {
		return new NotificationItem(notification, scrollToTop);
	}

	/**
	 * Refreshes the model and then applies pendingSelection once. The item is selected, without
	 * scrolling, only if it is still in notifications and not already selected, and the field is
	 * cleared in every case. Selecting it fires valueChanged, which may change the detail view.
	 * Owner listeners are then told "notificationRefreshed".
	 */
	public void run() {
        listModel.refresh();
        if(pendingSelection != null) {
        	if(notificationList.getSelectedValue() != pendingSelection && notifications.contains(pendingSelection))
        		notificationList.setSelectedValue(pendingSelection, false);
        	pendingSelection = null;
        }
        owner.firePropertyChange("notificationRefreshed", false, true);
    }

    /**
     * A page is requested only while scrolling down, not during a drag, and not while a page is
     * loading. With value 700, extent 250 and maximum 1000, 700 + 250 + 50 = 1000 reaches the
     * maximum and loads; at 690 the sum is 990 and nothing happens. lastScrollValue is updated
     * only when the guards pass.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
    	if(!loadingMore && !scrollBar.getValueIsAdjusting()) {
    		int value = scrollBar.getValue();
    		// load the next page when scrolling down close to the end of the list
    		if(value > lastScrollValue) {
	    		int filledHeight = value + scrollBar.getModel().getExtent() + 50;
	    		int maxHeight = scrollBar.getMaximum();
	    		if(filledHeight>=maxHeight) loadMore();
    		}
    		lastScrollValue = value;
		}
    }

	/**
	 * Calls SelritiaManager.getInstance for the session and discards the result. It then fetches
	 * notifications with a ListNotificationsCallback that carries the task.
	 */
	void runWhenReady(Runnable task) {
		RevisionTableBase context = owner.getContext();
		SelritiaManager.getInstance(context.getSession());
		context.getService().fetch(owner.getDelegate(), new ListNotificationsCallback(this, task));
	}

    /**
     * An empty list requests nothing and leaves loadingMore false. Otherwise the last item's
     * update date is the cutoff passed to fetchBefore.
     */
    final void loadMore() {
    	int size = notifications.size();
    	if(size>0) {
    		NotificationItem last = notifications.get(size - 1);
    		loadingMore = true;
    		owner.getContext().getService().fetchBefore(owner.getDelegate(), last.getNotification().getUpdateDate(), new NotificationsCallback(this));
    	}
	}

	public void valueChanged(ListSelectionEvent evt) {
		Object source = evt.getSource();
		// Ignores adjusting events and any event raised during clearListSelection.
		if(source == notificationList && !evt.getValueIsAdjusting() && !ignoreSelection) {
			showSelectedDetail();
		}
	}

	/**
	 * Marks the selected item read. Types 6, 1 and 5 with a diagram id go to the diagram view,
	 * which is created on first use, and the diagram panel is updated with the item. Other types
	 * keep the current view, but if that is the diagram view its notification is cleared. With no
	 * selection, the reply pane is shown.
	 */
	private void showSelectedDetail() {
		Object element = notificationList.getSelectedValue();
		JPanel orientationContainer = owner.getListPanel();
		if(element instanceof NotificationItem) {
			NotificationItem notification = (NotificationItem) element;
    		notification.setUnread(false);
        	TWKNotification entity = notification.getNotification();
        	int type = entity.getType();
        	// these notification types are shown in the diagram view
        	if(entity.getDiagramId() != null && (type == 6 || type == 1 || type == 5)) {
        		if(currentView != diagramPanel) {
        			if(diagramPanel == null) {
        				// The panel and its scroll wrapper are created together, so diagramView is
        				// non-null whenever diagramPanel is.
        				diagramPanel = new app.notification.NotificationPanel(owner);
        				diagramView = new ScrollPaneView(diagramPanel);
        				diagramView.setBorder(null);
        				CancelButtonListener.install(diagramView);
        			}
        			setView(diagramView);
        		}
    			diagramPanel.updateNotification(notification, null);
	    		orientationContainer.invalidate();
	            orientationContainer.validate();
	            orientationContainer.repaint();
	    		
        	}
        	else {
        		if(currentView == diagramView && diagramView != null) {
        			diagramPanel.setNotification((NotificationItem)null);
        			orientationContainer.invalidate();
		            orientationContainer.validate();
		            orientationContainer.repaint();
        		}
        	}
        }
        else {
        	setView(replyPane);
        }
	}

    /**
     * Back clears the text and leaves search mode, so the list returns. It then redisplays the
     * detail for the current selection, or the reply pane if nothing is selected.
     */
    public void actionPerformed(ActionEvent e) {
    	Object source = e.getSource();
    	if(source == backButton) {
    		searchField.setText(null);
    		setSearchMode(false);
    		showSelectedDetail();
    	}
    }

	/**
	 * Replies are dropped until a diagram-type selection has created the diagram panel.
	 */
	public void onReplies(TWKTopicReply[] replys) {
		if(diagramPanel != null) {
			diagramPanel.addReplies(replys);
		}
	}

	/**
	 * Reacts only to a single left click on a row that is already selected. The row index is used
	 * directly on notifications, so the rows are taken to follow the order of notifications.
	 */
	public void mouseClicked(MouseEvent e) {
		if(e.getSource() == notificationList && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
			int index = SelritiaPanel.indexAt(notificationList, e.getPoint());
			if(index>=0 && notificationList.isSelectedIndex(index)) {
				NotificationItem item = notifications.get(index);
				if(item.isUnread()) {
					item.setUnread(false);
					Rectangle cell = notificationList.getCellBounds(index, index);
					notificationList.repaint(cell);
					diagramPanel.openNotification(true, true);
				}
			}
		}
	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	/**
	 * Pushes the owner's current account id into the current view.
	 */
	public void refreshView() {
		currentView.setAccountId(owner.getAccountId());
	}

	/**
	 * Unlike clearListSelection, this lets valueChanged run, which switches the detail area to the
	 * reply pane.
	 */
	public void clearSelection() {
		notificationList.clearSelection();
	}

	/**
	 * notDetailsView is true when the report view does not exist yet or is not current. Without
	 * toggleView, a call while the report is shown does nothing; with it, the details are reloaded
	 * for the owner's account id. The details and report views are created together, once, using
	 * the account id current at that time.
	 */
	public void showDetail(boolean toggleView) {
		boolean notDetailsView = !(reportView != null && currentView == reportView);
		if(toggleView || notDetailsView) {
			if(reportView == null) {
				detailsView = new ViewersPanel(owner.getSession(), owner.getAccountId());
				reportView = new ReportView(detailsView, owner, this);
				CancelButtonListener.install(reportView);
			}
			if(notDetailsView) setView(reportView);
			else {
				detailsView.load(owner.getAccountId());
			}
		}
	}

	/**
	 * Clears the selection without changing the detail view, and does nothing when nothing is
	 * selected. The previous flag is restored in finally, so nested calls and exceptions leave it
	 * as it was.
	 */
	public void clearListSelection() {
		if(notificationList.getSelectedIndex()>=0) {
			boolean backupIgnoreSelection = ignoreSelection;
			ignoreSelection = true;
			try {
				notificationList.clearSelection();
			}
			finally {ignoreSelection = backupIgnoreSelection;}
		}
	}


	/**
	 * Delegates the refresh to the owner's search, with a SearchDoneCallback bound to this panel.
	 */
	public void runRefresh() {
		owner.search(new SearchDoneCallback(this));
	}
}
