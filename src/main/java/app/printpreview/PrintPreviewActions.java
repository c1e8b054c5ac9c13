package app.printpreview;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;

/**
 * The icons of the print preview's page options.
 */
public interface PrintPreviewActions {
    /** Pages of a sheet flow from left to right. */
    ImageIcon LEFT_TO_RIGHT_ICON = IconLoader.getIcon("icons/printpreview/left_to_right.png");
    /** Pages of a sheet flow from top to bottom. */
    ImageIcon TOP_TO_BOTTOM_ICON = IconLoader.getIcon("icons/printpreview/top_to_bottom.png");
    /** The font item of the header and footer text menu. */
    ImageIcon ENV_CLASS_NVG_ICON_FILE_NAME = IconLoader.getIcon("icons/printpreview/font.png");
    ImageIcon PAGE_NUMBER_ICON = IconLoader.getIcon("icons/printpreview/page_number.png");
    ImageIcon PAGE_COUNT_ICON = IconLoader.getIcon("icons/printpreview/page_count.png");
    ImageIcon DATE_ICON = IconLoader.getIcon("icons/printpreview/date.png");
    ImageIcon TIME_ICON = IconLoader.getIcon("icons/printpreview/time.png");
    /** The button of the fit-to-pages grid chooser. */
    ImageIcon nameRegistry = IconLoader.getIcon("icons/printpreview/fit_pages.png");
    /** A cell of the fit-to-pages grid chooser. */
    ImageIcon listener = IconLoader.getIcon("icons/printpreview/page_cell.png");
    /** The button of the pages-per-sheet grid chooser. */
    ImageIcon knownElementTypes = IconLoader.getIcon("icons/printpreview/multiple_pages.png");
    /** A cell of the pages-per-sheet grid chooser. */
    ImageIcon properties = IconLoader.getIcon("icons/printpreview/page_cell.png");
}
