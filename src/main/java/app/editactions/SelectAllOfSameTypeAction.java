/*
 * Menu action labelled as a UML select-all-of-same-type. It is enabled only when a project session
 * is opening and the current diagram view reports both canExport and isDisposed. When run, it
 * activates the current component's diagram and calls dispose on the view. Both methods look up
 * the view separately through EditorManager and DiagramOpener.activateDiagram.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;
import app.util.Logger;
import app.altalix.IconLoader;

public class SelectAllOfSameTypeAction extends MnemonicAction {

    public SelectAllOfSameTypeAction() {
        super(LanguageManager.getInstance().translate("Select All of Same Type") + " (UML)", IconLoader.loadIcon("icons/toolbar/empty.gif"), true);

        this.setMnemonicKey('Y');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // A missing or null component, a null view or an exception all yield false. Only
        // exceptions are logged.
        if (EditorManager.getInstance().hasComponent()) {
            try {
                DiagramTopComponent component = EditorManager.getInstance().getComponent();

                if (component == null) {
                    return false;
                }

                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view == null) {
                    return false;
                }

                // Both flags must be true. If canExport is false, isDisposed is not evaluated.
                return view.canExport() && view.isDisposed();
            } catch (Exception e) {
                Logger.error(e);
                return false;
            }
        }

        return false;
    }

    @Override
    protected void performAction(ActionEvent event) {
        try {
            // Runs without consulting canRun; a null component or view skips dispose, and
            // exceptions are logged and swallowed.
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component != null) {
                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view != null) {
                    view.dispose();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
