/*
 * Scrolls the results panel so a batch of newly appended topic panels comes into view. It uses the
 * union of their bounds, made taller by the bottom gap. It needs at least one item, which
 * appendResults guarantees before scheduling it.
 */
package app.search2;

import java.awt.Rectangle;

class ScrollToBoundsTask implements Runnable {

    final SearchResultPanel owner;
    final TopicResultPanel items[];

    ScrollToBoundsTask(SearchResultPanel owner, TopicResultPanel items[]) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        Rectangle r = this.items[0].getBounds();
        int len = this.items.length;
        if (len > 1) {
            for (int n = 1; n < len; n++) {
                TopicResultPanel item = this.items[n];
                r.add(item.getBounds());
            }
        }
        r.height += SearchResultPanel.bottomGap;
        this.owner.scrollRectToVisible(r);
    }

}
