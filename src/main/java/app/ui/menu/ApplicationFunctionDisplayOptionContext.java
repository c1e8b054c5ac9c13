/*
 * Tells DisplayOptionMenuBuilder how to build the display-option submenu for application function
 * shapes. Unlike the other providers, it offers four values: Follow Diagram (1), Show as Box (2),
 * Show as Horizontal Symbol (3) and Show as Vertical Symbol (4). Values are read and written
 * through FunctionDisplayOption. Selection, menu creation, registration and the editable check
 * come from the owning ApplicationFunctionDisplayOptionMenu.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

import app.dependents.Markable;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.shape.FunctionDisplayOption;
import app.undo4.UndoPresentation;

class ApplicationFunctionDisplayOptionContext
  implements DisplayOptionProvider {
  ApplicationFunctionDisplayOptionContext(
    ApplicationFunctionDisplayOptionMenu owner) {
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
    return "applicationFunctionDisplayOption";
  }

  public int getModelValue(AlvoTorDiagramUI diagram) {
    // Reads the diagram-wide setting, unlike getValue, which reads one element.
    return diagram.getApplicationFunctionDisplayOption();
  }

  public int getDefaultValue() {
    // The default 2 is the Show as Box entry in populateMenu.
    return 2;
  }

  public int getValue(DiagramElement element) {
    // The cast through Object is not checked by the compiler, so an element for which appliesTo is
    // false throws ClassCastException here.
    return ((FunctionDisplayOption) (Object)
      element).getDisplayOption();
  }

  public void register(
    UndoPresentation invoker, Markable presentation, String menuKey,
    Class menuClass) {
    owner.register(invoker, presentation, menuKey, menuClass);
  }

  /**
   * Like the other providers, this one writes the value only when isEditable allows it.
   */
  public void setValue(DiagramElement element, int value) {
    if (owner.isEditable()) {
      ((FunctionDisplayOption) (Object) element).setDisplayOption(value);
    }
  }

  public String getPropertyName() {
    return "showOption";
  }

  public boolean appliesTo(DiagramElement element) {
    return (Object) element instanceof FunctionDisplayOption;
  }

  public void populateMenu(
    JMenu menu, final LanguageManager languageManager, final int invoker,
    final VPContextActionController controller, final String diagramType,
    final int displayOption) {
    String translatedCurrentOption = null;
    String followDiagramProperty = "Show as Box";
    String showAsHorizontalSymbolProperty = "Show as Horizontal Symbol";
    String showAsVerticalSymbolProperty = "Show as Vertical Symbol";
    // Three values name the bracketed part of the Follow Diagram label. For example, displayOption
    // 4 produces Follow Diagram (Show as Vertical Symbol), and 3 produces the horizontal variant.
    if (displayOption == 2) {
      translatedCurrentOption =
        followDiagramProperty;
    }
    else if (displayOption == 3) {
      translatedCurrentOption =
        showAsHorizontalSymbolProperty;
    }
    else if (displayOption == 4) {
      translatedCurrentOption =
        showAsVerticalSymbolProperty;
    }
    // Entry 1 is the only one built with createDefaultOptionMenuItem, and the only one whose label
    // is translated here.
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
        "ApplicationFunctionDisplayOptionFollowDiagram"));
    menu.add(
      owner.createOptionMenuItem(
        invoker,
        2,
        followDiagramProperty,
        null,
        controller,
        diagramType,
        "ApplicationFunctionDisplayOptionShowAsBox"));
    // Horizontal (3) precedes vertical (4), so the entries appear in ascending value order.
    menu.add(
      owner.createOptionMenuItem(
        invoker,
        3,
        showAsHorizontalSymbolProperty,
        null,
        controller,
        diagramType,
        "ApplicationFunctionDisplayOptionShowAsHorizontalSymbol"));
    menu.add(
      owner.createOptionMenuItem(
        invoker,
        4,
        showAsVerticalSymbolProperty,
        null,
        controller,
        diagramType,
        "ApplicationFunctionDisplayOptionShowAsVerticalSymbol"));
  }

  final ApplicationFunctionDisplayOptionMenu owner;
}
