/*
 * Tells DisplayOptionMenuBuilder how to build the display-option submenu for application component
 * shapes. It reads and writes element values through ComponentDisplayOption and supplies the
 * option key, the default and the menu items. Selection, menu creation, undo registration and the
 * editable check come from the owning ApplicationComponentDisplayOptionMenu.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

import app.dependents.Markable;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.shape.ComponentDisplayOption;
import app.undo4.UndoPresentation;

class ApplicationComponentDisplayOptionContext
  implements DisplayOptionProvider {
  ApplicationComponentDisplayOptionContext(
    ApplicationComponentDisplayOptionMenu owner) {
    this.owner = owner;
  }

  public DiagramElement getElement() {
    // The owner's field is read on each call, so the result follows the owner's current selection.
    return owner.selectedElement;
  }

  public JMenu createMenu(
    String parentMenuKey, String text, String translatedText) {
    return owner.createSubMenu(parentMenuKey, text, translatedText);
  }

  public String getOptionKey() {
    return "applicationComponentDisplayOption";
  }

  public int getModelValue(AlvoTorDiagramUI diagram) {
    // Reads the diagram-wide setting, unlike getValue, which reads a single element.
    return diagram.getApplicationComponentDisplayOption();
  }

  public int getDefaultValue() {
    // Unlike the collaboration provider, the default here is 3, the Show as Symbol entry in
    // populateMenu.
    return 3;
  }

  public int getValue(DiagramElement element) {
    // The cast through Object is unchecked at compile time. An element rejected by appliesTo
    // throws ClassCastException here and in setValue.
    return ((ComponentDisplayOption) (Object)
      element).getDisplayOption();
  }

  public void register(
    UndoPresentation invoker, Markable presentation, String menuKey,
    Class menuClass) {
    owner.register(invoker, presentation, menuKey, menuClass);
  }

  public void setValue(DiagramElement element, int value) {
    // If the owner is not editable, the element keeps its value and the caller is not told.
    if (owner.isEditable()) {
      ((ComponentDisplayOption) (Object) element)
        .setDisplayOption(value);
    }
  }

  public String getPropertyName() {
    return "showOption";
  }

  public boolean appliesTo(DiagramElement element) {
    return (Object) element instanceof ComponentDisplayOption;
  }

  public void populateMenu(
    JMenu menu, final LanguageManager languageManager, final int invoker,
    final VPContextActionController controller, final String diagramType,
    final int displayOption) {
    String translatedCurrentOption = null;
    String followDiagramProperty = "Show as Box";
    String showAsSymbolProperty = "Show as Symbol";
    // Picks the bracketed part of the Follow Diagram label. For example, displayOption 2 produces
    // Follow Diagram (Show as Box), with both parts translated.
    if (displayOption == 2) {
      translatedCurrentOption =
        followDiagramProperty;
    }
    else if (displayOption == 3) {
      translatedCurrentOption =
        showAsSymbolProperty;
    }
    // Value 1 uses createDefaultOptionMenuItem and a label composed and translated here. Values 2
    // and 3 get createOptionMenuItem and the untranslated strings.
    menu.add(
      owner.createDefaultOptionMenuItem(
        invoker,
        1,
        new StringBuffer(languageManager.translate("Follow Diagram"))
          .append(" (")
          .append(languageManager.translate(translatedCurrentOption))
          .append(')')
          .toString(),
        null,
        controller,
        diagramType,
        "ApplicationComponentDisplayOptionFollowDiagram"));
    menu.add(
      owner.createOptionMenuItem(
        invoker,
        2,
        followDiagramProperty,
        null,
        controller,
        diagramType,
        "ApplicationComponentDisplayOptionShowAsBox"));
    // The symbol entry is added last, after the box entry, in value order.
    menu.add(
      owner.createOptionMenuItem(
        invoker,
        3,
        showAsSymbolProperty,
        null,
        controller,
        diagramType,
        "ApplicationComponentDisplayOptionShowAsSymbol"));
  }

  final ApplicationComponentDisplayOptionMenu owner;
}
