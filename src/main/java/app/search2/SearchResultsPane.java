/*
 * Shows search hits in a scrolling SearchResultPanel and connects them to two notification panels:
 * viewModel holds the title and opens a chosen topic, and progress switches search mode and runs
 * refreshes. The list is built with this pane as its ResultActions. Many public methods only
 * forward to one another, for example activate to showSearchTitle, deactivate to clearResults and
 * onLoadMore to finishLoading. openTopic turns a topic into a DiagramRequest through
 * TopicResultPanel.describe and hands it to viewModel.openDetail. Scrolling down, through the
 * vertical scroll bar or the mouse wheel, asks the list to check whether to load more.
 */
package app.search2;

import com.vp.selritia.model.TWKSearchTopicResult;
import com.vp.selritia.model.TWKSelritiaSearchResultData;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.notifications.ui.NotificationPanel;
import app.notifications.ui.NotificationPanel2;
import app.notifications.ui.NotificationView;
import app.navigation.DiagramRequest;
import app.widgets.CancelButtonListener;

/**
 * Container for search results.
 *
 */
public class SearchResultsPane extends JScrollPane implements AdjustmentListener, MouseWheelListener,
    NotificationView, Runnable, ResultActions
{
    private static final String SEARCH_TITLE = "Search Results";

    private final NotificationPanel viewModel;

    private final SearchResultPanel resultsList;
    private final NotificationPanel2 progress;

    public SearchResultsPane(NotificationPanel viewModel, NotificationPanel2 progress)
    {
        this.viewModel = viewModel;
        this.progress = progress;
        resultsList = new SearchResultPanel(this);

        setViewportView(resultsList);

        CancelButtonListener.install(this);

        setBorder(null);

        // The listeners are added after resultsList is assigned and placed in the viewport, so
        // scroll events never find it unset.
        getVerticalScrollBar().addAdjustmentListener(this);
        addMouseWheelListener(this);
    }

    public JComponent asComponent()
    {
        return this;
    }

    public void setStatus(String status)
    {}

    public void onClose()
    {}

    /**
     * Asks the list to refresh its layout, clears the title to null and leaves search mode.
     */
    public void clearResults()
    {
        resultsList.refreshLayout();
        viewModel.setTitle(null);
        progress.setSearchMode(false);
    }

    public void showSearchTitle()
    {
        viewModel.setTitle(LanguageManager.getInstance().translate(SEARCH_TITLE));
        progress.setSearchMode(true);
    }

    public void showResults(TWKSelritiaSearchResultData results, String keyword)
    {
        // Scrolls back to the top before a new result set, so a fresh search does not open at the
        // old offset; the one-argument overload appends instead.
        getViewport().setViewPosition(new Point(0, 0));
        resultsList.setResults(results, keyword);
    }

    public void finishLoading()
    {
        progress.runRefresh();
    }

    /** The next page of the search, which finishLoading asked for. */
    public void showResults(TWKSelritiaSearchResultData results)
    {
        appendResults(results);
    }

    public void hideLoading()
    {
        refreshResults();
    }

    /** Shown once the notifications are listed. */
    public void run()
    {
        progress.setView(this);
    }

    public JComponent getComponent()
    {
        return this;
    }

    public void setTitle(String title)
    {
        viewModel.setTitle(title);
    }

    public void activate()
    {
        showSearchTitle();
    }

    public void deactivate()
    {
        clearResults();
    }

    public void refresh()
    {
        refreshResults();
    }

    public void appendResults(TWKSelritiaSearchResultData results)
    {
        resultsList.appendResults(results);
    }

    public void selectTopic(DiagramRequest descriptor)
    {
        viewModel.openDetail(descriptor);
    }

    public void openTopic(TWKSearchTopicResult topic)
    {
        selectTopic(TopicResultPanel.describe(topic));
    }

    public void onLoadMore()
    {
        finishLoading();
    }

    public void refreshResults()
    {
        resultsList.finishLoading();
    }

    /**
     * Last settled value of the vertical scroll bar, so only a move to a larger value counts as
     * scrolling down.
     */
    private int lastScroll = 0;
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        // Events sent while the thumb is being dragged are skipped, so a drag is judged once it
        // stops adjusting.
        if (!e.getValueIsAdjusting())
        {
            JScrollBar scrollBar = getVerticalScrollBar();
            if (e.getSource() == scrollBar)
            {
                int scrollTo = scrollBar.getValue();
                // Example: a move from 0 to 120 checks auto-load and stores 120; a later move back
                // to 60 only stores 60.
                if (scrollTo != lastScroll)
                {
                    // scrolling down
                    if (scrollTo > lastScroll)
                        resultsList.checkAutoLoad();
                    lastScroll = scrollTo;
                }
            }
        }
    }

    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // The test is exact equality, so only a turn with Ctrl as the sole modifier is skipped;
        // Ctrl with Shift still passes.
        if (e.getModifiersEx() != InputEvent.CTRL_DOWN_MASK)
        {
            // Unlike the scroll bar path, this fires even when the bar cannot move further, such
            // as at the end of the list.
            if (e.getWheelRotation() > 0)
            {
                // scrolling down
                resultsList.checkAutoLoad();
            }
        }
    }
}
