/*
 * Holds one mutable set of report page settings, such as header and footer texts, fonts, colours,
 * margins, page size, display flags, author and owner names, name filters and file references,
 * behind getter and setter pairs. Most setters call markDirty, so isDirty tells whether anything
 * changed since a caller last passed false to setDirty, and a new instance starts dirty. Several
 * differently named accessor pairs share one field, so a write through one shows through the
 * other. Static helpers derive margin, width and height values from the dimensions
 * PageSizeRegistry returns for a page size name, with fixed fallbacks when it returns null.
 */
package pdf.config;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.File;

import app.config2.AppConfig;
import app.diagram.sort.TextStyle;

public class ReportConfig
{

    public static final int SCALE_NONE = 0;
    public static final int SCALE_FIT_WIDTH = 1;
    public static final int SCALE_FIT_HEIGHT = 2;
    public static final int SCALE_FIT_PAGE = 3;

    public static final int ALIGN_DEFAULT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    /**
     * The key looked up in PageSizeRegistry for page dimensions; StandardPageSizes registers an
     * entry under "A4", and resetDefaults restores this value through setPageSize.
     */
    public static final String DEFAULT_PAGE_SIZE = "A4";
    /**
     * The six header and footer texts start as empty strings, not null, and resetDefaults sets
     * each back to "" through its own setter.
     */
    private String headerLeft = "";
    private String headerCenter = "";
    private String headerRight = "";
    private String footerLeft = "";
    private String footerCenter = "";
    private String footerRight = "";

    /**
     * Both name lists start null, which isNameIncluded and isNameSelected treat as accepting every
     * name; their getters hand out a new empty array instead of null.
     */
    private String[ ] selectedNames;
    private String[ ] excludedNames;

    /**
     * setHeaderMode and setFooterMode compare only against MODE_PERCENT: that value disables the
     * band, and every other value, MODE_FIT or not, enables it.
     */
    public static final int MODE_PERCENT = 0;
    public static final int MODE_FIT = 1;

    private int selectedIndex = 0;

    public static final String DEFAULT_TITLE = "Project Report";

    private String title = DEFAULT_TITLE;

    public static final boolean DEFAULT_SHOW_PAGE_BORDER = true;
    private boolean showPageBorder = DEFAULT_SHOW_PAGE_BORDER;

    public static final boolean DEFAULT_SHOW_PAGE_NUMBERS = true;
    private boolean showPageNumbers = DEFAULT_SHOW_PAGE_NUMBERS;

    public static final boolean DEFAULT_SHOW_HEADER = false;
    public static final boolean DEFAULT_SHOW_FOOTER = false;
    public static final boolean DEFAULT_SHOW_WATERMARK = false;
    public static final boolean DEFAULT_SHOW_DATE = false;

    private boolean showHeader = DEFAULT_SHOW_HEADER;
    private boolean showFooter = DEFAULT_SHOW_FOOTER;

    /**
     * Zero equals MODE_PERCENT, which matches the false starting value of headerEnabled and
     * footerEnabled, the same pair that setHeaderMode(0) and setFooterMode(0) would produce.
     */
    private int headerMode = 0;
    private int footerMode = 0;

    /**
     * The four name parts start null; getAuthorFullName and getOwnerFullName treat null the same
     * as an empty string.
     */
    private String authorFirstName;
    private String authorLastName;
    private String ownerFirstName;
    private String ownerLastName;

    private boolean headerEnabled = false;
    private boolean footerEnabled = false;

    public static final String DEFAULT_FONT = "Helvetica";
    public static final String DEFAULT_HEADER_FONT = "Helvetica";
    private String headerFont = DEFAULT_HEADER_FONT;
    private String footerFont = DEFAULT_FONT;
    public static final int DEFAULT_FONT_SIZE = 10;
    public static final int DEFAULT_HEADER_FONT_SIZE = 10;
    /**
     * Sizes are stored as float, but the setters take int and the getters cast back, so this
     * class's setters only ever store whole numbers.
     */
    private float fontSize = DEFAULT_FONT_SIZE;
    private float headerFontSize = DEFAULT_HEADER_FONT_SIZE;
    public static final String DEFAULT_FONT_STYLE = "Normal";
    public static final String DEFAULT_HEADER_FONT_STYLE = "Normal";
    private String fontStyle = DEFAULT_FONT_STYLE;
    private String headerFontStyle = DEFAULT_HEADER_FONT_STYLE;

    public static final Color DEFAULT_FONT_COLOR = Color.black;
    public static final Color DEFAULT_HEADER_FONT_COLOR = Color.black;
    private Color fontColor = DEFAULT_FONT_COLOR;
    private Color headerFontColor = DEFAULT_HEADER_FONT_COLOR;

    public static final String DEFAULT_ALIGNMENT = "Center";
    public static final String DEFAULT_HEADER_ALIGNMENT = "Center";
    private String alignment = DEFAULT_ALIGNMENT;
    private String headerAlignment = DEFAULT_HEADER_ALIGNMENT;

    private String pageSize = DEFAULT_PAGE_SIZE;

    /**
     * Starts null and changes only through setPageRect, which also clears pageSize; findPageRect
     * does not write it.
     */
    private Rectangle pageRect;

