/*
 * Keeps the state shared by the save-driven update path: the nodes already given a save listener,
 * the model objects waiting to sync, and the static updating flag that allows one scheduled
 * UpdateTask at a time. registerListener attaches the activated-nodes listener once. confirmUpdate
 * asks whether pending files should go to the model and remembers a "to all" answer for the life
 * of the instance.
 */
package app.project.sync;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.openide.windows.TopComponent;

import app.config2.ProductEnvironment;
import app.fileutil.ProjectFileHelper;
import app.altalix.IconLoader;

public class UpdatePrompt extends SyncServices {

    UpdatePrompt() {
    }
    private boolean registered = false;
    static boolean updating = false;
    Vector pendingObjects = new Vector();
    Vector openedNodes = new Vector();

    public void registerListener() {
        if (!registered) {
            registered = true;
            TopComponent.getRegistry().addPropertyChangeListener(new ActivatedNodesListener(this));
        }
    }
    private boolean updateAll = false;
    private boolean skipAll = false;

    final boolean confirmUpdate() {
        Object[] options = {"Yes", "Yes to all", "No", "No to all"};

        int n = -1;
        if ((!updateAll) && (!skipAll)) {
            n = JOptionPane.showOptionDialog(ProjectFileHelper.getInstance().getMainFrame(),
                    "Do you want to update files to " + ProductEnvironment.getProductDisplayName() + " Model?\n",
                    "Model Studio",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    IconLoader.loadIcon("icons/VisualParadigm32.png"),
                    options,
                    options[0]);
            // Index 1 is "Yes to all" and index 3 is "No to all"; once either is chosen, the
            // dialog is not shown again.
            if (n == 1) {
                skipAll = false;
                updateAll = true;
            }
            if (n == 3) {
                skipAll = true;
                updateAll = false;
            }
        }
        // Closing the dialog gives -1, which counts as no.
        if (((n == 0) || (updateAll)) && (!skipAll)) {
            return true;
        }
        return false;
    }
}
