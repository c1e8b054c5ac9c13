/*
 * ClearCase switch flow: offers a tree on the same element path under the parent's view path and
 * returns the node chosen there.
 */
package app.branch;

import java.awt.Component;

import clearcase.ClearCaseElement;
import clearcase.ViewPath;

import app.dialog.DialogWindow;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

public class RepositorySwitchHandler implements SwitchHandler {
    public RepositorySwitchHandler() {
        super();
    }

    public RemoteItem performSwitch(Component component, ProjectContext repository, RemoteItem parent) {
        // The parent must be a ClearCaseElement whose own parent is a ViewPath; the fresh element
        // becomes the tree's folder and the parent becomes the original.
        ClearCaseElement element = (ClearCaseElement) parent;
        ClearCaseElement newElement = new ClearCaseElement((ViewPath) parent.getParent(), element.getElementPath());

        SwitchTargetDialog dialog = new SwitchTargetDialog(repository, newElement, parent);
        if (DialogWindow.OK == DialogUtils.showDialog(component, dialog)) {
            return dialog.getSelectedNode();
        }
        return null;
    }
}
