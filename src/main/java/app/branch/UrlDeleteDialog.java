/*
 * Delete dialog for Subversion projects that adds a URL field above the tree and keeps the two in
 * step. Selecting an SvnProject in the tree writes its full URL into the field, and typing a URL
 * selects the matching path under the first repository root it starts with. The syncing and
 * refreshing flags stop each direction from re-triggering the other through the document and
 * selection listeners. Any selected remote item may be deleted, and a comment panel is shown.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextField;

import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.svn2.SvnUrl;
import app.util.PathUtils;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;

/**
 * UrlDeleteDialog.
 */
public class UrlDeleteDialog extends AbstractDeleteBranchDialog {
    private JTextField urlField;
    /**
     * True while selectByUrl changes the tree selection, so updateOkState leaves the URL field
     * alone.
     */
    private boolean syncing;
    /**
     * True while updateOkState writes the URL field, so the resulting document events do not
     * reselect the tree.
     */
    private boolean refreshing;

    /**
     * Create a dlg for subversion.
     *
     * @param branch branch.
     */
    public UrlDeleteDialog(ProjectContext branch) {
        super(branch);
        addUrlPanel();
    }

    @Override
    protected boolean showsComment() {
        return true;
    }

    @Override
    protected boolean canDelete(RemoteItem item) {
        return true;
    }

    private void addUrlPanel() {
        Component pane = createUrlPanel();
        // panel is assigned only in createPanel, so createPanel must already have run during base
        // construction for this line to work.
        panel.add(pane, BorderLayout.NORTH);

        Dimension size = getDefaultSize();
        // The preferred height is used, since the actual height is 0 before layout.
        setDialogSize(size.width, size.height + pane.getPreferredSize().height);
    }

    private Component createUrlPanel() {
        JTextField generalField = new JTextField();
        generalField.getDocument().addDocumentListener(new UrlFieldListener(this));

        urlField = generalField;
        return DialogUtils.createLabeledField("URL:", 'u', generalField);
    }

    @Override
    protected void updateOkState() {
        // The OK button is updated even during syncing; only the URL rewrite is skipped.
        super.updateOkState();
        if (syncing) {
            return; // run inside syncing tree.
        }

        // urlField is still null when the base constructor calls updateOkState, because
        // addUrlPanel runs only after super returns.
        if (urlField != null) {
            refreshing = true;
            try {
                AbstractItem item = tree.getSelectedItem();
                if (item instanceof SvnProject) {
                    SvnLocation location = ((SvnProject) item).getLocation();
                    String url = location.getFullUrl();
                    urlField.setText(url);

                } else {
                    // Any selection that is not an SvnProject, including no selection, clears the
                    // field.
                    urlField.setText("");
                }

            } catch (Exception e) {
                Logger.logError(e);
            }
            // Reset after the catch, so a logged exception does not leave the flag set.
            refreshing = false;
        }
    }

    final void selectByUrl() {
        if (refreshing) {
            return; // run when the item is being selected programmatically in updateOkState()
        }

        syncing = true;

        try {
            // Clearing first means that a URL matching no root leaves nothing selected.
            tree.clearSelection();

            String url = urlField.getText();
            if (!url.trim().equals("")) {
                // Converted before prefix matching, so a\b\c is compared against the roots as
                // a/b/c.
                url = url.replaceAll("\\\\", "/"); // replace all backslashes with slashes
                ProjectFiles pf = new ProjectFiles(branch);
                NameMatcher[] roots = pf.getRoots();
                String relative;
                for (NameMatcher item : roots) {
                    // Every root is assumed to be an SvnUrl; the cast fails otherwise.
                    SvnUrl url2 = (SvnUrl) item;
                    String root = url2.getUrl();
                    // The first root that is a prefix of the URL wins and the loop stops, so later
                    // roots are not tried.
                    if (url.startsWith(root)) {
                        relative = PathUtils.relativePath(root, url);
                        tree.selectPath(root, relative);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            Logger.logError(e);
        }
        // Reset after the catch, so a logged failure does not block later URL rewrites in
        // updateOkState.
        syncing = false;
    }
}
