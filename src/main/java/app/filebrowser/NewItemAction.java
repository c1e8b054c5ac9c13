/*
 * Creates a folder. When `FileOperations` is enabled and `FileSelections` grants access to the
 * parent, it asks for a name and trims it. It then creates the folder through `FileOperations`,
 * shows any errors, and passes the request's root node to `onCreated` when there is one.
 */
package app.filebrowser;

import java.awt.Component;

import app.bug.Node2;
import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.sync2.FileOperations;

public abstract class NewItemAction {

    public void execute() {
        if (!isAvailable()) {
            return;
        }

        Node2 parent = getParentFolder();
        if (checkAccess(parent)) {
            String name = NameDialogs.promptNewFolder(getComponent());
            // A cancelled prompt (null) or a name that is blank after trimming ends quietly; for
            // example, "  docs " becomes "docs".
            if (name != null && !"".equals(name = name.trim())) {
                CheckoutRequest request = new FileOperations(getLocation()).createFolder(parent, name);
                reportResult(request);

                // Errors are shown before this point, and `onCreated` still runs whenever the
                // request carries a root node.
                FileNode root = request.getRoot();
                if (root != null) {
                    onCreated(root);
                }
            }
        }
    }

    protected abstract Node2 getParentFolder();

    protected abstract Component getComponent();

    protected abstract FileRepository getLocation();

    protected abstract void onCreated(FileNode node);

    private boolean checkAccess(Node2 parent) {
        return FileSelections.checkItemAccess(parent, getLocation(), getComponent());
    }

    private static boolean isAvailable() {
        return FileOperations.isEnabled();
    }

    private void reportResult(CheckoutRequest request) {
        FileSelections.showErrors(request, getComponent());
    }

}
