/*
 * Fills the window palette in order: seven general window actions, thirteen configuration entries
 * from createScrollPane, three integration entries from buildTileMap, the more-features action,
 * then a separator.
 */
package app.menu8;

import ui.buttons.Feature;

public class WindowMenuBuilder extends ActionPanel {

  public WindowMenuBuilder(DragController dragController) {
    super(dragController);
  }

  @Override
  protected void buildItems() {
    addActions(Feature.WINDOW_NEW_WINDOW, Feature.WINDOW_MANAGE_WINDOWS, Feature.WINDOW_START_PAGE,
      Feature.WINDOW_LICENSE_MANAGER, Feature.WINDOW_APPLICATION_OPTIONS,
      Feature.WINDOW_PROJECT_OPTIONS, Feature.WINDOW_AUTO_HIDE_TOOLBAR);
    createScrollPane();
    buildTileMap();
    addAction(Feature.WINDOW_MORE_FEATURES);
    addSeparator();
  }

  /**
   * The configuration group runs from stereotype setup to business-rule keywords, including the
   * user-story and project-management lookups.
   */
  private void createScrollPane() {
    addActions(
      Feature.WINDOW_CONFIGURATION_CONFIGURE_STEREOTYPES,
      Feature.WINDOW_CONFIGURATION_CONFIGURE_DEFAULT_TAGGED_VALUES,
      Feature.WINDOW_CONFIGURATION_CONFIGURE_TAGGED_VALUE_ENUMERATIONS,
      Feature.WINDOW_CONFIGURATION_CONFIGURE_REQUIREMENTS,
      Feature.WINDOW_CONFIGURATION_MANAGE_USER_STORY_TAGS,
      Feature.WINDOW_CONFIGURATION_MANAGE_USER_STORY_STATUSES,
      Feature.WINDOW_CONFIGURATION_CONFIGURE_USER_STORY_TAGGED_VALUES,
      Feature.WINDOW_CONFIGURATION_CONFIGURE_PROJECT_MANAGEMENT_LOOKUPS,
      Feature.WINDOW_CONFIGURATION_CONFIGURE_PROGRAMMING_LANGUAGE,
      Feature.WINDOW_CONFIGURATION_SAVED_PASSWORDS,
      Feature.WINDOW_CONFIGURATION_LOCKED_ELEMENTS,
      Feature.WINDOW_CONFIGURATION_MANAGE_BUSINESS_RULE_TYPES,
      Feature.WINDOW_CONFIGURATION_MANAGE_BUSINESS_RULE_KEYWORDS
    );
  }

  /**
   * The three integration entries come after the configuration group and before the more-features
   * action.
   */
  private void buildTileMap() {
    addActions(
      Feature.WINDOW_INTEGRATION_SHAPE_EDITOR,
      Feature.WINDOW_INTEGRATION_IDE_INTEGRATION,
      Feature.WINDOW_INTEGRATION_VISIO_INTEGRATION
    );
  }
}
