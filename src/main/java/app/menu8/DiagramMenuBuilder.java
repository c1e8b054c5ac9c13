/*
 * Fills the diagram palette with Feature actions in one fixed order, and that order is the order
 * of the items. The helpers run in sequence and each appends its group. createScrollPane adds the
 * copy actions and calls buildTileMap in the middle for the image-copy ones. clearTiles adds the
 * paste actions, and the remaining helpers add selection, grouping, alignment, distribution,
 * layout, jump and bookmark groups. A separator closes the list.
 */
package app.menu8;

import ui.buttons.Feature;

public class DiagramMenuBuilder extends ActionPanel {

  public DiagramMenuBuilder(DragController dragController) {
    super(dragController);
  }

  @Override
  protected void buildItems() {
    // New diagram, undo and redo come first.
    addActions(Feature.DIAGRAM_NEW_DIAGRAM, Feature.DIAGRAM_UNDO, Feature.DIAGRAM_REDO);
    createScrollPane();
    clearTiles();
    addSelectActions();
    addActions(Feature.DIAGRAM_FORMAT, Feature.DIAGRAM_FORMAT_COPIER, Feature.DIAGRAM_SEARCH,
      Feature.DIAGRAM_GROUP);
    // Ungroup entries follow right after the single group action added above.
    addUngroupActions();
    addAlignActions();
    addDistributeActions();
    addLayoutActions();
    // The link action sits between the layout and jump groups.
    addActions(Feature.DIAGRAM_LINK);
    addJumpActions();
    addBookmarkActions();
    // The separator is appended after every action.
    addSeparator();
  }

  /**
   * Adds the two basic copy actions, then the three image formats through buildTileMap, then XML,
   * OLE, cut, duplicate and shape-change entries.
   */
  private void createScrollPane() {
    addActions(Feature.DIAGRAM_COPY_DEFAULT_COPY, Feature.DIAGRAM_COPY_WITHIN_VP);
    buildTileMap();
    addActions(
      Feature.DIAGRAM_COPY_TO_CLIPBOARD_AS_XML_SIMPLE,
      Feature.DIAGRAM_COPY_TO_CLIPBOARD_AS_XML_TRADITIONAL,
      Feature.DIAGRAM_COPY_TO_CLIPBOARD_AS_OLE,
      Feature.DIAGRAM_COPY_CUT,
      Feature.DIAGRAM_COPY_DUPLICATE,
      Feature.DIAGRAM_COPY_CHANGE_FROM_TO_SHAPE);
  }

  /**
   * Its three image-clipboard actions land in the middle of the copy group, because
   * createScrollPane calls it between its two batches.
   */
  private void buildTileMap() {
    addActions(
      Feature.DIAGRAM_COPY_TO_CLIPBOARD_AS_IMAGE_JPG,
      Feature.DIAGRAM_COPY_TO_CLIPBOARD_AS_IMAGE_EMF,
      Feature.DIAGRAM_COPY_TO_CLIPBOARD_AS_IMAGE_PDF);
  }

  /**
   * Adds the two paste actions, which follow the copy group.
   */
  private void clearTiles() {
    addActions(Feature.DIAGRAM_PASTE_PASTE_VIEW, Feature.DIAGRAM_PASTE_PASTE_MODEL_ELEMENT);
  }

  /**
   * Adds four selection entries, ending with deselect.
   */
  private void addSelectActions() {
    addActions(Feature.DIAGRAM_SELECT_ALL_SELECT_ALL, Feature.DIAGRAM_SELECT_ALL_SELECT_ALL_OF_SAME_TYPE,
      Feature.DIAGRAM_SELECT_ALL_SELECT_INVERSE, Feature.DIAGRAM_SELECT_ALL_DESELECT);
  }

  private void addUngroupActions() {
    addActions(Feature.DIAGRAM_UNGROUP, Feature.DIAGRAM_UNGROUP_ALL);
  }

