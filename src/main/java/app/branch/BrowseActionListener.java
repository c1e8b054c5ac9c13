/*
 * Opens the repository browser from the URL dialog's ... button and copies the picked item's URL
 * back into the text field.
 */
package app.branch;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import app.util.PathUtils;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;

class BrowseActionListener implements ActionListener {
    final String initialPath;
    final JTextField urlField;
    final Component parent;
    final NameMatcher target;
    final UrlInputDialog dialog;

    BrowseActionListener(UrlInputDialog dialog, String initialPath, JTextField urlField, Component parent, NameMatcher target) {
        this.dialog = dialog;
        this.initialPath = initialPath;
        this.urlField = urlField;
        this.parent = parent;
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        AbstractItem item;
        String path;

        // The typed URL, taken relative to initialPath, becomes the name the browser tries to
        // preselect, so the tree opens near what is already typed.
        path = PathUtils.relativePath(initialPath, urlField.getText());
        item = RevisionPicker.showBrowser(parent, target, dialog.repository, path);

        // Cancel yields null and non-remote picks carry no URL, so in both cases the field keeps
        // its text.
        if (item instanceof RemoteItem) {
            urlField.setText(((RemoteItem) item).getUrl());
        }
    }
}
