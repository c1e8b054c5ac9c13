/*
 * Action that opens the note of the selected use case. It is enabled only when exactly one use
 * case is selected in the controller.
 */
package toolbar.action;

import app.awt.UseCaseTableController;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.model.UseCase3;

public class OpenUseCaseNoteAction extends BaseAction {
  private final UseCaseTableController diagramView;

  public OpenUseCaseNoteAction(UseCaseTableController diagramView) {
    this.diagramView = diagramView;
    setLabel(LanguageManager.getInstance().translate("Open Use Case Note"));
    setIcon(IconLoader.load("icons/JALTATOR/toolbar/UeXceler/UseCaseNote.png"));
  }

  @Override
  public boolean performAction() {
    // The selection is re-read and index 0 is used, relying on the one-selected-use-case
    // precondition from canPerform.
    diagramView.openNote(diagramView.getSelectedUseCases()[0]);
    return true;
  }

  @Override
  public boolean canPerform() {
    UseCase3[] selected = diagramView.getSelectedUseCases();
    return selected != null && selected.length == 1;
  }

}
