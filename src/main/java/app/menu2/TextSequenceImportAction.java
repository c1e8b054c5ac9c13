/*
 * Import menu action for text-based sequence diagrams, runnable only while the session is opening
 * and PlatformFlags.enabledTextSequenceImport is set; performAction forwards to the active
 * project's diagram tools.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class TextSequenceImportAction extends MnemonicAction {

  public TextSequenceImportAction() {
    super(LanguageManager.getInstance().translate("Text Based Sequence Diagram..."),
        IconLoader.load("icons/JALTATOR/toolbar/ImportTextBasedSequenceDiagram.png"), true);
    setMnemonicKey('Q');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    return PlatformFlags.enabledTextSequenceImport;
  }

  @Override
  protected void performAction(ActionEvent e) {
    // Goes through getDiagramTools() rather than getMenuActions(), which the other import actions
    // call.
    ActiveContext.getInstance().getProject().getDiagramTools().importTextSequenceDiagram();
  }

}