    /**
     * New instances use 48 on each side, while resetDefaults sets 72, so a reset instance differs
     * from a freshly built one here.
     */
    public static final float DEFAULT_MARGIN_TOP = 48;
    public static final float DEFAULT_MARGIN_BOTTOM = 48;
    public static final float DEFAULT_MARGIN_LEFT = 48;
    public static final float DEFAULT_MARGIN_RIGHT = 48;
    private float marginTop = DEFAULT_MARGIN_TOP;
    private float marginBottom = DEFAULT_MARGIN_BOTTOM;
    private float marginLeft = DEFAULT_MARGIN_LEFT;
    private float marginRight = DEFAULT_MARGIN_RIGHT;

    public static final boolean DEFAULT_USE_CACHE = true;
    private boolean useCache = DEFAULT_USE_CACHE;

    public static final boolean DEFAULT_COMPRESS = true;
    private boolean compress = DEFAULT_COMPRESS;

    private String footerTextA;
    private String extraA;
    private String extraB;
    private String extraC;

    /**
     * defaultEnabledFlag takes this field's value when the instance is built, because instance
     * field initializers run in textual order; assigning the public field later leaves
     * defaultEnabledFlag unchanged.
     */
    public boolean defaultEnabled = true;

    private boolean defaultEnabledFlag = defaultEnabled;

    /**
     * Both flags are read once, when the ReportConfig class is initialized, so the AppConfig
     * singleton must be usable by then and an exception here makes class initialization fail. Each
     * instance starts featureA and featureB from this snapshot, while resetDefaults reads
     * AppConfig again.
     */
    public static final boolean LICENSE_HAS_FEATURE_A = AppConfig.getInstance().getReportDefaults().isFeatureAEnabled();
    public static final boolean LICENSE_HAS_FEATURE_B = AppConfig.getInstance().getReportDefaults().isFeatureBEnabled();

    private boolean featureA = LICENSE_HAS_FEATURE_A;
    private boolean featureB = LICENSE_HAS_FEATURE_B;

    public static final boolean DEFAULT_SHOW_LOGO = false;
    private boolean showLogo = DEFAULT_SHOW_LOGO;

    public static final String QUALITY_NORMAL = "Normal";
    public static final String QUALITY_FINE = "Fine";
    /**
     * getQualities returns this shared array itself, so writing into the returned array changes it
     * for every caller and every instance.
     */
    public static final String[ ] QUALITY_OPTIONS = { QUALITY_NORMAL, QUALITY_FINE, };
    private String quality = QUALITY_NORMAL;

    /**
     * True at construction so that a new configuration counts as changed until a caller clears it
     * with setDirty(false).
     */
    private boolean dirty = true;

    public static final boolean DEFAULT_SHOW_SUMMARY = true;
    private boolean showSummary = DEFAULT_SHOW_SUMMARY;

    public static final boolean DEFAULT_SHOW_DETAILS = true;
    private boolean showDetails = DEFAULT_SHOW_DETAILS;

    public static final String DEFAULT_ENCODING = "Western European";
    private String encoding = DEFAULT_ENCODING;

    public static final boolean DEFAULT_EMBED_FONTS = true;
    private boolean embedFonts = DEFAULT_EMBED_FONTS;
    private String footerText;
    private Image logoImage;

    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_AUTO = 2;

    /**
     * Initialized by calling the instance method defaultQuality() during construction, which gives
     * 1 (ORIENTATION_LANDSCAPE); if a subclass overrides that method, the override runs before the
     * subclass's own fields are initialized.
     */
    private int defaultQuality = defaultQuality();
    /**
     * Null, so all four file references start empty, and resetDefaults, through setFiles, sets all
     * four back to null.
     */
    public static final File DEFAULT_FILE = null;

    private File headerFile = DEFAULT_FILE;
    private File footerFile = null;
    private File logoFile = null;
    private File watermarkFile = null;
    /**
     * Each instance gets its own TextStyle; setOptions swaps the reference and does not mark the
     * configuration dirty.
     */
    private TextStyle options = new TextStyle();

    public ReportConfig()
    {

    }

    public int defaultQuality()
    {
        return ORIENTATION_LANDSCAPE;
    }

    public String getHeaderLeft()
    {
        return headerLeft;
    }

    /**
     * headerLeft is also written by setHeaderLeftText and read by getHeaderLeftText, so either
     * pair sees the other's changes.
     */
    public void setHeaderLeft(String text)
    {
        headerLeft = text;
        markDirty();
    }

    public String getHeaderCenter()
    {
        return headerCenter;
    }

    public void setHeaderCenter(String text)
    {
        headerCenter = text;
        markDirty();
    }

    public String getHeaderRight()
    {
        return headerRight;
    }

    public void setHeaderRight(String text)
    {
        headerRight = text;
        markDirty();
    }

    public String getFooterLeft()
    {
        return footerLeft;
    }

    /**
     * footerLeft is shared with setFooterLeftText and getFooterLeftText.
     */
    public void setFooterLeft(String text)
    {
        footerLeft = text;
        markDirty();
    }

    public String getFooterCenter()
    {
        return footerCenter;
    }

    public void setFooterCenter(String text)
    {
        footerCenter = text;
        markDirty();
    }

