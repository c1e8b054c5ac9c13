package app.ui.menu;

import javax.swing.JMenu;

/**
 * Puts the function display-option submenu ahead of the base class's items.
 */
public class ApplicationFunctionDisplayOptionMenu
  extends AbstractDisplayMenu {
  public ApplicationFunctionDisplayOptionMenu(ApplicationContext context)
    throws Exception {
    super(context);
  }

  @Override
  protected boolean addMenuItems(JMenu menu, String diagramType) {
    new DisplayOptionMenuBuilder()
      .addOptionMenu(
        new ApplicationFunctionDisplayOptionContext(this),
        menu,
        diagramType);
    super.addMenuItems(menu, diagramType);
    return true;
  }
}
