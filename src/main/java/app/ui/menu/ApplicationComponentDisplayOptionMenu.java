/*
 * Display-option menu for application component shapes. It adds the builder-made submenu from a
 * context bound to this menu before the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationComponentDisplayOptionMenu
  extends AbstractDisplayMenu {
  public ApplicationComponentDisplayOptionMenu(ApplicationContext context)
    throws Exception {
    super(context);
  }

  @Override
  protected boolean addMenuItems(JMenu menu, String diagramType) {
    new DisplayOptionMenuBuilder()
      .addOptionMenu(
        new ApplicationComponentDisplayOptionContext(this),
        menu,
        diagramType);
    super.addMenuItems(menu, diagramType);
    // Reports true regardless of the superclass result.
    return true;
  }
}
