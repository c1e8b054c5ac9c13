/*
 * Shows topic results as a column of clickable panels with a "more" label beneath, laid out by
 * SearchResultLayout. setResults replaces the column and remembers the query, and appendResults
 * adds the next page and scrolls it into view. More results are requested through
 * ResultActions.onLoadMore, either from a click on the label or from checkAutoLoad once the view
 * reaches the bottom. loadingMore blocks further requests until finishLoading is called, and
 * clicking a topic panel passes its topic to openTopic.
 */
package app.search2;

import com.vp.selritia.model.TWKSelritiaSearchResultData;
import com.vp.selritia.model.TWKSearchTopicResult;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import app.dependents.AttributeGroup;
import app.util.UiScale;

public class SearchResultPanel extends JComponent implements ActionListener, MouseListener {

    /**
     * Margins and gaps are scaled once, when the class loads.
     */
    static final int topMargin = UiScale.getInstance().scale(20);
    static final int leftMargin = UiScale.getInstance().scale(35);
    static final int rightReserve = UiScale.getInstance().scale(40);
    static final int bottomGap = UiScale.getInstance().scale(20);
    static final int itemGap = UiScale.getInstance().scale(20);
    static final int moreGapY = UiScale.getInstance().scale(15);
    static final int moreRightInset = UiScale.getInstance().scale(40);

    final LoadMoreLabel moreLabel;

    private final ResultActions listener;

    public SearchResultPanel(ResultActions listener) {
        super();
        this.listener = listener;
        
        setLayout(null);
        this.moreLabel = new ShowMoreLabel(this);
        // Hidden until a result set reports that more pages exist.
        this.moreLabel.setVisible(false);
        add(this.moreLabel);

        // A single-shot 300 ms timer delays the automatic load. Restarting it while it is running
        // pushes the load further back.
        this.autoLoadTimer = new Timer(300, this);
        this.autoLoadTimer.setRepeats(false);
    }

    @Override
    public void doLayout() {
        layout.layout();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim;
        if (isPreferredSizeSet()) {
            dim = super.getPreferredSize();
        } else {
            // Width 0 leaves the width to the container, and the bottom gap adds space below the
            // laid-out content.
            dim = layout.preferredSize();
            dim.width = 0;
            dim.height += bottomGap;
        }
        return dim;
    }

    /**
     * Initialized before the constructor body runs, like any field initializer.
     */
    private final AttributeGroup layout = new SearchResultLayout(this);

    public void refreshLayout() {
        removeItems();
    }
    TopicResultPanel items[] = null;
    private String query = null;

    private final Timer autoLoadTimer;

    public void setResults(TWKSelritiaSearchResultData results, String query) {
        // Kept so that appended pages are built with the same query.
        this.query = query;
        removeItems();
        if (results != null) {
            TopicResultPanel myItems[] = createItems(results, this.query);
            if (myItems != null && myItems.length > 0) {
                for (TopicResultPanel item : myItems) {
                    add(item);
                }
                this.items = myItems;
            }
        }
        // Called even when results is null, in which case the more label is hidden.
        updateMoreVisibility(results);
        revalidate();
        repaint();
    }

    /**
     * Never returns null. An absent or empty topic list gives an empty array, which callers then
     * skip.
     */
    private TopicResultPanel[] createItems(TWKSelritiaSearchResultData results, String query) {
        TopicResultPanel myItems[] = null;
        if (results != null) {
            TWKSearchTopicResult topics[] = results.getTopics();
            if (topics != null && topics.length > 0) {
                int len = topics.length;
                myItems = new TopicResultPanel[len];
                for (int n = 0; n < len; n++) {
                    TWKSearchTopicResult topic = topics[n];
                    TopicResultPanel item = new TopicResultPanel(topic, query);
                    Cursor hand = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                    item.setCursor(hand);
                    item.addMouseListener(this);
                    myItems[n] = item;
                }
            }
        }
        if (myItems == null) {
            myItems = new TopicResultPanel[0];
        }
        return myItems;
    }

    private void updateMoreVisibility(TWKSelritiaSearchResultData results) {
        boolean visible = (results != null) && results.isHasMore();
        this.moreLabel.setVisible(visible);
    }

    /**
     * Each item is disposed before it is removed, and the array is reset to null even when it was
     * already empty.
     */
    private void removeItems() {
        if (this.items != null) {
            if (this.items.length > 0) {
                for (TopicResultPanel item : this.items) {
                    item.dispose();
                    remove(item);
                }
            }
        }
        this.items = null;
    }

    /**
     * Null results change nothing, not even the more label. The loading flag is left for
     * finishLoading to clear.
     */
    public void appendResults(TWKSelritiaSearchResultData results) {
        if (results != null) {
            TopicResultPanel myItems[] = createItems(results, this.query);
            if (myItems != null && myItems.length > 0) {
                for (TopicResultPanel item : myItems) {
                    add(item);
                }
                addItems(myItems);
                scheduleScroll(myItems);
            }
            updateMoreVisibility(results);
        }
    }

    private void scheduleScroll(TopicResultPanel addedItems[]) {
        // The scroll is queued after revalidate, so it reads the bounds of the new items once they
        // have been laid out.
        revalidate();
        SwingUtilities.invokeLater(new ScrollToBoundsTask(this, addedItems));
    }

    /**
     * Joins the old and new items with the old ones first. Example: 10 existing and 5 new give 15
     * items, with the new ones at 10 to 14.
     */
    private void addItems(TopicResultPanel newItems[]) {
        if (this.items == null || this.items.length == 0) {
            this.items = newItems;
        } else {
            int len1 = this.items.length;
            int len2 = newItems.length;
            int len3 = len1 + len2;
            TopicResultPanel myItems[] = new TopicResultPanel[len3];
            System.arraycopy(this.items, 0, myItems, 0, len1);
            System.arraycopy(newItems, 0, myItems, len1, len2);
            this.items = myItems;
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event)) {
            Object src = event.getSource();
            if (src instanceof TopicResultPanel) {
                TopicResultPanel item = (TopicResultPanel) src;
                TWKSearchTopicResult topic = item.getTopic();
                this.listener.openTopic(topic);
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

    /**
     * Example: with height 1000 and a visible rect at y 700 with height 300, bottom is 1000, so
     * the timer restarts. Each further call made while the view stays at the bottom delays the
     * load again.
     */
    public void checkAutoLoad() {
        if (this.moreLabel.isVisible()) {
            Rectangle r = getVisibleRect();
            int bottom = r.y + r.height;
            int max = getHeight();
            if (bottom >= max) {
                this.autoLoadTimer.restart();
            }
        }
    }

    private boolean loadingMore = false;

    final void loadMore() {
        if (!this.loadingMore) {
            this.loadingMore = true;
            // Stopped so that a pending automatic load does not fire right after a load started by
            // a click.
            if (this.autoLoadTimer.isRunning()) {
                this.autoLoadTimer.stop();
            }
            this.moreLabel.setLoading(true);
            this.listener.onLoadMore();
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        if (src == this.autoLoadTimer) {
            loadMore();
        }
    }

    /**
     * Makes loadMore work again and restores the "More results" text.
     */
    public void finishLoading() {
        this.loadingMore = false;
        this.moreLabel.setLoading(false);
    }
}
