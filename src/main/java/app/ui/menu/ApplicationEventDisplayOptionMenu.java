/*
 * Display-option menu for application event shapes. The builder-made submenu from an event context
 * bound to this menu is added before the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationEventDisplayOptionMenu extends AbstractDisplayMenu {
  public ApplicationEventDisplayOptionMenu(ApplicationContext context)
    throws Exception {
    super(context);
  }

  @Override
  protected boolean addMenuItems(JMenu menu, String diagramType) {
    new DisplayOptionMenuBuilder()
      .addOptionMenu(
        new ApplicationEventDisplayOptionContext(this),
        menu,
        diagramType);
    super.addMenuItems(menu, diagramType);
    // Returns true whatever the superclass reported.
    return true;
  }
}
