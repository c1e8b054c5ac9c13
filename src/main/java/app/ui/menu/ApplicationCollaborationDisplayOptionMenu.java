/*
 * Display-option menu for application collaboration shapes. addMenuItems first adds the submenu
 * that DisplayOptionMenuBuilder builds from a context bound to this menu, then the inherited
 * items.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class ApplicationCollaborationDisplayOptionMenu
  extends AbstractDisplayMenu {
  public ApplicationCollaborationDisplayOptionMenu(
    ApplicationContext context) throws Exception {
    super(context);
  }

  @Override
  protected boolean addMenuItems(JMenu menu, String diagramType) {
    new DisplayOptionMenuBuilder()
      .addOptionMenu(
        new ApplicationCollaborationDisplayOptionContext(this),
        menu,
        diagramType);
    super.addMenuItems(menu, diagramType);
    // Returns true whatever the superclass call produced.
    return true;
  }
}
