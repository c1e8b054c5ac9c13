package v.headerfooter;

/**
 * Print text constants.
 */
public interface PrintTextConstants {

    //
    // Replacement tokens.
    //

    /**
     * Replacement token indicator.
     */
    String TOKEN_PREFIX = "&"; //$NON-NLS-1$


    /**
     * Replacement token delimiter.
     */
    String TOKEN_OPEN = "["; //$NON-NLS-1$


    /**
     * Replacement token delimiter.
     */
    String TOKEN_CLOSE = "]"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the page number.
     */
    String PAGE_TOKEN = "Page"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the total page count.
     */
    String PAGES_TOKEN = "Pages"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the date.
     */
    String DATE_TOKEN = "Date"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the time.
     */
    String TIME_TOKEN = "Time"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the diagram file name.
     */
    String FILE_NAME_TOKEN = "FileName"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the name of the diagram.
     */
    String DIAGRAM_NAME_TOKEN = "DiagramName"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the name of the project.
     */
    String PROJECT_NAME_TOKEN = "ProjectName"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the parent package name.
     */
    String PARENT_PACKAGE_TOKEN = "ParentPackage"; //$NON-NLS-1$


    /**
     * Replacement token substituted with the parent hierarchy.
     */
    String PARENT_HIERARCHY_TOKEN = "ParentHierarchy"; //$NON-NLS-1$


    //
    // Page setup defaults.
    //

    /**
     * Default margin in points.
     */
    double DEFAULT_MARGIN = 10;

    /**
     * Points per inch.
     */
    double POINTS_PER_INCH = 72;

    /**
     * Page orientation constant.
     *
     * @see java.awt.print.PageFormat#LANDSCAPE
     */
    int ORIENTATION_LANDSCAPE = 0;


    /**
     * Page orientation constant.
     *
     * @see java.awt.print.PageFormat#PORTRAIT
     */
    int ORIENTATION_PORTRAIT = 1;


    /**
     * Minimum overlap ratio.
     */
    float MIN_OVERLAP_RATIO = 0.0f;

    /**
     * Default overlap ratio.
     */
    float DEFAULT_OVERLAP_RATIO = 0.25f;

    //
    // Diagram zoom modes.
    //

    /**
     * Diagram zoom mode indicating no zooming.
     */
    int ZOOM_MODE_NONE = 0;


    /**
     * Diagram zoom mode indicating the image is fitted to the page.
     */
    int ZOOM_MODE_FIT = 1;


    //
    // Configuration/Property keys.
    //

    /**
     * The printing framework key.
     */
    String PRINTING_FRAMEWORK_KEY = "PrintingFramework";


    /**
     * Configuration key for the print ratio to fit to a page.
     */
    String FIT_RATIO_KEY = "fitRatio";


    /**
     * Configuration key for whether or not to use gradient colors.
     */
    String USE_GRADIENT_COLOR_KEY = "useGradientColor";


    /**
     * Configuration key for whether or not to print borders.
     */
    String PRINT_BORDER_OPTION_KEY = "printBorderOption";

    /**
     * Configuration key for whether or not to print the diagram background.
     */
    String PRINT_DIAGRAM_BACKGROUND_KEY = "printDiagramBackground";


    /**
     * Configuration key for whether page numbers are global.
     */
    String GLOBAL_PAGE_NUMBER_KEY = "globalPageNumber";


    /**
     * Configuration key for the number of columns a diagram is divided over.
     */
    String FIT_COL_KEY = "fitCol";


    /**
     * Configuration key for the number of rows a diagram is divided over.
     */
    String FIT_ROW_KEY = "fitRow";


    /**
     * Configuration key for the amount of overlap on printed pages.
     */
    String OVERLAP_VALUE_KEY = "overLapingValue";


    /**
     * Configuration key which denotes whether the fit ratio is used.
     */
    String IS_FIT_RATIO_KEY = "isFitRatio";


    /**
     * Configuration key denoting what style to use when printing diagrams.
     */
    String PAGE_STYLE_KEY = "pageStyle";


    /**
     * Configuration key which indicates whether or not the printer should
     * print chop marks.
     */
    String IS_PRINT_CHOP_MARK_KEY = "isPrintChopMark";

    /**
     * Configuration key for the color of the chop marks.
     */
    String CHOP_MARK_COLOR_KEY = "chopMarkColor";

    /**
     * Configuration key for the length of the chop marks.
     */
    String CHOP_MARK_LENGTH_KEY = "chopMarkLength";

    /**
     * Configuration key for the zoom ratio.
     */
    String ZOOM_RATIO_KEY = "zoomRatio";

    /**
     * Configuration key for the preview layout.
     */
    String PREVIEW_LAYOUT_KEY = "previewLayout";

