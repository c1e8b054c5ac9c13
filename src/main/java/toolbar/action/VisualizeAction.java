/*
 * Action that passes the whole current selection to the bulk editor. It is enabled only while
 * UseCasePanel is editable and at least one element is selected.
 */
package toolbar.action;

import app.awt.UseCasePanel;
import app.search.ElementActions;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

public class VisualizeAction extends BaseAction {
  private final ElementActions selectionModel;

  public VisualizeAction(ElementActions selectionModel) {
    this.selectionModel = selectionModel;
    setLabel(LanguageManager.getInstance().translate("Visualize..."));
    setIcon(IconLoader.load("icons/JALTATOR/toolbar/Visualize24.png"));
  }

  @Override
  public boolean performAction() {
    selectionModel.openBulkEditor(selectionModel.getSelectedElements());
    return true;
  }

  @Override
  public boolean canPerform() {
    // Editability is checked first, so the selection is not queried at all while the panel is
    // read-only.
    if (UseCasePanel.isEditable()) {
      ModelElement3[] selection = selectionModel.getSelectedElements();
      return (selection != null && selection.length > 0);
    }
    return false;
  }

}
