/*
 * Menu action that calls exportExcel on the active project's controller. It shares
 * PlatformFlags.excelExportEnabled with ActiveDiagramToExcelAction but needs no open editor or
 * diagram view, only a session that isOpening.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ExcelExportAction extends MnemonicAction {

    public ExcelExportAction() {
        super(LanguageManager.getInstance().translate("Excel..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ExportERDToExcel.png"), true); // NOI18N
        setMnemonicKey('C');
    }

    @Override
    protected boolean canRun() {

        return PlatformFlags.excelExportEnabled && ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().exportExcel();
    }
}
