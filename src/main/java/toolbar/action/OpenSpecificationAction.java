/*
 * Action that opens the specification of the selected element. It is enabled only when exactly one
 * element is selected.
 */
package toolbar.action;

import app.search.ElementActions;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

public class OpenSpecificationAction extends BaseAction {
  private final ElementActions selectionModel;

  public OpenSpecificationAction(ElementActions selectionModel) {
    this.selectionModel = selectionModel;
    setLabel(LanguageManager.getInstance().translate("Open Specification..."));
    setIcon(IconLoader.load("icons/JALTATOR/diagram/OpenSpecification24.png"));
  }

  @Override
  public boolean performAction() {
    // The selection is read again here and index 0 is taken; this depends on the one-element
    // precondition enforced by canPerform.
    selectionModel.openSpecification(selectionModel.getSelectedElements()[0]);
    return true;
  }

  @Override
  public boolean canPerform() {
    ModelElement3[] selected = selectionModel.getSelectedElements();
    return selected != null && selected.length == 1;
  }

}
