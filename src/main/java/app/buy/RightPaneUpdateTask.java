/*
 * Deferred handling of a failed or empty revision search: it reports the search result on the
 * compare panel, then asks that panel's controller to close the view.
 */
package app.buy;

import app.model8.ValueItem;

class RightPaneUpdateTask implements Runnable {

    final ValueItem  info;
    final RightComparePane  owner;

    RightPaneUpdateTask(RightComparePane owner, ValueItem info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        RevisionUtil.reportSearchResult(owner.owner, info);
        owner.owner.controller.closeView();
    }

}
