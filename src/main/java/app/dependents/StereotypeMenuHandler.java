/*
 * Implements the menu provider for one model element by delegating to an ElementValidator owner.
 * It supplies the invoker component, applies stereotypes through the validator, builds the
 * stereotypes panel and menu items, and opens the stereotype editing view. The edit item's action
 * routes back into showStereotypes with no project.
 */
package app.dependents;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.format.panel.PropertyPanel;
import app.i18n.LanguageManager;
import app.altalix.Icons;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.DiagramElement;

class StereotypeMenuHandler implements MenuProvider {
  final ElementValidator owner;

  final ModelElement3 element;

  StereotypeMenuHandler(ElementValidator owner, ModelElement3 element) {
    this.owner = owner;
    this.element = element;
  }

  public Component getComponent() {
    return owner.getInvoker();
  }

  public DiagramElement getDiagram() {
    // Only a DiagramMenuBuilder owner carries a diagram element; other owners yield null.
    return owner instanceof app.dependents.DiagramMenuBuilder ? ((app.dependents.DiagramMenuBuilder) owner).diagramElement : null;
  }

  public void setStereotype(String propertyName, ModelRepository2 target, String stereotype, boolean selected) {
    ElementValidator.applyStereotype(owner, propertyName, target, stereotype, selected);
  }

  public void showStereotypes(Project2 source) {
    // Nothing opens for a read-only owner.
    if (owner.isEditable()) {
      ElementWindowManager windowMgr = ElementWindowManager.getInstance();
      DiagramView2 view = windowMgr.createView(this.element, null);
      if (view != null) {
        ComponentHost host = view.getComponentHost();
        host.setParentContext(owner.getParentContext());
        // Falls back to the menu's own parent context when the owner supplied none.
        if (owner instanceof ModelElementMenu && host.getParentContext() == null) {
          host.setParentContext(((ModelElementMenu) owner).parentContext);
        }
        if (source != null) {
          // Stored only for a non-null source, so opening without a project leaves this key unset.
          host.putClientProperty("StereotypeProject", source);
        }
        // The view is parented to the window containing the owner's component and titled
        // Stereotypes.
        windowMgr.showView(view, SwingUtilities.getRoot(ElementValidator.getOwnerComponent(owner)),
            null, "Stereotypes", null, false);
      }
    }
  }

  public PropertyPanel getPropertyPanel() {
    LanguageManager lMgr = LanguageManager.getInstance();
    return owner.createPanel("stereotypes", null, lMgr.translate("Stereotypes"));
  }

  public JCheckBoxMenuItem createCheckBox(String propertyName) {
    return owner.createCheckBoxItem(propertyName, "stereotypes", propertyName);
  }

  public JMenuItem createEditItem() {
    LanguageManager lMgr = LanguageManager.getInstance();
    JMenuItem item = owner.createMenuItem("Stereotypes", "stereotypes", lMgr.translate("Edit Stereotypes..."), Icons.STEREOTYPES);
    MenuKit actions = owner.getMenuKit("Stereotypes");
    // Choosing the edit item runs ClearStereotypeAction, which reopens this handler's view.
    actions.setActionHandler(new ClearStereotypeAction(this));
    return item;
  }
}
