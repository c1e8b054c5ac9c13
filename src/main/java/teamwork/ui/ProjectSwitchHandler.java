/*
 * Lets the user pick a switch target for a repository file from a tree dialog rooted at a new
 * RepoFile with the same root and path; returns the dialog's selection on OK, otherwise null.
 */
package teamwork.ui;

import java.awt.Component;

import app.dialog.DialogWindow;
import app.location.RepoFile;
import app.location.RepoRoot;
import app.sync2.TeamworkManager;

public class ProjectSwitchHandler implements SwitchHandler {

    public ProjectItem switchTo(Component parent, TeamworkManager tm, ProjectItem item)
    {
        RepoFile i = (RepoFile) item;
        RepoRoot root = (RepoRoot) item.getItemType();
        String path = i.getPath();
        RepoFile rootItem = new RepoFile(root, path);

        SwitchTreeDialog d = new SwitchTreeDialog(tm, rootItem, item);
        // Unlike the branch handler, the selection
        // may be null here.
        if (DialogWindow.OK == SwingUtil.showDialog(parent, d)) {
            return d.getSelected();
        }

        return null;
    }
}