    public String getFooterRight()
    {
        return footerRight;
    }

    public void setFooterRight(String text)
    {
        footerRight = text;
        markDirty();
    }

    public boolean isShowSummary()
    {
        return useCache;
    }

    public void setShowSummary(boolean show)
    {
        useCache = show;
        markDirty();
    }

    public boolean isShowDetails()
    {
        return compress;
    }

    public void setShowDetails(boolean show)
    {
        compress = show;
        markDirty();
    }

    public String getAuthorFirstName()
    {
        return authorFirstName;
    }

    public void setAuthorFirstName(String str)
    {
        authorFirstName = str;
        markDirty();
    }

    public String getAuthorLastName()
    {
        return authorLastName;
    }

    public void setAuthorLastName(String str)
    {
        authorLastName = str;
        markDirty();
    }

    public String getOwnerFirstName()
    {
        return ownerFirstName;
    }

    public void setOwnerFirstName(String str)
    {
        ownerFirstName = str;
        markDirty();
    }

    public String getOwnerLastName()
    {
        return ownerLastName;
    }

    public void setOwnerLastName(String str)
    {
        ownerLastName = str;
        markDirty();
    }

    public boolean isHeaderEnabled()
    {
        return headerEnabled;
    }

    public void setHeaderEnabled(boolean b)
    {
        headerEnabled = b;
        markDirty();
    }

    public boolean isFooterEnabled()
    {
        return footerEnabled;
    }

    public void setFooterEnabled(boolean b)
    {
        footerEnabled = b;
        markDirty();
    }

    public String getHeaderFont()
    {
        return headerFont;
    }

    public void setHeaderFont(String font)
    {
        headerFont = font;
        markDirty();
    }

    public String getFooterFont()
    {
        return footerFont;
    }

    public void setFooterFont(String font)
    {
        footerFont = font;
        markDirty();
    }

    /**
     * The cast truncates toward zero; since setFontSize and setFontSizeAlt take int, no fraction
     * reaches this getter through this class's setters.
     */
    public int getFontSize()
    {
        return (int) fontSize;
    }

    public void setFontSize(int size)
    {
        fontSize = size;
        markDirty();
    }

    public int getHeaderFontSize()
    {
        return (int) headerFontSize;
    }

    public void setHeaderFontSize(int size)
    {
        headerFontSize = size;
        markDirty();
    }

    public String getFontStyle()
    {
        return fontStyle;
    }

    public void setFontStyle(String style)
    {
        fontStyle = style;
        markDirty();
    }

    public String getHeaderFontStyle()
    {
        return headerFontStyle;
    }

    public void setHeaderFontStyle(String style)
    {
        headerFontStyle = style;
        markDirty();
    }

    public String getPageSize()
    {
        return pageSize;
    }

    /**
     * Lookup failures of any kind become null, so a caller cannot tell an unknown name from an
     * exception. The local variable shadows the pageRect field, so this method never changes what
     * getPageRect returns.
     */
    public Rectangle findPageRect(String pageSize2)
    {
        Rectangle pageRect;
        try
        {
            pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        }
        catch (Exception ex)
        {
            pageRect = null;
        }
        return pageRect;
    }

    /**
     * Leaves pageRect untouched, so a rectangle stored earlier by setPageRect is still returned by
     * getPageRect after a new name is set.
     */
    public void setPageSize(String pageSize2)
    {
        pageSize = pageSize2;
        markDirty();
    }

    public Rectangle getPageRect()
    {
        return pageRect;
    }

    /**
     * Clears pageSize, so getPageSize returns null until setPageSize is called again; code reading
     * the name must handle null after this call.
     */
    public void setPageRect(Rectangle rectangle)
    {
        pageRect = rectangle;
        pageSize = null;
        markDirty();
    }

    public Color getFontColor()
    {
        return fontColor;
    }

    public void setFontColor(Color fontColor2)
    {
        fontColor = fontColor2;
        markDirty();
    }

    public Color getHeaderFontColor()
    {
        return headerFontColor;
    }

    public void setHeaderFontColor(Color fontColor)
    {
        headerFontColor = fontColor;
        markDirty();
    }

    public String getExtraA()
    {
        return extraA;
    }

    /**
     * setExtraA, setExtraB and setExtraC store the value without calling markDirty, so changes
     * here leave isDirty as it was.
     */
    public void setExtraA(String extraA2)
    {
        extraA = extraA2;
    }

    public String getExtraB()
    {
        return extraB;
    }

    public void setExtraB(String extraB2)
    {
        extraB = extraB2;
    }

    public String getExtraC()
    {
        return extraC;
    }

    public void setExtraC(String extraC2)
    {
        extraC = extraC2;
    }

    public String[ ] getLineTexts(String string)
    {
        return FontConstants.getFontNames(string);
    }

    public String[ ] getAllLineTexts()
    {
        return FontConstants.getStyleNames();
    }

    public String[ ] getFontNames()
    {
        return PageSizeRegistry.getPageSizeNames();
    }

    public float getMarginTop()
    {
        return marginTop;
    }

    /**
     * Margins are stored as given; no setter checks for negative values or for margins wider than
     * the page.
     */
    public void setMarginTop(float marginTop)
    {
        this.marginTop = marginTop;
        markDirty();
    }

