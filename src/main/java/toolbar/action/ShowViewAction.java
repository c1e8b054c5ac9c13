/*
 * Action that shows the specification dialog for the selected element. It is enabled only when
 * exactly one element is selected.
 */
package toolbar.action;

import app.search.ElementActions;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

public class ShowViewAction extends BaseAction {
  private final ElementActions selectionModel;

  public ShowViewAction(ElementActions selectionModel) {
    this.selectionModel = selectionModel;
    setLabel(LanguageManager.getInstance().translate("Show View..."));
    setIcon(IconLoader.load("icons/JALTATOR/toolbar/ShowView24.png"));
  }

  @Override
  public boolean performAction() {
    // The first selected element is taken from a fresh read, assuming canPerform's exactly-one
    // condition.
    selectionModel.showSpecificationDialog(selectionModel.getSelectedElements()[0]);
    return true;
  }

  @Override
  public boolean canPerform() {
    ModelElement3[] selected = selectionModel.getSelectedElements();
    return selected != null && selected.length == 1;
  }

}
