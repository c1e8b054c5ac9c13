/*
 * Menu action that calls exportActiveDiagramToExcel on the active project's controller. canRun
 * reports true only when an editor component exists and the view that DiagramOpener returns for it
 * reports isPanning. performAction makes no checks of its own and calls the controller directly.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.view.DiagramView;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.altalix.IconLoader;
import diagram.component.DiagramTopComponent;
import app.menu3.ActiveContext;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;

public class ActiveDiagramToExcelAction extends MnemonicAction {

    public ActiveDiagramToExcelAction() {
        super(LanguageManager.getInstance().translate("Active Diagram to Excel..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ExportActiveERDToExcel.png"), true); // NOI18N
        setMnemonicKey('V');
    }

    @Override
    protected boolean canRun() {

        // The flag, session and editor tests come first, so the component lookup and
        // activateDiagram below run only when those tests pass.
        if (!(PlatformFlags.excelExportEnabled && ProjectSession.getInstance().isOpening() && EditorManager.getInstance().hasComponent())) {
            return false;
        }

        try {
            final DiagramTopComponent dc = EditorManager.getInstance().getComponent();

            if (dc == null) {
                return false;
            }

            final DiagramView dv = DiagramOpener.activateDiagram(dc);
            if (dv == null) {
                return false;
            }

            return dv.isPanning();
        } catch (Exception e) {
            // An exception from the lookup or activation is logged and the method falls through to
            // false instead of propagating.
            Logger.logException(e);
        }

        return false;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().exportActiveDiagramToExcel();
    }
}
