/*
 * Resource paths of the preview images for the layout dialog, with one image per layout or router
 * variant and one placeholder, all under DIALOG_DIR. LayoutTabsPanel and OrganicLayoutPanel use
 * several of these strings as the change keys they fire, and LayoutDialog loads each key it
 * receives as its preview icon.
 */
package app.layout.settings;

public interface LayoutIconPaths {
  public static final String DIALOG_DIR = "layout/JALTATOR/dialog/";

  /**
   * Placeholder image shown before any layout key arrives.
   */
  public static final String TEMP_ICON = "layout/JALTATOR/dialog/temp.gif";

  public static final String ORTHOGONAL_ICON = "layout/JALTATOR/dialog/orthogonal_layout.gif";

  public static final String HIERARCHIC_ICON = "layout/JALTATOR/dialog/hierarchic_layout.gif";

  public static final String DIRECTED_TREE_ICON = "layout/JALTATOR/dialog/directed_tree_layout.gif";

  public static final String BALLOON_TREE_ICON = "layout/JALTATOR/dialog/balloon_tree_layout.gif";

  public static final String HORIZONTAL_VERTICAL_TREE_ICON = "layout/JALTATOR/dialog/horizontal_vertical_tree_layout.gif";

  public static final String COMPACT_TREE_ICON = "layout/JALTATOR/dialog/compact_tree_layout.gif";

  public static final String CIRCULAR_COMPACT_ICON = "layout/JALTATOR/dialog/circular_compact_layout.gif";

  public static final String CIRCULAR_ISOLATED_ICON = "layout/JALTATOR/dialog/circular_isolated_layout.gif";

  public static final String CIRCULAR_CYCLE_ICON = "layout/JALTATOR/dialog/circular_cycle_layout.gif";

  public static final String SMART_ORGANIC_ICON = "layout/JALTATOR/dialog/smart_organic_layout.gif";

  public static final String CLASSIC_ORGANIC_ICON = "layout/JALTATOR/dialog/classic_organic_layout.gif";

  public static final String ORGANIC_ROUTER_ICON = "layout/JALTATOR/dialog/organic_router.gif";

  public static final String ORTHOGONAL_ROUTER_ICON = "layout/JALTATOR/dialog/orthogonal_router.gif";
}
