package app.search2;

import com.vp.selritia.model.TWKSearchTopicResult;

/**
 * What the search result list asks of the pane that shows it: open a clicked topic, load the next page.
 */
public interface ResultActions {

    void openTopic(TWKSearchTopicResult topic);

    void onLoadMore();
}