    public float getMarginBottom()
    {
        return marginBottom;
    }

    public void setMarginBottom(float marginBottom)
    {
        this.marginBottom = marginBottom;
        markDirty();
    }

    public float getMarginLeft()
    {
        return marginLeft;
    }

    public void setMarginLeft(float marginLeft)
    {
        this.marginLeft = marginLeft;
        markDirty();
    }

    public float getMarginRight()
    {
        return marginRight;
    }

    public void setMarginRight(float marginRight)
    {
        this.marginRight = marginRight;
        markDirty();
    }

    public String[ ] getEncodingNames()
    {
        return AlignmentConstants.getHorizontalAlignmentNames();
    }

    public void setAlignment(String string)
    {
        alignment = string;
        markDirty();
    }

    public String getAlignment()
    {
        return alignment;
    }

    public void setHeaderAlignment(String string)
    {
        headerAlignment = string;
        markDirty();
    }

    public String getHeaderAlignment()
    {
        return headerAlignment;
    }

    public int getHeaderWidth(String string)
    {
        return AlignmentConstants.getVerticalAlignmentCode(string);
    }

    public boolean isUseCache()
    {
        return defaultEnabledFlag;
    }

    public void setUseCache(boolean useCache2)
    {
        defaultEnabledFlag = useCache2;
        markDirty();
    }

    /**
     * Reads the same showHeader field as isShowHeader, so the two always agree; isShowFooterFlag
     * and isShowFooter pair up the same way over showFooter.
     */
    public boolean isShowHeaderFlag()
    {
        return showHeader;
    }

    public void setShowHeader(boolean show)
    {
        showHeader = show;
        markDirty();
    }

    public boolean isShowFooterFlag()
    {
        return showFooter;
    }

    public void setShowFooter(boolean show)
    {
        showFooter = show;
        markDirty();
    }

    public boolean isShowHeader()
    {
        return showHeader;
    }

    public boolean isShowFooter()
    {
        return showFooter;
    }

    /**
     * Returns 5 for any page size name without consulting PageSizeRegistry; getDefaultMarginLeft,
     * getDefaultWidth and getDefaultHeight do the same.
     */
    public static float getDefaultMarginTop(String pageSize2)
    {
        float margin = 5;
        return margin;
    }

