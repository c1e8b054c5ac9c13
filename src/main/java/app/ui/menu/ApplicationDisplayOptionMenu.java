/*
 * Display-option menu whose submenu is built by DisplayOptionMenuBuilder from an
 * ApplicationInterfaceOptionAdapter wrapping this menu, placed before the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationDisplayOptionMenu extends AbstractDisplayMenu {
  public ApplicationDisplayOptionMenu(ApplicationContext context)
    throws Exception {
    super(context);
  }

  @Override
  protected boolean addMenuItems(JMenu menu, String diagramType) {
    new DisplayOptionMenuBuilder()
      .addOptionMenu(
        new ApplicationInterfaceOptionAdapter(this),
        menu,
        diagramType);
    super.addMenuItems(menu, diagramType);
    // Always reports true, ignoring what the superclass returned.
    return true;
  }
}
