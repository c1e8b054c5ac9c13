/*
 * Deferred handling of a failed or empty element revision search: it reports the result on
 * VersionComparePanel, then asks that panel's controller to close the view.
 */
package app.buy;

import app.model8.ValueItem;

class RightVersionUpdateTask implements Runnable {

    final ValueItem              info;
    final RightVersionPane  owner;

    RightVersionUpdateTask(RightVersionPane owner, ValueItem info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        RevisionUtil.reportSearchResult(owner.owner, info);
        owner.owner.controller.closeView();
    }

}
