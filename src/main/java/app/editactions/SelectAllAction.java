/*
 * Menu action labelled as a UML select-all. It is enabled when a project session is opening and
 * the current editor's diagram view reports canExport. When run, it activates the current
 * component's diagram and calls fitToWindow on the view. The view is resolved through
 * EditorManager and DiagramOpener.activateDiagram, once for each check and once for each run.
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

public class SelectAllAction extends MnemonicAction {

    public SelectAllAction() {
        super(LanguageManager.getInstance().translate("Select All") + " (UML)", IconLoader.loadIcon("icons/toolbar/empty.gif"), true);

        this.setMnemonicKey('A');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // The action is disabled if there is no component, getComponent returns null,
        // activateDiagram returns null or an exception occurs. An exception is logged before false
        // is returned.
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

                return view.canExport();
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
            // canRun is not rechecked here; a missing component or view skips the call, and any
            // exception is logged.
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component != null) {
                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view != null) {
                    view.fitToWindow();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
