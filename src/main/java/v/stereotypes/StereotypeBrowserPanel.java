/*
 * Panel that serves as its own NavigatorView: getView returns the panel itself, getIcon returns
 * the stereotype icon, and the two title getters return fixed strings without passing them through
 * LanguageManager.
 */
package v.stereotypes;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorView;
import app.diagram7.TreeState;
import app.project.Project2;
import app.altalix.IconLoader;

public class StereotypeBrowserPanel extends JPanel implements NavigatorView {

    /**
     * Loaded separately from ModelTreeIcons.STEREOTYPE_ICON, from the same path.
     */
    public static final ImageIcon STEREOTYPE_ICON
            = IconLoader.load("icons/JALTATOR/diagram/Stereotype.png");

    public static final String BROWSER_TITLE = "Stereotypes Broswer";
    public static final String TREE_VIEW_TITLE = "Stereotypes Tree View";

    @Override
    public void onElementSelected(Project2 project2) {

    }

    @Override
    public JComponent getView() {
        return this;
    }

    @Override
    public ImageIcon getIcon() {
        return STEREOTYPE_ICON;
    }

    @Override
    public String getBrowserTitle() {
        return BROWSER_TITLE;
    }

    @Override
    public String getTreeViewTitle() {
        return TREE_VIEW_TITLE;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onTreeUpdated(DiagramActionHandler actionHandler) {

    }

    @Override
    public void onStereotypeAdded(TreeState node) {

    }

    @Override
    public void onStereotypeRemoved(TreeState node) {

    }
}