  /**
   * Adds sixteen alignment entries: six edge and centre alignments, nine same-size variants, and
   * the align-shapes action.
   */
  private void addAlignActions() {
    addActions(Feature.DIAGRAM_ALIGNMENT_TOP, Feature.DIAGRAM_ALIGNMENT_BOTTOM,
      Feature.DIAGRAM_ALIGNMENT_LEFT, Feature.DIAGRAM_ALIGNMENT_RIGHT,
      Feature.DIAGRAM_ALIGNMENT_HORIZONTAL_CENTER, Feature.DIAGRAM_ALIGNMENT_VERTICAL_CENTER,
      Feature.DIAGRAM_ALIGNMENT_SAME_WIDTH_FOLLOW_SMALLEST, Feature.DIAGRAM_ALIGNMENT_SAME_WIDTH,
      Feature.DIAGRAM_ALIGNMENT_SAME_WIDTH_FOLLOW_LARGEST,
      Feature.DIAGRAM_ALIGNMENT_SAME_HEIGHT_FOLLOW_SMALLEST, Feature.DIAGRAM_ALIGNMENT_SAME_HEIGHT,
      Feature.DIAGRAM_ALIGNMENT_SAME_HEIGHT_FOLLOW_LARGEST,
      Feature.DIAGRAM_ALIGNMENT_SAME_WIDTH_AND_HEIGHT_FOLLOW_SMALLEST,
      Feature.DIAGRAM_ALIGNMENT_SAME_WIDTH_AND_HEIGHT,
      Feature.DIAGRAM_ALIGNMENT_SAME_WIDTH_AND_HEIGHT_FOLLOW_LARGEST,
      Feature.DIAGRAM_ALIGNMENT_ALIGN_SHAPES);
  }

  /**
   * Adds nine distribution entries; the distribute-shapes action comes last.
   */
  private void addDistributeActions() {
    addActions(Feature.DIAGRAM_DISTRIBUTION_HORIZONTALLY,
      Feature.DIAGRAM_DISTRIBUTION_VERTICALLY, Feature.DIAGRAM_DISTRIBUTION_BY_LEFT_EDGES,
      Feature.DIAGRAM_DISTRIBUTION_BY_HORIZONTAL_CENTERS, Feature.DIAGRAM_DISTRIBUTION_BY_RIGHT_EDGES,
      Feature.DIAGRAM_DISTRIBUTION_BY_TOP_EDGES, Feature.DIAGRAM_DISTRIBUTION_BY_VERTICAL_CENTERS,
      Feature.DIAGRAM_DISTRIBUTION_BY_BOTTOM_EDGES, Feature.DIAGRAM_DISTRIBUTION_DISTRIBUTE_SHAPES);
  }

  /**
   * Adds eleven layout entries: two connector routings, label layout, auto layout, five styles,
   * compact and customized.
   */
  private void addLayoutActions() {
    addActions(Feature.DIAGRAM_LAYOUT_ROUTE_CONNECTORS_ORGANIC,
      Feature.DIAGRAM_LAYOUT_ROUTE_CONNECTORS_ORTHOGONAL,
      Feature.DIAGRAM_LAYOUT_LAYOUT_LABELS, Feature.DIAGRAM_LAYOUT_AUTO_LAYOUT,
      Feature.DIAGRAM_LAYOUT_HIERARCHICAL_STYLE, Feature.DIAGRAM_LAYOUT_ORTHOGONAL_STYLE,
      Feature.DIAGRAM_LAYOUT_TREE_STYLE,
      Feature.DIAGRAM_LAYOUT_CIRCULAR_STYLE, Feature.DIAGRAM_LAYOUT_ORGANIC_STYLE,
      Feature.DIAGRAM_LAYOUT_COMPACT, Feature.DIAGRAM_LAYOUT_CUSTOMIZED);
  }

  /**
   * Adds four jump entries.
   */
  private void addJumpActions() {
    addActions(Feature.DIAGRAM_JUMP_JUMP,
      Feature.DIAGRAM_JUMP_TO_ELEMENT_IN_ACTIVE_DIAGRAM,
      Feature.DIAGRAM_JUMP_TO_ELEMENT, Feature.DIAGRAM_JUMP_TO_DIAGRAM);
  }

  /**
   * Adds the two bookmark actions.
   */
  private void addBookmarkActions() {
    addActions(Feature.DIAGRAM_ADD_BOOKMARK, Feature.DIAGRAM_ORGANIZE_BOOKMARKS);
  }
}
