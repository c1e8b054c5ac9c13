/*
 * Fills the help palette in order: help and mouse gestures, the repair-project entry from
 * createScrollPane, seven further help actions, then a closing separator.
 */
package app.menu8;

import ui.buttons.Feature;

public class HelpMenuBuilder extends ActionPanel {

  public HelpMenuBuilder(DragController dragController) {
    super(dragController);
  }

  @Override
  protected void buildItems() {
    addActions(Feature.HELP_HELP, Feature.HELP_MOUSE_GESTURES);
    createScrollPane();
    addActions(Feature.HELP_SHOW_LOADED_MODELS, Feature.HELP_CUSTOMIZE_UI,
      Feature.HELP_SWITCH_WORKSPACE, Feature.HELP_ONLINE_SUPPORT,
      Feature.HELP_INSTALL_PLUGIN, Feature.HELP_UPDATE, Feature.HELP_ABOUT);
    addSeparator();
  }

  private void createScrollPane() {
    addAction(Feature.HELP_MAINTENANCE_REPAIR_PROJECT);
  }
}
