/*
 * Adds the path from each recent-files change event to the start page's list, which moves an
 * existing entry to the top or inserts a new one.
 */
package app.startpage;

import java.io.File;

import app.recentfiles.RecentFileEvent;

class RecentFileListener implements app.recentfiles.RecentFileListener {
    final StartPagePanel owner;

    RecentFileListener(StartPagePanel spp) {
        owner = spp;
    }

    public void onRecentFilesChanged(RecentFileEvent recentfileevent) {
        owner.recentList.addRecentFile(new File(recentfileevent.getPath()));
    }
}
