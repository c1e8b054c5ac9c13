/*
 * Opens a repository browser for a UrlMergePanel's URL combo box and writes the picked item back
 * into the box. The browser is rooted at the parent of the panel's item. It starts at the selected
 * URL made relative to the panel's base URL, or with a null start when nothing is selected.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import app.util.PathUtils;
import app.vcs.model.AbstractItem;

class BrowseUrlListener implements ActionListener {
    final UrlMergePanel owner;

    final JComboBox box;

    BrowseUrlListener(final UrlMergePanel owner, final JComboBox box) {
        this.owner = owner;
        this.box = box;
    }

    public void actionPerformed(final ActionEvent event) {
        String startUrl = null;
        if (box.getSelectedItem() != null) {
            final String selUrl = box.getSelectedItem().toString();
            if (selUrl != null) {
                startUrl = PathUtils.relativePath(owner.getBaseUrl(), selUrl);
            }
        }
        final AbstractItem target = RevisionPicker.showBrowser(owner.getParentWindow(), owner.item
                .getParent(), owner.context, startUrl);
        // A null result leaves the box as it was; otherwise formatRevision supplies the URL text
        // that getFromUrl later reads.
        if (target != null) {
            final String url = owner.formatRevision(target);
            box.setSelectedItem(url);
        }
    }

}