    /**
     * A third of the page height, for example 300 for a page 900 high, or 72 when the registry has
     * no rectangle for the name. Exceptions thrown by getPageDimensions pass through here, unlike
     * in findPageRect.
     */
    public static float getDefaultMarginBottom(String pageSize2)
    {
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            margin = (float) pageRect.getHeight() / 3.0f;
        }
        else
        {
            margin = 72.0f;
        }
        return margin;
    }

    /**
     * bool selects the dimension: true divides the height by three, false the width. For a page
     * 600 wide and 900 high, true gives 300 and false gives 200; an unknown name gives 72 either
     * way. getMarginForHeight computes the same values.
     */
    public static float getMarginFor(String pageSize2, boolean bool)
    {
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (bool)
            {
                margin = (float) pageRect.getHeight() / 3.0f;
            }
            else
            {
                margin = (float) pageRect.getWidth() / 3.0f;
            }
        }
        else
        {
            margin = 72.0f;
        }
        return margin;
    }

    /**
     * A negative offset is clamped to 0 before it is subtracted from the page height: height 900
     * with f = 100 gives 800, and with f = -10 gives 900. Only the offset is clamped, so f = 1000
     * gives -100. For an unknown name it falls back to getDefaultMarginBottom, which yields 72 if
     * the registry still has no rectangle.
     */
    public static float getMarginOffset(String pageSize2, float f)
    {
        float offsetValue = f;
        if (offsetValue < 0.0f)
        {
            offsetValue = 0.0f;
        }
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            margin = (float) pageRect.getHeight() - offsetValue;
        }
        else
        {
            margin = getDefaultMarginBottom(pageSize2);
        }
        return margin;
    }

    /**
     * Works like getMarginOffset, but f2 picks the dimension: true subtracts from the height,
     * false from the width. With a 600 by 900 page and f = 50, true gives 850 and false 550; an
     * unknown name falls back to getMarginFor, which gives 72.
     */
    public static float getMarginAdjustedBoth(String pageSize2, float f, boolean f2)
    {
        float zeroValue = f;
        if (zeroValue < 0.0f)
        {
            zeroValue = 0.0f;
        }
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (f2)
            {
                margin = (float) pageRect.getHeight() - zeroValue;
            }
            else
            {
                margin = (float) pageRect.getWidth() - zeroValue;
            }
        }
        else
        {
            margin = getMarginFor(pageSize2, f2);
        }
        return margin;
    }

    public static float getDefaultMarginLeft(String pageSize2)
    {
        float margin = 5;
        return margin;
    }

    /**
     * Same rule as getMarginFor: true takes a third of the height, false a third of the width, and
     * 72 when the name is unknown. getMarginAdjusted uses it as its fallback.
     */
    public static float getMarginForHeight(String pageSize2, boolean bool)
    {
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (bool)
            {
                margin = (float) pageRect.getHeight() / 3.0f;
            }
            else
            {
                margin = (float) pageRect.getWidth() / 3.0f;
            }
        }
        else
        {
            margin = 72.0f;
        }
        return margin;
    }

    /**
     * A third of the page height, not of its width, or 72 for an unknown name;
     * getMarginBottomAdjusted uses it as its fallback.
     */
    public static float getDefaultMarginRight(String pageSize2)
    {
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            margin = (float) pageRect.getHeight() / 3.0f;
        }
        else
        {
            margin = 72.0f;
        }
        return margin;
    }

    /**
     * Same arithmetic as getMarginAdjustedBoth, with getMarginForHeight as the fallback; the clamp
     * applies only to f, so an offset larger than the chosen dimension gives a negative result.
     */
    public static float getMarginAdjusted(String pageSize2, float f, boolean f2)
    {
        float zeroValue = f;
        if (zeroValue < 0.0f)
        {
            zeroValue = 0.0f;
        }
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (f2)
            {
                margin = (float) pageRect.getHeight() - zeroValue;
            }
            else
            {
                margin = (float) pageRect.getWidth() - zeroValue;
            }
        }
        else
        {
            margin = getMarginForHeight(pageSize2, f2);
        }
        return margin;
    }

    /**
     * Height minus the clamped offset, for example 900 - 40 = 860; for an unknown name it returns
     * getDefaultMarginRight, which is 72 when the registry still returns null.
     */
    public static float getMarginBottomAdjusted(String pageSize2, float f)
    {
        float zeroValue = f;
        if (zeroValue < 0.0f)
        {
            zeroValue = 0.0f;
        }
        float margin;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            margin = (float) pageRect.getHeight() - zeroValue;
        }
        else
        {
            margin = getDefaultMarginRight(pageSize2);
        }
        return margin;
    }

    public static float getDefaultWidth(String pageSize2)
    {
        float width = 5;
        return width;
    }

    /**
     * The boolean has the opposite sense to getMarginFor: true takes a third of the width, false a
     * third of the height. A 600 by 900 page gives 200 for true and 300 for false, and an unknown
     * name gives 72.
     */
    public static float getWidthFor(String pageSize2, boolean bool)
    {
        float width;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (bool)
            {
                width = (float) pageRect.getWidth() / 3.0f;
            }
            else
            {
                width = (float) pageRect.getHeight() / 3.0f;
            }
        }
        else
        {
            width = 72.0f;
        }
        return width;
    }

    /**
     * A third of the page width, for example 200 for a page 600 wide, or 72 for an unknown name.
     */
    public static float getWidthForRect(String pageSize2)
    {
        float width;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            width = (float) pageRect.getWidth() / 3.0f;
        }
        else
        {
            width = 72.0f;
        }
        return width;
    }

    /**
     * f2 true subtracts the clamped offset from the width, false from the height: a 600 by 900
     * page with f = 50 gives 550 or 850. An unknown name falls back to getWidthFor with the same
     * flag.
     */
    public static float getWidthAdjusted(String pageSize2, float f, boolean f2)
    {
        float offsetValue = f;
        if (offsetValue < 0.0f)
        {
            offsetValue = 0.0f;
        }
        float width;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (f2)
            {
                width = (float) pageRect.getWidth() - offsetValue;
            }
            else
            {
                width = (float) pageRect.getHeight() - offsetValue;
            }
        }
        else
        {
            width = getWidthFor(pageSize2, f2);
        }
        return width;
    }

    /**
     * Width minus the clamped offset, falling back to getWidthForRect, which gives 72 when the
     * registry still returns null.
     */
    public static float getWidthOffset(String pageSize2, float f)
    {
        float offsetValue = f;
        if (offsetValue < 0.0f)
        {
            offsetValue = 0.0f;
        }
        float width;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            width = (float) pageRect.getWidth() - offsetValue;
        }
        else
        {
            width = getWidthForRect(pageSize2);
        }
        return width;
    }

    public static float getDefaultHeight(String pageSize2)
    {
        float height = 5;
        return height;
    }

    /**
     * Same values as getWidthFor: true takes a third of the width, false a third of the height,
     * and an unknown name gives 72.
     */
    public static float getHeightFor(String pageSize2, boolean bool)
    {
        float height;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (bool)
            {
                height = (float) pageRect.getWidth() / 3.0f;
            }
            else
            {
                height = (float) pageRect.getHeight() / 3.0f;
            }
        }
        else
        {
            height = 72.0f;
        }
        return height;
    }

    /**
     * Uses the page width, as getWidthForRect does: 200 for a page 600 wide, 72 for an unknown
     * name.
     */
    public static float getHeightForRect(String pageSize2)
    {
        float height;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            height = (float) pageRect.getWidth() / 3.0f;
        }
        else
        {
            height = 72.0f;
        }
        return height;
    }

    /**
     * f2 true subtracts from the width, false from the height. For an unknown name the fallback is
     * getHeightOffset with the already clamped offset; it looks the name up again and, if it is
     * still absent, ends at getHeightForRect and 72.
     */
    public static float getHeightAdjusted(String pageSize2, float f, boolean f2)
    {
        float offsetValue = f;
        if (offsetValue < 0.0f)
        {
            offsetValue = 0.0f;
        }
        float height;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            if (f2)
            {
                height = (float) pageRect.getWidth() - offsetValue;
            }
            else
            {
                height = (float) pageRect.getHeight() - offsetValue;
            }
        }
        else
        {
            height = getHeightOffset(pageSize2, offsetValue);
        }
        return height;
    }

    /**
     * Width minus the clamped offset, for example 600 - 25 = 575, or getHeightForRect for an
     * unknown name.
     */
    public static float getHeightOffset(String pageSize2, float f)
    {
        float offsetValue = f;
        if (offsetValue < 0.0f)
        {
            offsetValue = 0.0f;
        }
        float height;
        Rectangle pageRect = PageSizeRegistry.getPageDimensions(pageSize2);
        if (pageRect != null)
        {
            height = (float) pageRect.getWidth() - offsetValue;
        }
        else
        {
            height = getHeightForRect(pageSize2);
        }
        return height;
    }

    public int getHeaderMode()
    {
        return headerMode;
    }

    /**
     * Stores the mode, then derives headerEnabled from it: MODE_PERCENT (0) turns the header off,
     * and any other value, such as MODE_FIT (1) or 7, turns it on. A later setHeaderEnabled call
     * can override that without changing the stored mode.
     */
    public void setHeaderMode(int headerMode)
    {
        this.headerMode = headerMode;
        if (this.headerMode == MODE_PERCENT)
        {
            setHeaderEnabled(false);
        }
        else
        {
            setHeaderEnabled(true);
        }
        markDirty();
    }

    public int getFooterMode()
    {
        return footerMode;
    }

    /**
     * Same rule for the footer: 0 disables footerEnabled, and any other value enables it.
     */
    public void setFooterMode(int footerMode)
    {
        this.footerMode = footerMode;
        if (this.footerMode == MODE_PERCENT)
        {
            setFooterEnabled(false);
        }
        else
        {
            setFooterEnabled(true);
        }
        markDirty();
    }

    public String[ ] getTemplateNames()
    {
        return ReportTemplates.getTemplateNames();
    }

    public void setTitle(String string)
    {
        title = string;
        markDirty();
    }

    public String getTitle()
    {
        return title;
    }

    public void setShowPageBorder(boolean show)
    {
        showPageBorder = show;
        markDirty();
    }

    public boolean isShowPageBorder()
    {
        return showPageBorder;
    }

    public void setShowPageNumbers(boolean show)
    {
        showPageNumbers = show;
        markDirty();
    }

    public boolean isShowPageNumbers()
    {
        return showPageNumbers;
    }

    /**
     * Returns the stored array itself, not a copy, so edits to it change the configuration without
     * marking it dirty; a null list comes back as a new empty array on each call.
     */
    public String[ ] getSelectedNames()
    {
        if (selectedNames == null)
        {
            return new String[0];
        }
        return selectedNames;
    }

    /**
     * Keeps the caller's array reference; passing null brings back the accept-everything behaviour
     * of isNameIncluded.
     */
    public void setSelectedNames(String[ ] names)
    {
        selectedNames = names;
        markDirty();
    }

    public String[ ] getExcludedNames()
    {
        if (excludedNames == null)
        {
            return new String[0];
        }
        return excludedNames;
    }

    public void setExcludedNames(String[ ] names)
    {
        excludedNames = names;
        markDirty();
    }

    /**
     * A null list gives true for any sample, even null. Otherwise the result is true only when the
     * sample equals an entry: with excludedNames {"a","b"}, "b" gives true and "c" false. A null
     * sample or an empty array gives false, so an empty list and a null list answer oppositely.
     */
    public boolean isNameSelected(String sample)
    {
        if (excludedNames == null)
        {
            return true;
        }
        if (sample != null)
        {
            int n = excludedNames.length;
            for (int i = 0; i < n; i++ )
            {
                if (sample.equals(excludedNames[i]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same rules against selectedNames: null accepts every name, an empty array accepts none, and
     * otherwise a match by equals decides.
     */
    public boolean isNameIncluded(String sample)
    {
        if (selectedNames == null)
        {
            return true;
        }
        if (sample != null)
        {
            int n = selectedNames.length;
            for (int i = 0; i < n; i++ )
            {
                if (sample.equals(selectedNames[i]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFeatureA()
    {
        return featureA;
    }

    public void setFeatureA(boolean param)
    {
        featureA = param;
        markDirty();
    }

    public boolean isFeatureB()
    {
        return featureB;
    }

    public void setFeatureB(boolean flag)
    {
        featureB = flag;
        markDirty();
    }

    public boolean isShowLogo()
    {
        return showLogo;
    }

    public void setShowLogo(boolean show)
    {
        showLogo = show;
        markDirty();
    }

    public String[ ] getQualities()
    {
        return QUALITY_OPTIONS;
    }

    public void setQuality(String quality)
    {
        this.quality = quality;
        markDirty();
    }

    public String getQuality()
    {
        return quality;
    }

    /**
     * Every marking setter funnels through here; the flag goes back to false only through
     * setDirty.
     */
    private void markDirty()
    {
        dirty = true;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    /**
     * Sets the flag directly without touching other state; passing false clears it until the next
     * marking setter runs.
     */
    public void setDirty(boolean b)
    {
        dirty = b;
    }

    /**
     * Each value goes through its setter, so the instance ends dirty and the mode calls also reset
     * the enabled flags. Not every field is covered: extraC, quality, logoImage, pageRect,
     * selectedIndex and options keep their current values.
     */
    public void resetDefaults()
    {
        setHeaderLeft("");
        setFooterLeft("");
        setHeaderCenter("");
        setHeaderRight("");
        setFooterCenter("");
        setFooterRight("");
        setEncoding(DEFAULT_ENCODING);
        setFiles(DEFAULT_FILE, null, null, null);
        setAlignment(DEFAULT_ALIGNMENT);
        setHeaderAlignment(DEFAULT_HEADER_ALIGNMENT);
        setShowFooter(DEFAULT_SHOW_FOOTER);
        setShowHeader(DEFAULT_SHOW_HEADER);
        setHeaderMode(MODE_PERCENT);
        setFooterMode(MODE_PERCENT);
        setAuthorFirstName("");
        setAuthorLastName("");
        setOwnerFirstName("");
        setOwnerLastName("");
        setHeaderEnabled(false);
        setFooterEnabled(false);
        setHeaderFont(DEFAULT_HEADER_FONT);
        setFooterFont("Helvetica");
        setFontStyle(DEFAULT_FONT_STYLE);
        setHeaderFontStyle(DEFAULT_HEADER_FONT_STYLE);
        setFontSize(DEFAULT_FONT_SIZE);
        setHeaderFontSize(DEFAULT_HEADER_FONT_SIZE);
        setFontColor(DEFAULT_FONT_COLOR);
        setHeaderFontColor(DEFAULT_HEADER_FONT_COLOR);
        // Margins go to 72 here, not to the 48 used by the field initializers.
        setMarginTop(72.0f);
        setMarginBottom(72.0f);
        setMarginLeft(72.0f);
        setMarginRight(72.0f);
        setExtraA("");
        setExtraB("");
        setShowSummary(DEFAULT_SHOW_SUMMARY);
        setShowDetails(DEFAULT_SHOW_DETAILS);
        setPageSize(DEFAULT_PAGE_SIZE);
        setUseCache(DEFAULT_USE_CACHE);
        // Reads AppConfig at reset time, so the flags follow its current report defaults rather
        // than the LICENSE_HAS_FEATURE values captured at class initialization.
        setFeatureA(AppConfig.getInstance().getReportDefaults().isFeatureAEnabled());
        setFeatureB(AppConfig.getInstance().getReportDefaults().isFeatureBEnabled());
        // Stores 1, the value defaultQuality() returns.
        setDefaultQuality(defaultQuality());
        setShowLogo(DEFAULT_SHOW_LOGO);
        // Empty arrays, not null: after a reset isNameIncluded and isNameSelected return false for
        // every name, while a fresh instance returns true.
        setSelectedNames(new String[0]);
        setExcludedNames(new String[0]);
        setShowPageBorder(DEFAULT_SHOW_PAGE_BORDER);
        setShowPageNumbers(DEFAULT_SHOW_PAGE_NUMBERS);
        setTitle(DEFAULT_TITLE);
        setDefaultEnabled(true);
        setFooterText("");
        setShowSummaryFlag(true);
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Stores the index without a range check and without calling markDirty.
     */
    public void setSelectedIndex(int idx)
    {
        selectedIndex = idx;
    }

    /**
     * Does not call markDirty, unlike most setters.
     */
    public void setEncoding(String name)
    {
        encoding = name;
    }

    public String getEncoding()
    {
        return encoding;
    }

    public void setDefaultEnabled(boolean flag)
    {
        embedFonts = flag;
        markDirty();
    }

    public boolean isDefaultEnabled()
    {
        return embedFonts;
    }

    public void setFooterText(String value)
    {
        footerText = value;
        markDirty();
    }

    public String getFooterText()
    {
        return footerText;
    }

    public void setFooterLeftText(String value)
    {
        footerLeft = value;
        markDirty();
    }

    public String getFooterLeftText()
    {
        return footerLeft;
    }

    public void setHeaderLeftText(String text)
    {
        headerLeft = text;
        markDirty();
    }

    public String getHeaderLeftText()
    {
        return headerLeft;
    }

    public void setHeaderRightText(String text)
    {
        headerRight = text;
        markDirty();
    }

    public String getHeaderRightText()
    {
        return headerRight;
    }

    public void setAuthorFirstNameText(String string)
    {
        authorFirstName = string;
        markDirty();
    }

    /**
     * Joins the non-empty parts with one space: "A" and "B" give "A B", "A" with null gives "A",
     * null with "B" gives "B", and two null or empty parts give "".
     */
    public String getAuthorFullName()
    {
        String authorText = "";
        if ((authorFirstName != null) && (authorFirstName.length() > 0))
        {
            authorText += authorFirstName;
        }
        if ((authorLastName != null) && (authorLastName.length() > 0))
        {
            if ((authorFirstName != null) && (authorFirstName.length() > 0))
            {
                authorText += " ";
            }
            authorText += authorLastName;
        }
        return authorText;
    }

    public void setOwnerFirstNameText(String string)
    {
        ownerFirstName = string;
        markDirty();
    }

    /**
     * Same joining rule as getAuthorFullName, applied to the owner's two parts.
     */
    public String getOwnerFullName()
    {
        String ownerName = "";
        if ((ownerFirstName != null) && (ownerFirstName.length() > 0))
        {
            ownerName += ownerFirstName;
        }
        if ((ownerLastName != null) && (ownerLastName.length() > 0))
        {
            if ((ownerFirstName != null) && (ownerFirstName.length() > 0))
            {
                ownerName += " ";
            }
            ownerName += ownerLastName;
        }
        return ownerName;
    }

    /**
     * Writes alignment, the same field as setAlignment, and getCenterText reads it back.
     */
    public void setCenterText(String text)
    {
        alignment = text;
        markDirty();
    }

    public String getCenterText()
    {
        return alignment;
    }

    /**
     * Writes headerAlignment, which it shares with setHeaderAlignment.
     */
    public void setCenterTextAlt(String text)
    {
        headerAlignment = text;
        markDirty();
    }

    public String getCenterTextAlt()
    {
        return headerAlignment;
    }

    /**
     * Same field as setFontSize; setHeaderFontSizeAlt likewise shares headerFontSize with
     * setHeaderFontSize.
     */
    public void setFontSizeAlt(int size)
    {
        fontSize = size;
        markDirty();
    }

    public int getFontSizeAlt()
    {
        return (int) fontSize;
    }

    public void setHeaderFontSizeAlt(int size)
    {
        headerFontSize = size;
        markDirty();
    }

    public int getHeaderFontSizeAlt()
    {
        return (int) headerFontSize;
    }

    /**
     * Shares headerFont with setHeaderFont; setFooterFontName likewise shares footerFont with
     * setFooterFont.
     */
    public void setHeaderFontName(String font)
    {
        headerFont = font;
        markDirty();
    }

    public String getHeaderFontName()
    {
        return headerFont;
    }

    public void setFooterFontName(String font)
    {
        footerFont = font;
        markDirty();
    }

    public String getFooterFontName()
    {
        return footerFont;
    }

    /**
     * Shares headerFontColor with setHeaderFontColor.
     */
    public void setHeaderColor(Color color)
    {
        headerFontColor = color;
        markDirty();
    }

    public Color getHeaderColor()
    {
        return headerFontColor;
    }

    /**
     * Writes fontColor, the same field as setFontColor, so the footer colour and the general font
     * colour are one value.
     */
    public void setFooterColor(Color color)
    {
        fontColor = color;
        markDirty();
    }

    public Color getFooterColor()
    {
        return fontColor;
    }

    /**
     * Shares fontStyle with setFontStyle; setHeaderFontStyleValue likewise shares headerFontStyle
     * with setHeaderFontStyle.
     */
    public void setFontStyleValue(String style)
    {
        fontStyle = style;
        markDirty();
    }

    public String getFontStyleValue()
    {
        return fontStyle;
    }

    public void setHeaderFontStyleValue(String style)
    {
        headerFontStyle = style;
        markDirty();
    }

    public String getHeaderFontStyleValue()
    {
        return headerFontStyle;
    }

    /**
     * Stores the image reference without marking the configuration dirty.
     */
    public void setLogoImage(Image image)
    {
        logoImage = image;
    }

    public Image getLogoImage()
    {
        return logoImage;
    }

    /** The page background drawn under each PDF page: the logo image. */
    public Image getBackgroundImage()
    {
        return getLogoImage();
    }

    /**
     * These four accessors delegate to getMarginLeft and its siblings, so both sets of names read
     * the same fields.
     */
    public float getLeftMargin()
    {
        return getMarginLeft();
    }

    public float getRightMargin()
    {
        return getMarginRight();
    }

    public float getTopMargin()
    {
        return getMarginTop();
    }

    public float getBottomMargin()
    {
        return getMarginBottom();
    }

    public void setShowSummaryFlag(boolean show)
    {
        showSummary = show;
        markDirty();
    }

    public boolean isShowSummaryFlag()
    {
        return showSummary;
    }

    public void setShowDetailsFlag(boolean show)
    {
        showDetails = show;
        markDirty();
    }

    public boolean isShowDetailsFlag()
    {
        return showDetails;
    }

    /**
     * Replaces all four file references at once without marking dirty; pass null for any reference
     * that should be cleared.
     */
    public void setFiles(File headerFile2, File footerFile2, File logoFile2, File watermarkFile2)
    {
        headerFile = headerFile2;
        footerFile = footerFile2;
        logoFile = logoFile2;
        watermarkFile = watermarkFile2;
    }

    public File getHeaderFile()
    {
        return headerFile;
    }

    public File getFooterFile()
    {
        return footerFile;
    }

    public File getLogoFile()
    {
        return logoFile;
    }

    public File getWatermarkFile()
    {
        return watermarkFile;
    }

    public int getDefaultQuality()
    {
        return defaultQuality;
    }

    /**
     * Stores the value without calling markDirty.
     */
    public void setDefaultQuality(int quality)
    {
        defaultQuality = quality;
    }

    public TextStyle getOptions()
    {
        return options;
    }

    public void setOptions(TextStyle options)
    {
        this.options = options;
    }

}
