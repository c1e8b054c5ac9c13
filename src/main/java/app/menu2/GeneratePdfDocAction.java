/*
 * Menu action that asks the active project's controller to generate PDF documentation; it can run
 * only while the session reports isOpening and the PDF-doc platform flag is on.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class GeneratePdfDocAction extends MnemonicAction {

    public GeneratePdfDocAction() {
        super(LanguageManager.getInstance().translate("Generate PDF Doc..."),
              IconLoader.loadIcon("icons/JALTATOR/toolbar/pdf.png"), true);
        setMnemonicKey('P');
    }

    @Override
    protected boolean canRun() {
        // Session state is checked before the flag, so a session that is not opening yields false
        // regardless of the flag.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        return PlatformFlags.pdfDocEnabled;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext context = ActiveContext.getInstance();
        context.getProject().getController().generatePdfDoc();
    }
}
