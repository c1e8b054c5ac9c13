/*
 * Menu action labelled as a UML redo. It is enabled when a project session is opening and the
 * current editor component yields a diagram view that reports isEditable. When run, it activates
 * that component's diagram and calls selectPrevious on the view. Both methods reach the view the
 * same way, through EditorManager and DiagramOpener.activateDiagram.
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

public class RedoAction extends MnemonicAction {

    public RedoAction() {
        super(LanguageManager.getInstance().translate("Redo") + " (UML)", IconLoader.loadIcon("icons/toolbar/Redo.png"), true);

        this.setMnemonicKey('R');
    }

    @Override
    protected boolean canRun() {
        // Without an opening session the action is disabled, and no editor lookup is made.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // getComponent may still return null after hasComponent passes, and that is treated as
        // disabled. Any exception is logged and also counts as disabled.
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

                return view.isEditable();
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
            // performAction does not call canRun; it acts on whatever component is current, and
            // exceptions are logged and swallowed.
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component != null) {
                // As in canRun, a missing view is skipped.
                DiagramView view = DiagramOpener.activateDiagram(component);
                if (view != null) {
                    view.selectPrevious();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
