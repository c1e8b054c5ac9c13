/*
 * Import menu action for spreadsheet data that needs PlatformFlags.enabledExcelImport and an
 * opening session; performAction forwards to importExcel() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class ExcelImportAction extends MnemonicAction {

  public ExcelImportAction() {
    super(LanguageManager.getInstance().translate("Excel..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportERDFromExcel.png"), true);
    setMnemonicKey('C');
  }

  @Override
  protected boolean canRun() {
	// The flag is read before the session state here; either order gives the same result, since
	// both must hold.
	if(!PlatformFlags.enabledExcelImport) {
	  return false;
    }
    return ProjectSession.getInstance().isOpening();
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().importExcel();
  }
}
