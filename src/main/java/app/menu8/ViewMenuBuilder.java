/*
 * Fills the view palette in order: the project browser, then eight pane entries from
 * createScrollPane. Layers, styles and full screen follow, then four zoom entries from
 * buildTileMap and two grid entries from clearTiles. Three display toggles and a closing separator
 * end the list.
 */
package app.menu8;

import ui.buttons.Feature;

public class ViewMenuBuilder extends ActionPanel {

  public ViewMenuBuilder(DragController dragController) {
    super(dragController);
  }

  @Override
  protected void buildItems() {
    addAction(Feature.VIEW_PROJECT_BROWSER);
    createScrollPane();
    addActions(Feature.VIEW_LAYERS, Feature.VIEW_STYLES, Feature.VIEW_FULL_SCREEN);
    buildTileMap();
    clearTiles();
    addActions(
      Feature.VIEW_SPELL_CHECKER,
      Feature.VIEW_HIGHLIGHT_CONNECTORS,
      Feature.VIEW_MODEL_INDICATOR);
    addSeparator();
  }

  /**
   * The pane entries sit directly after the project browser, because buildItems calls this second.
   */
  private void createScrollPane() {
    addActions(Feature.VIEW_PANES_DIAGRAM_NAVIGATOR, Feature.VIEW_PANES_MODEL_EXPLORER,
      Feature.VIEW_PANES_CLASS_REPOSITORY, Feature.VIEW_PANES_LOGICAL_VIEW,
      Feature.VIEW_PANES_ORM, Feature.VIEW_PANES_STENCIL,
      Feature.VIEW_PANES_PROPERTY, Feature.VIEW_PANES_MESSAGE);
  }

  private void buildTileMap() {
    addActions(
      Feature.VIEW_ZOOM_IN,
      Feature.VIEW_ZOOM_OUT,
      Feature.VIEW_ZOOM_100_PERCENT,
      Feature.VIEW_ZOOM_TO_REGION);
  }

  private void clearTiles() {
    addActions(Feature.VIEW_GRID_SHOW_GRID, Feature.VIEW_GRID_SNAP_TO_GRID);
  }
}
