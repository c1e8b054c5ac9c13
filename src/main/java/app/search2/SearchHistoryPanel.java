/*
 * Scrollable list of past searches backed by SearchHistoryManager. subscribe asks the manager for
 * the list and listens for changes. Each delivered array is wrapped as TreeItems in the model, and
 * the first row is selected and scrolled into view. A left click on a row fires historyClicked
 * with that row's SearchHistoryEntry. unsubscribe stops listening and empties the list.
 */
package app.search2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.notifications.ui.NotificationPanel;
import app.notify.SelritiaPanel;
import app.ui.menu.ReorderableListModel;
import app.tree.TreeItem;

public class SearchHistoryPanel extends JScrollPane implements MouseListener, PropertyChangeListener, HistoriesListener {

    public static final String historyClickedProperty = "historyClicked";

    private final NotificationPanel searchContext;
    private final ArrayList<TreeItem> histories;
    private final ReorderableListModel<TreeItem> historyModel;
    private final JList historyList;

    public SearchHistoryPanel(NotificationPanel searchContext) {
        super();
        this.searchContext = searchContext;
        // The model is built over this list, and each change made to the list here is followed by
        // a model refresh.
        this.histories = new ArrayList<>(50);
        this.historyModel = new ReorderableListModel<>(this.histories);
        this.historyList = new JList(this.historyModel);
        this.historyList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.historyList.setCellRenderer(new SearchHistoryCellRenderer());
        setViewportView(this.historyList);
        this.historyList.addMouseListener(this);
    }

    public void subscribe() {
        this.historyList.clearSelection();
        SearchHistoryManager manager = SearchHistoryManager.getInstance(this.searchContext);
        // The manager may answer at once from its cache or later through its load callback. Either
        // way, onHistories fills the list.
        manager.requestHistories(this);
        manager.addListener(SearchHistoryManager.historiesChangedProperty, this);
    }

    public void unsubscribe() {
        SearchHistoryManager manager = SearchHistoryManager.getInstance(this.searchContext);
        manager.removeListener(SearchHistoryManager.historiesChangedProperty, this);
        this.historyList.clearSelection();
        this.histories.clear();
        this.historyModel.refresh();
    }

    @Override
    public void onHistories(SearchHistoryEntry[] entries) {
        fillModel(entries);
        // Nothing is selected when the list is empty.
        if (!this.histories.isEmpty()) {
            int first = 0;
            this.historyList.setSelectedIndex(first);
            Rectangle r = this.historyList.getCellBounds(first, first);
            this.historyList.scrollRectToVisible(r);
        }
    }

    private void fillModel(SearchHistoryEntry entries[]) {
        this.histories.clear();

        if (entries != null && entries.length > 0) {
            for (SearchHistoryEntry e : entries) {
                String words = e.getWords();
                // The entry itself is kept as the user object, and both the renderer and the click
                // handler read it back.
                TreeItem item = new TreeItem(words, null, e);
                this.histories.add(item);
            }
        }

        this.historyModel.refresh();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Object src = event.getSource();
        String property = event.getPropertyName();

        if ((src instanceof SearchHistoryManager)
                && SearchHistoryManager.historiesChangedProperty.equals(property)) {
            // While a click is being reported, change events are ignored, so the list is not
            // refilled and its selection not reset in the middle of the click.
            if (!this.suppressEvents) {
                this.historyList.clearSelection();
                SearchHistoryManager manager = (SearchHistoryManager) src;
                manager.requestHistories(this);
            }
        }
    }

    private boolean suppressEvents = false;

    @Override
    public void mouseClicked(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event)) {
            Object source = event.getSource();
            if (source == this.historyList) {
                Point point = event.getPoint();
                // Only a non-negative index is used.
                int index = SelritiaPanel.indexAt(this.historyList, point);
                if (index >= 0) {
                    TreeItem item = this.histories.get(index);
                    Object user = item.getUserObject();
                    // The previous flag value is restored in finally, so nested or failing
                    // listeners leave the flag as it was.
                    boolean was = this.suppressEvents;
                    this.suppressEvents = true;
                    try {
                        firePropertyChange(historyClickedProperty, null, user);
                    } finally {
                        this.suppressEvents = was;
                    }
                }
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent event) {
    }

    @Override
    public void mouseReleased(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    @Override
    public void mouseExited(MouseEvent event) {
    }
}
