/*
 * Display-option menu for application interaction shapes. It adds the builder-made submenu from an
 * interaction context bound to this menu, then the inherited items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationInteractionDisplayOptionMenu
  extends AbstractDisplayMenu {
  public ApplicationInteractionDisplayOptionMenu(
    ApplicationContext context) throws Exception {
    super(context);
  }

  @Override
  protected boolean addMenuItems(JMenu menu, String diagramType) {
    new DisplayOptionMenuBuilder()
      .addOptionMenu(
        new ApplicationInteractionDisplayOptionContext(this),
        menu,
        diagramType);
    super.addMenuItems(menu, diagramType);
    // Returns true regardless of the superclass result.
    return true;
  }
}
