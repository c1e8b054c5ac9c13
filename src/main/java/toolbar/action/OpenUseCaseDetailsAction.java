/*
 * Action that opens details for the selected use case. It is enabled only when the controller
 * reports exactly one selected use case.
 */
package toolbar.action;

import app.awt.UseCaseTableController;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.model.UseCase3;

public class OpenUseCaseDetailsAction extends BaseAction {
  private final UseCaseTableController diagramView;

  public OpenUseCaseDetailsAction(UseCaseTableController diagramView) {
    this.diagramView = diagramView;
    setLabel(LanguageManager.getInstance().translate("Open Use Case Details"));
    setIcon(IconLoader.load("icons/JALTATOR/diagram/elementgrid/UseCaseDescription24.png"));
  }

  @Override
  public boolean performAction() {
    // The selection is fetched again and its first entry is used, which assumes canPerform's
    // single-selection condition still holds.
    diagramView.openDetails(diagramView.getSelectedUseCases()[0]);
    return true;
  }

  @Override
  public boolean canPerform() {
    UseCase3[] selected = diagramView.getSelectedUseCases();
    return selected != null && selected.length == 1;
  }
}