    /**
     * Configuration key for the file name to print.
     */
    String FILE_NAME_PROPERTY = "fileName";

    /**
     * Configuration key for the id of the most recently specified page format.
     */
    String RECENT_PAGE_ID_PROPERTY = "recentPageID";

    /**
     * Configuration key for the imageable bounds of a page format.
     */
    String IMAGEABLE_BOUNDS_PROPERTY = "imageableBounds";


    /**
     * Configuration key for the orientation of a page format.
     */
    String ORIENTATION_PROPERTY = "orientation";


    /**
     * Configuration key for the size of the paper in a page format.
     */
    String PAPER_SIZE_PROPERTY = "paperSize";


    /**
     * Configuration key for whether or not to print inner lines.
     */
    String TOP_INNER_LINE_PROPERTY = "topInnerLine";

    /**
     * Configuration key for whether or not to print inner lines.
     */
    String BOTTOM_INNER_LINE_PROPERTY = "bottomInnerLine";

    /**
     * Configuration key for the header/footers.
     */
    String HEADER_LEAF_TEXT_PROPERTY = "headerLeafText";

    /**
     * Configuration key for the header/footers.
     */
    String HEADER_LEAF_STYLE_PROPERTY = "headerLeafStyle";

    /**
     * Configuration key for the header/footers.
     */
    String HEADER_CENTER_TEXT_PROPERTY = "headerCenterText";

    /**
     * Configuration key for the header/footers.
     */
    String HEADER_CENTER_STYLE_PROPERTY = "headerCenterStyle";

    /**
     * Configuration key for the header/footers.
     */
    String HEADER_RIGHT_TEXT_PROPERTY = "headerRightText";

    /**
     * Configuration key for the header/footers.
     */
    String HEADER_RIGHT_STYLE_PROPERTY = "headerRightStyle";

    /**
     * Configuration key for the header/footers.
     */
    String FOOTER_LEFT_TEXT_PROPERTY = "footerLeftText";

    /**
     * Configuration key for the header/footers.
     */
    String FOOTER_LEFT_STYLE_PROPERTY = "footerLeftStyle";

    /**
     * Configuration key for the header/footers.
     */
    String FOOTER_CENTER_TEXT_PROPERTY = "footerCenterText";

    /**
     * Configuration key for the header/footers.
     */
    String FOOTER_CENTER_STYLE_PROPERTY = "footerCenterStyle";

    /**
     * Configuration key for the header/footers.
     */
    String FOOTER_RIGHT_TEXT_PROPERTY = "footerRightText";

    /**
     * Configuration key for the header/footers.
     */
    String FOOTER_RIGHT_STYLE_PROPERTY = "footerRightStyle";


    /**
     * List of print properties keys.
     */
    String[] ALL_PROPERTY_KEYS = {
        USE_GRADIENT_COLOR_KEY,
        PRINT_BORDER_OPTION_KEY,
        PRINT_DIAGRAM_BACKGROUND_KEY,
        GLOBAL_PAGE_NUMBER_KEY,
        FIT_RATIO_KEY,
        FIT_COL_KEY,
        FIT_ROW_KEY,
        OVERLAP_VALUE_KEY,
        IS_FIT_RATIO_KEY,
        PAGE_STYLE_KEY,
        IS_PRINT_CHOP_MARK_KEY,
        CHOP_MARK_COLOR_KEY,
        CHOP_MARK_LENGTH_KEY,
        ZOOM_RATIO_KEY,
        PREVIEW_LAYOUT_KEY,
        FILE_NAME_PROPERTY,
        RECENT_PAGE_ID_PROPERTY,
        IMAGEABLE_BOUNDS_PROPERTY,
        ORIENTATION_PROPERTY,
        PAPER_SIZE_PROPERTY,
        TOP_INNER_LINE_PROPERTY,
        BOTTOM_INNER_LINE_PROPERTY,
        HEADER_LEAF_TEXT_PROPERTY,
        HEADER_LEAF_STYLE_PROPERTY,
        HEADER_CENTER_TEXT_PROPERTY,
        HEADER_CENTER_STYLE_PROPERTY,
        HEADER_RIGHT_TEXT_PROPERTY,
        HEADER_RIGHT_STYLE_PROPERTY,
        FOOTER_LEFT_TEXT_PROPERTY,
        FOOTER_LEFT_STYLE_PROPERTY,
        FOOTER_CENTER_TEXT_PROPERTY,
        FOOTER_CENTER_STYLE_PROPERTY,
        FOOTER_RIGHT_TEXT_PROPERTY,
        FOOTER_RIGHT_STYLE_PROPERTY
    };
}
