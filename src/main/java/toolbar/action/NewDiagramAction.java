/*
 * Toolbar action labeled "New" plus the translated type name from IconProvider, with an
 * ElementIcon built from the type and a star image. It is enabled only while UseCasePanel is
 * editable, and passes its element type to store.findElement when run.
 */
package toolbar.action;

import app.awt.UseCasePanel;
import app.search.ElementActions;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import v.cqm.ElementIcon;

public class NewDiagramAction extends BaseAction {
  private final String elementType;
  private final ElementActions store;

  public NewDiagramAction(String elementType, ElementActions store) {
    this.elementType = elementType;
    this.store = store;

    LanguageManager translator = LanguageManager.getInstance();
    String label = translator.formatOne("New {0}", translator.translate(IconProvider.getInstance().getTypeName(elementType)));
    // setSize comes before setLabel so the label carries this pair.
    setSize(155, 0);
    setLabel(label);
    setIcon(new ElementIcon(elementType, IconLoader.load("icons/JALTATOR/diagram/NewStar24.png")));
  }

  @Override
  public boolean performAction() {
    store.findElement(elementType);
    return true;
  }

  @Override
  public boolean canPerform() {
    return UseCasePanel.isEditable();
  }
}
