/*
 * Shows a vertical list of RecentFileEntry rows, newest first, capped at the recent-files limit
 * held by the application.
 */
package app.startpage;

import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

class RecentFilesPanel extends JPanel {
    final StartPagePanel owner;

    public RecentFilesPanel(StartPagePanel owner1) {
        super();
        this.owner = owner1;
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void addRecentFile(File file) {
        RecentFileEntry entry = null;
        int i = getComponentCount();
        // Rows are matched with File.equals, and a match is detached and reused, so a file appears
        // at most once. Every child is cast to RecentFileEntry, so only such rows may be added
        // here.
        for (int j = 0; j < i; j++) {
            RecentFileEntry recentfileentry1 = (RecentFileEntry) getComponent(j);
            if (recentfileentry1.getFile().equals(file)) {
                remove(recentfileentry1);
                entry = recentfileentry1;
                break;
            }
        }

        if (entry == null) {
            entry = createEntry(file);
        }
        add(entry, 0);
        int k = owner.owner.getRecentFiles().getMaxCount();
        // Trimming drops rows from the bottom. With a limit of 3 and rows [a, b, c], adding b
        // gives [b, a, c]; adding d gives [d, b, a, c], and then c is removed. A limit of 0
        // removes even the new row.
        while (getComponentCount() > k) {
            remove(getComponentCount() - 1);
        }
        updateUI();
    }

    private RecentFileEntry createEntry(File file) {
        return new RecentFileEntry(this, file);
    }
}
