/*
 * Moves selected nodes into a target folder. `execute` first shows one warning if any node under
 * doc bases would leave its current parent, and returns false unless the first option is chosen.
 * It then calls `beforeMove`, moves each node through a new `FileOperations`, and calls `onMoved`
 * or shows errors for each node. Finally it calls `afterMove` and returns true. The three hooks
 * are empty here for subclasses to fill.
 */
package app.filebrowser;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.bug.Node2;
import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.i18n.LanguageManager;
import app.sync2.FileOperations;

public abstract class MoveAction {

    public boolean execute() {
        // The warning scan and the move loop each call `getSelectedItems` separately.
        Node2 moveTarget = getTargetFolder();

        ArrayList systemMonitoredItems = new ArrayList<>();
        for (FileNode node : getSelectedItems()) {
            // A system node already directly in the target is not counted; for example, dropping a
            // system file onto its own folder raises no warning.
            if (node.isUnderDocBases() && node.getParent() != moveTarget) {
                systemMonitoredItems.add(node);
            }
        }

        if (systemMonitoredItems.size() > 0) {
            String message;
            LanguageManager lang = LanguageManager.getInstance();
            if (systemMonitoredItems.size() == 1) {
                FileNode systemItem = (FileNode) systemMonitoredItems.get(0);
                if (systemItem.isDirectory()) {
                    message = lang.formatOne("{0} is a system folder. \nMoving such a folder to another location might lead to irreparable damage to your project. \n\nAre you sure you want to continue?",
                            systemItem.getName());
                } else {
                    message = lang.formatOne("{0} is a system file. \nMoving such a file to another location might lead to irreparable damage to your project. \n\nAre you sure you want to continue?",
                            systemItem.getName());
                }
            } else {
                message = lang.translate("Your selection contains one or more system file/folder. \nMoving system file/folder to another location might lead to irreparable damage to your project. \n\nAre you sure you want to continue?");
            }

            int selection = Dialogs.showOptions(SwingUtilities.getRoot(getComponent()), message,
                    LanguageManager.getInstance().translate("Move"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, new Object[]{"Yes", "No"}, "No");
            // Only index 0 (Yes) continues; when the user declines, no hook runs and nothing
            // moves.
            if (selection != 0) {
                return false;
            }
        }

        beforeMove();

        for (FileNode item : getSelectedItems()) {
            // Skips nodes the target reports as a child and the target itself, so these produce no
            // request and no callback.
            if (!moveTarget.hasChild(item) && !moveTarget.equals(item)) {
                CheckoutRequest request = new FileOperations(getLocation()).moveNode(item, moveTarget);
                // A failed move shows its errors and the loop goes on; the method still returns
                // true.
                if (request.isEnabled()) {
                    onMoved(item);
                } else {
                    reportResult(request);
                }
            }
        }

        afterMove();
        return true;
    }

    protected void afterMove() {
    }

    protected void onMoved(FileNode node) {
    }

    private void reportResult(CheckoutRequest request) {
        FileSelections.showErrors(request, getComponent());
    }

    protected void beforeMove() {
    }

    protected abstract FileRepository getLocation();

    protected abstract Component getComponent();

    protected abstract FileNode[] getSelectedItems();

    protected abstract Node2 getTargetFolder();

}
