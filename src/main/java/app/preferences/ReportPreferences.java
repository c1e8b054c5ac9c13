/*
 * Holds every report-generation setting as one bean, and reads and writes those settings as XML.
 * Each setting is a private field, a public key string, a setter that fires a property change
 * under that key, and a getter. writeTo saves each field as a child element named by its key, with
 * the value in a "value" attribute. readFrom looks each child up by the same key and keeps the
 * current field value when the child or attribute is missing, so the field initializers act as
 * defaults for older or partial XML. A recent-font-file list lives in a Stack, with an array cache
 * rebuilt lazily through a dirty flag that each change to the list sets.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;
import java.awt.Color;
import java.util.Iterator;
import java.util.Stack;

/**
 * State reaches the inherited XML binding only through the writeTo and readFrom overrides, and
 * change notifications go through the inherited firePropertyChange. Each public key string is both
 * the event name and the XML element name. Editing a key's text therefore changes what readFrom
 * looks for: data saved under the old text would no longer be found, and that field would keep its
 * initializer value on load.
 */
public class ReportPreferences extends XmlBoundBean
{
	// Cover Page
	public final static String keyCoverPageGen = "CoverPageGen";
	/**
	 * Field initializers are the working defaults. A fresh instance starts with them, and readFrom
	 * leaves a field untouched when its element is absent. A document written before this setting
	 * existed therefore loads with cover page generation on.
	 */
	private boolean coverPageGen = true;

	public final static String keyCoverPageLogoImage = "CoverPageLogoImage";
	/**
	 * Cover-page text settings start as empty strings rather than null, so writeTo emits an empty
	 * value attribute for each on a fresh instance. Their setters store whatever reference they
	 * receive, null included, with no trimming or checks.
	 */
	private String coverPageLogoImage = "";

	public final static String keyCoverPageReportTitle = "CoverPageReportTitle";
	private String coverPageReportTitle = "";

	public final static String keyCoverPageOrganizationName = "CoverPageOrganizationName";
	private String coverPageOrganizationName = "";

	public final static String keyCoverPageAuthorName = "CoverPageAuthorName";
	private String coverPageAuthorName = "";

    /**
     * Logo alignment codes are plain byte constants, not an enum, so the field can hold any byte.
     * Only the setter compares a new value against 0, 1 and 2, and it reacts to a mismatch by
     * logging, not by refusing the value.
     */
    public static final byte logoAlignLeft = (byte) 0;
    public static final byte logoAlignCenter = (byte) 1;
    public static final byte logoAlignRight = (byte) 2;
    /**
     * The default aliases the left code, so a fresh instance stores 0. Because it equals an
     * existing code, the setter's extra test against the default accepts nothing beyond the three
     * listed codes.
     */
    public static final byte logoAlignDefault = ReportPreferences.logoAlignLeft;

	public final static String keyCoverPageLogoAlignment = "CoverPageLogoAlignment";
	/**
	 * Stored as a byte and written to XML through a short cast. readFrom reads it back with
	 * getIntAttribute and narrows it to a byte again, so codes 0 to 2 survive the round trip
	 * unchanged.
	 */
	private byte coverPageLogoAlignment = ReportPreferences.logoAlignDefault;

    public static final byte titleAlignLeft = (byte) 0;
    public static final byte titleAlignCenter = (byte) 1;
    public static final byte titleAlignRight = (byte) 2;
    /**
     * Title alignment reuses the 0/1/2 numbering of the logo codes but defaults to the center
     * code, 1. A fresh instance therefore centers the title while the logo starts at 0.
     */
    public static final byte titleAlignDefault = ReportPreferences.titleAlignCenter;

	public final static String keyCoverPageTitleAlignment = "CoverPageTitleAlignment";
	/**
	 * Nothing ties this field to the logo, organization or author alignment; each cover-page
	 * element keeps its own code and is set, saved and loaded separately.
	 */
	private byte coverPageTitleAlignment = ReportPreferences.titleAlignDefault;

    public static final byte organizationAlignLeft = (byte) 0;
    public static final byte organizationAlignCenter = (byte) 1;
    public static final byte organizationAlignRight = (byte) 2;
    /**
     * Organization alignment also defaults to the center code, 1. Its constants have the same
     * numeric values as the title and author codes, but they are separate declarations.
     */
    public static final byte organizationAlignDefault = ReportPreferences.organizationAlignCenter;

	public final static String keyCoverPageOrganizationAlignment = "CoverPageOrganizationAlignment";
	private byte coverPageOrganizationAlignment = ReportPreferences.organizationAlignDefault;

    public static final byte authorAlignLeft = (byte) 0;
    public static final byte authorAlignCenter = (byte) 1;
    public static final byte authorAlignRight = (byte) 2;
    /**
     * Author alignment defaults to center, 1. Of the four cover-page alignment fields, only the
     * logo starts at the left code.
     */
    public static final byte authorAlignDefault = ReportPreferences.authorAlignCenter;

	public final static String keyCoverPageAuthorAlignment = "CoverPageAuthorAlignment";
	private byte coverPageAuthorAlignment = ReportPreferences.authorAlignDefault;

	public final static String keyFileLocation = "FileLocation";
	/**
	 * The file location is a free-form string, empty by default. This class does no path handling
	 * on it: it is stored, announced, written and read back as plain text.
	 */
	private String fileLocation = "";
	
	// Content
	public final static String keyGenerateDiagrams = "GenerateDiagrams";
	/**
	 * All eleven generate flags from here through the general user stories flag default to true,
	 * except the last two (use case statements and general user stories), which start false.
	 */
	private boolean generateDiagrams = true;

	public final static String keyGenerateReferenceLink = "GenerateReferenceLink";
	private boolean generateReferenceLink = true;

	public final static String keyGenerateModelsAndDiagramsLink = "GenerateModelsAndDiagramsLink";
	private boolean generateModelsAndDiagramsLink = true;

	public final static String keyGenerateUseCaseScheduling = "GenerateUseCaseScheduling";
	private boolean generateUseCaseScheduling = true;

	public final static String keyGenerateStereotype = "GenerateStereotype";
	private boolean generateStereotype = true;

	public final static String keyGenerateActorsGridDiagram = "GenerateActorsGridDiagram";
	private boolean generateActorsGridDiagram = true;

	public final static String keyGenerateUseCasesGridDiagram = "GenerateUseCasesGridDiagram";
	private boolean generateUseCasesGridDiagram = true;

	public final static String keyGenerateRequirementsGridDiagram = "GenerateRequirementsGridDiagram";
	private boolean generateRequirementsGridDiagram = true;

	public final static String keyGenerateGlossaryGridDiagram = "GenerateGlossaryGridDiagram";
	private boolean generateGlossaryGridDiagram = true;

    public final static String keyGenerateUseCaseStatements = "GenerateUseCaseStatements";
    /**
     * Starts false, so XML saved before this element existed loads with the option off rather than
     * on.
     */
    private boolean generateUseCaseStatements = false;

    public final static String keyGenerateGeneralUserStories = "GenerateGeneralUserStories";
    private boolean generateGeneralUserStories = false;

	public final static String keyTemplate = "Template";
	/**
	 * The template is kept as a name string. "Project Report" is what a fresh instance writes and
	 * what readFrom keeps when no Template element is present.
	 */
	private String template = "Project Report";

	public final static String keyGraphicsAntiAliasing = "GraphicsAntiAliasing";
	private boolean graphicsAntiAliasing = true;

	public final static String keyTextAntiAliasing = "TextAntiAliasing";
	private boolean textAntiAliasing = true;

	public final static String keyShowIndicatorsOnShapes = "ShowIndicatorsOnShapes";
	/**
	 * Shape indicators default off, while the two anti-aliasing flags just above default on. All
	 * three are independent booleans with no rule linking them.
	 */
	private boolean showIndicatorsOnShapes = false;

	public final static String keyEncoding = "Encoding";
	/**
	 * The default is the text "English". Nothing in this class maps the name to a character set or
	 * checks it against a list of allowed names.
	 */
	private String encoding = "English";

	public final static String keyPortrait = "Portrait";
	private boolean portrait = true;

	public final static String keyPageSize = "PageSize";
	/**
	 * Page size is a string defaulting to "A4", with no validation here. The portrait flag above
	 * selects orientation independently of it.
	 */
	private String pageSize = "A4";

	public final static String keyMarginLeft = "MarginLeft";
	/**
	 * All four margins default to 72.0f and are floats. Their setters accept any float, including
	 * negative values or NaN. writeTo uses the float overload of setAttribute, and readFrom the
	 * float overload of getAttribute.
	 */
	private float marginLeft = 72.0f;

	public final static String keyMarginRight = "MarginRight";
	private float marginRight = 72.0f;

	public final static String keyMarginTop = "MarginTop";
	private float marginTop = 72.0f;

	public final static String keyMarginBottom = "MarginBottom";
	private float marginBottom = 72.0f;

	public final static String keyLaunchViewer = "LaunchViewer";
	private boolean launchViewer = true;
	
	// Header & Footer
	public final static String keyHeaderLeftBlockFontColor = "HeaderLeftBlockFontColor";
	/**
	 * The six header and footer blocks (left, center and right for each) repeat the same five
	 * settings: color, size, style, font name and format. Colors default to black and travel to
	 * and from XML as Color objects, so XmlElement decides their text form.
	 */
	private Color headerLeftBlockFontColor = Color.black;

	public final static String keyHeaderLeftBlockFontSize = "HeaderLeftBlockFontSize";
	/**
	 * Every block's font size is an int defaulting to 9. It is written with setIntAttribute and
	 * read with getIntAttribute directly, unlike the byte settings, which go through a short cast.
	 */
	private int headerLeftBlockFontSize = 9;

	public final static String keyHeaderLeftBlockFontStyle = "HeaderLeftBlockFontStyle";
	/**
	 * Style is a string, "Normal" by default. No fixed set of accepted style names is enforced
	 * anywhere in this class.
	 */
	private String headerLeftBlockFontStyle = "Normal";

	public final static String keyHeaderLeftBlockFontName = "HeaderLeftBlockFontName";
	/**
	 * "(Default)" is an ordinary non-null string value, not a null marker. Readers of the getter
	 * see this exact text until a setter or readFrom replaces it.
	 */
	private String headerLeftBlockFontName = "(Default)";

	public final static String keyHeaderLeftBlockFormat = "HeaderLeftBlockFormat";
	/**
	 * Format strings default to empty for all six header and footer blocks; the setters do not
	 * parse or check their content.
	 */
	private String headerLeftBlockFormat = "";
	
	public final static String keyHeaderCenterBlockFontColor = "HeaderCenterBlockFontColor";
	private Color headerCenterBlockFontColor = Color.black;

	public final static String keyHeaderCenterBlockFontSize = "HeaderCenterBlockFontSize";
	private int headerCenterBlockFontSize = 9;

	public final static String keyHeaderCenterBlockFontStyle = "HeaderCenterBlockFontStyle";
	private String headerCenterBlockFontStyle = "Normal";

	public final static String keyHeaderCenterBlockFontName = "HeaderCenterBlockFontName";
	private String headerCenterBlockFontName = "(Default)";

	public final static String keyHeaderCenterBlockFormat = "HeaderCenterBlockFormat";
	private String headerCenterBlockFormat = "";
	
	public final static String keyHeaderRightBlockFontColor = "HeaderRightBlockFontColor";
	private Color headerRightBlockFontColor = Color.black;

	public final static String keyHeaderRightBlockFontSize = "HeaderRightBlockFontSize";
	private int headerRightBlockFontSize = 9;

	public final static String keyHeaderRightBlockFontStyle = "HeaderRightBlockFontStyle";
	private String headerRightBlockFontStyle = "Normal";

	public final static String keyHeaderRightBlockFontName = "HeaderRightBlockFontName";
	private String headerRightBlockFontName = "(Default)";

	public final static String keyHeaderRightBlockFormat = "HeaderRightBlockFormat";
	private String headerRightBlockFormat = "";
	
	public final static String keyFooterLeftBlockFontColor = "FooterLeftBlockFontColor";
	/**
	 * Footer block fields mirror the header block fields key for key and default for default:
	 * black, 9, "Normal", "(Default)" and an empty format.
	 */
	private Color footerLeftBlockFontColor = Color.black;

	public final static String keyFooterLeftBlockFontSize = "FooterLeftBlockFontSize";
	private int footerLeftBlockFontSize = 9;

	public final static String keyFooterLeftBlockFontStyle = "FooterLeftBlockFontStyle";
	private String footerLeftBlockFontStyle = "Normal";

	public final static String keyFooterLeftBlockFontName = "FooterLeftBlockFontName";
	private String footerLeftBlockFontName = "(Default)";

	public final static String keyFooterLeftBlockFormat = "FooterLeftBlockFormat";
	private String footerLeftBlockFormat = "";
	
	public final static String keyFooterCenterBlockFontColor = "FooterCenterBlockFontColor";
	private Color footerCenterBlockFontColor = Color.black;

	public final static String keyFooterCenterBlockFontSize = "FooterCenterBlockFontSize";
	private int footerCenterBlockFontSize = 9;

	public final static String keyFooterCenterBlockFontStyle = "FooterCenterBlockFontStyle";
	private String footerCenterBlockFontStyle = "Normal";

	public final static String keyFooterCenterBlockFontName = "FooterCenterBlockFontName";
	private String footerCenterBlockFontName = "(Default)";

	public final static String keyFooterCenterBlockFormat = "FooterCenterBlockFormat";
	private String footerCenterBlockFormat = "";
	
	public final static String keyFooterRightBlockFontColor = "FooterRightBlockFontColor";
	private Color footerRightBlockFontColor = Color.black;

	public final static String keyFooterRightBlockFontSize = "FooterRightBlockFontSize";
	private int footerRightBlockFontSize = 9;

	public final static String keyFooterRightBlockFontStyle = "FooterRightBlockFontStyle";
	private String footerRightBlockFontStyle = "Normal";

	public final static String keyFooterRightBlockFontName = "FooterRightBlockFontName";
	private String footerRightBlockFontName = "(Default)";

	public final static String keyFooterRightBlockFormat = "FooterRightBlockFormat";
	private String footerRightBlockFormat = "";
	

	public final static String keyTitle = "Title";
	/**
	 * Title, author, subject and keywords default to empty. They are separate from the cover-page
	 * title and author fields above, so setting one does not change the other.
	 */
	private String title = "";

	public final static String keyAuthor = "Author";
	private String author = "";

	public final static String keySubject = "Subject";
	private String subject = "";

	public final static String keyKeywords = "Keywords";
	private String keywords = "";

	public final static String keyInfoHeader = "InfoHeader";
	/**
	 * infoHeader and infoHeaderContent are two plain strings. Nothing here requires the content to
	 * be empty when the header is empty, or the reverse.
	 */
	private String infoHeader = "";

	public final static String keyInfoHeaderContent = "InfoHeaderContent";
	private String infoHeaderContent = "";
	
	public final static String keyAllowModify = "AllowModify";
	/**
	 * The three allow flags default to true, so a fresh instance permits modify, print and copy
	 * until a setter or loaded XML turns one off.
	 */
	private boolean allowModify = true;

	public final static String keyAllowPrint = "AllowPrint";
	private boolean allowPrint = true;

	public final static String keyAllowCopy = "AllowCopy";
	private boolean allowCopy = true;

	public final static String keyGenerateHeaderSeparator = "GenerateHeaderSeparator";
	/**
	 * Header and footer separators are separate booleans, both on by default; turning one off
	 * leaves the other as it was.
	 */
	private boolean generateHeaderSeparator = true;

	public final static String keyGenerateFooterSeparator = "GenerateFooterSeparator";
	private boolean generateFooterSeparator = true;

    /**
     * These constants are declared without a cast. The int literals 0, 1 and 2 are compile-time
     * constants that fit in a byte, so Java narrows them implicitly.
     */
    public static final byte shapeTypeStyleA = 0;
    public static final byte shapeTypeStyleB = 1;
    public static final byte shapeTypeStyleC = 2;
    /**
     * The shape style default is the B code, 1, so a fresh instance and any XML lacking this
     * element both give 1.
     */
    public static final byte shapeTypeStyleDefault = ReportPreferences.shapeTypeStyleB;

	public final static String keyShapeTypeStyle = "ShapeTypeStyle";
	private byte shapeTypeStyle = ReportPreferences.shapeTypeStyleDefault;

	public final static String keyGenerateTableOfContents = "GenerateTableOfContents";
	/**
	 * The tables of contents and of figures are independent flags, both true by default.
	 */
	private boolean generateTableOfContents = true;

	public final static String keyGenerateTableOfFigures = "GenerateTableOfFigures";
	private boolean generateTableOfFigures = true;

	public final static String keyGenerateUseCaseRanks = "GenerateUseCaseRanks";
	private boolean generateUseCaseRanks = true;

	public final static String keyDetailChildren = "DetailChildren";
	/**
	 * detailChildren starts true and its diagram-based variant starts false. They are stored as
	 * independent booleans; no code here forces one off when the other is on.
	 */
	private boolean detailChildren = true;

	public final static String keyDetailChildrenDiagramBased = "DetailChildrenDiagramBased";
	private boolean detailChildrenDiagramBased = false;

	public final static String keyDetailMembers = "DetailMembers";
	private boolean detailMembers = true;

	public final static String keyDetailProperties = "DetailProperties";
	private boolean detailProperties = true;

	public final static String keyDetailPmProperties = "DetailPmProperties";
	private boolean detailPmProperties = true;

	public final static String keyDetailRelationships = "DetailRelationships";
	private boolean detailRelationships = true;

	public final static String keyDetailReferences = "DetailReferences";
	private boolean detailReferences = true;
    
    public final static String keyDetailReferencesDocumentation = "DetailReferencesDocumentation";
    private boolean detailReferencesDocumentation = true;

	public final static String keyDetailSubDiagrams = "DetailSubDiagrams";
	private boolean detailSubDiagrams = true;

	public final static String keyDetailTaggedValues = "DetailTaggedValues";
	private boolean detailTaggedValues = true;

	public final static String keyDetailComments = "DetailComments";
	private boolean detailComments = true;

	public final static String keyDetailUseCaseDetails = "DetailUseCaseDetails";
	private boolean detailUseCaseDetails = true;

	public final static String keyDetailOrmClassDetails = "DetailOrmClassDetails";
	private boolean detailOrmClassDetails = true;

	public final static String keyDetailErdColumnDetails = "DetailERDColumnDetails";
	/**
	 * The two ERD keys spell "ERD" in upper case while the fields and methods use "Erd". The key
	 * text is what appears in XML, so it has to stay exactly as written for existing data to load.
	 */
	private boolean detailErdColumnDetails = true;

	public final static String keyDetailErdEntityRecords = "DetailERDEntityRecords";
	private boolean detailErdEntityRecords = true;
    
    public final static String keyDetailModelQualityProperties = "DetailModelQualityProperties";
    private boolean detailModelQualityProperties = true;

    /**
     * Sort codes are 0, 1 and 2, and the default is the A code, 0.
     */
    public static final byte sortTypeA = 0;
    public static final byte sortTypeB = 1;
    public static final byte sortTypeC = 2;
    public static final byte sortTypeDefault = ReportPreferences.sortTypeA;

	public final static String keySortType = "SortType";
	private byte sortType = ReportPreferences.sortTypeDefault;

	public final static String keyGenerateDiagramProperties = "GenerateDiagramProperties";
	private boolean generateDiagramProperties = true;

	public final static String keyGenerateDiagramSummary = "GenerateDiagramSummary";
	private boolean generateDiagramSummary = true;

	public final static String keySkipHeadingForEmptyModelSection = "SkipHeadingForEmptyModelSection";
	/**
	 * Both heading options default to false, so older XML without these elements loads with
	 * headings kept and multiline headings left as they are.
	 */
	private boolean skipHeadingForEmptyModelSection = false;
    
    public final static String keyConvertMultilineModelHeadingToSingleLine = "ConvertMultilineModelHeadingToSingleLine";
    private boolean convertMultilineModelHeadingToSingleLine = false;
	
	/**
	 * These two keys are event names only. addRecentFontFile and removeRecentFontFile fire them,
	 * while writeTo and readFrom use the literal element names "RecentFontFile" and "content" for
	 * the list itself.
	 */
	public final static String keyRecentFontFileAdded = "RecentFontFileAdded";
	public final static String keyRecentFontFileRemoved = "RecentFontFileRemoved";

	/**
	 * A raw Stack of file-name strings. push appends at the end, so index 0 holds the oldest entry
	 * and the last index the newest; addRecentFontFile relies on this when it evicts index 0.
	 */
	private Stack recentFontFiles = new Stack();
	/**
	 * A cached array copy of the stack. It is null until the first refresh, and from then on
	 * getRecentFontFiles hands out this same array object.
	 */
	private String[] recentFontFileArray = null;
	/**
	 * Starting dirty makes the first refresh build the array even when the stack is empty,
	 * producing a zero-length array instead of leaving the field null.
	 */
	private boolean recentFontFilesDirty = true;

	public final static String keySuppressDetailsIfDuplicated = "SuppressDetailsIfDuplicated";
	/**
	 * Off by default, so duplicated details are reported in full unless a setter or loaded XML
	 * turns this on.
	 */
	private boolean suppressDetailsIfDuplicated = false;

    public static final byte rtfAppearanceA = 0;
    public static final byte rtfAppearanceB = 1;
    public static final byte rtfAppearanceC = 2;
    public static final byte rtfAppearanceDefault = ReportPreferences.rtfAppearanceA;

	/**
	 * The key text "RTFContentAppearence" differs in spelling and case from the field name. That
	 * text is what writeTo writes and readFrom looks up, so changing it would stop readFrom from
	 * finding values saved under it.
	 */
	public final static String keyRtfContentAppearance = "RTFContentAppearence";
	private byte rtfContentAppearance = ReportPreferences.rtfAppearanceDefault;

    /**
     * Diagram image type codes are 0, 1 and 2, and the default is the A code, 0.
     */
    public static final byte diagramImageTypeA = 0;
    public static final byte diagramImageTypeB = 1;
    public static final byte diagramImageTypeC = 2;
    public static final byte diagramImageTypeDefault = ReportPreferences.diagramImageTypeA;
	
	public final static String keyGenerateDiagramImageType = "GenerateDiagramImageType";
	private byte generateDiagramImageType = ReportPreferences.diagramImageTypeDefault;
	
	public final static String keyFontFile = "FontFile";
	private String fontFile = "";

	public final static String keyBoldFontFile = "BoldFontFile";
	private String boldFontFile = "";

	public final static String keyItalicFontFile = "ItalicFontFile";
	private String italicFontFile = "";

	public final static String keyBoldItalicFontFile = "BoldItalicFontFile";
	private String boldItalicFontFile = "";
    
    /**
     * From here on, boolean settings have public default constants that their field initializers
     * use, so other code can read the same starting value the field gets.
     */
    public static final boolean defaultConvertTagsToHtmlTags = false;
    public final static String keyConvertTagsToHtmlTags = "ConvertTagsToHTMLTags";
    private boolean convertTagsToHtmlTags = ReportPreferences.defaultConvertTagsToHtmlTags;
    
    public static final boolean defaultSuppressElementWithBlankDocInSummaryTable = false;
    public final static String keySuppressElementWithBlankDocInSummaryTable = "SuppressElementWithBlankDocInSummaryTable";
    private boolean suppressElementWithBlankDocInSummaryTable = ReportPreferences.defaultSuppressElementWithBlankDocInSummaryTable;
    
    public static final boolean defaultSuppressNonMasterViewElement = false;
    public final static String keySuppressNonMasterViewElement = "SuppressNonMasterViewElement";
    private boolean suppressNonMasterViewElement = ReportPreferences.defaultSuppressNonMasterViewElement;
    
    public static final boolean defaultIncludeSubDiagramDetails = false;
    public final static String keyIncludeSubDiagramDetails = "IncludeSubDiagramDetails";
    private boolean includeSubDiagramDetails = ReportPreferences.defaultIncludeSubDiagramDetails;
    
    public static final boolean defaultIncludeExtraDetails = false;
    public final static String keyIncludeExtraDetails = "IncludeExtraDetails";
    private boolean includeExtraDetails = ReportPreferences.defaultIncludeExtraDetails;
    
    public static final boolean defaultShowMultilineModelName = false;
    public final static String keyShowMultilineModelName = "ShowMultilineModelName";
    private boolean showMultilineModelName = ReportPreferences.defaultShowMultilineModelName;
    
    /**
     * The default is true. Of the seven default-constant booleans in this run, this is the only
     * one that starts on.
     */
    public static final boolean defaultTableCellKeepTogetherWithPage = true;
    public final static String keyTableCellKeepTogetherWithPage = "TableCellKeepTogetherWithPage";
    private boolean tableCellKeepTogetherWithPage = ReportPreferences.defaultTableCellKeepTogetherWithPage;
    
    public final static String keyTextWrap = "TextWrap";
    /**
     * textWrap is an int defaulting to 0. It has no named codes, and its setter has no logging
     * check, unlike diagramTitleStyle below.
     */
    private int textWrap = 0;
    
    /**
     * Diagram title style has only two codes, 0 and 1, declared as ints rather than bytes. The
     * default is the A code, 0.
     */
    public static final int diagramTitleStyleA = 0;
    public static final int diagramTitleStyleB = 1;
    public static final int diagramTitleStyleDefault = ReportPreferences.diagramTitleStyleA;

    public final static String keyDiagramTitleStyle = "DiagramTitleStyle";
    private int diagramTitleStyle = ReportPreferences.diagramTitleStyleDefault;
    
    /**
     * A second pair of 0/1 int constants. defaultDiagramTitleStyle resolves to 1 and seeds
     * detailCommentsSortByDateTime below. It is distinct from diagramTitleStyleDefault, which is
     * 0.
     */
    public static final int diagramTitleStyleZero = 0;
    public static final int diagramTitleStyleOne = 1;
    public static final int defaultDiagramTitleStyle = ReportPreferences.diagramTitleStyleOne;

    public final static String keyDetailCommentsSortByDateTime = "DetailCommentsSortByDateTime";
    /**
     * Initialised from defaultDiagramTitleStyle, so a fresh instance holds 1 here. readFrom keeps
     * 1 when the element is missing.
     */
    private int detailCommentsSortByDateTime = ReportPreferences.defaultDiagramTitleStyle;

    /**
     * Each plain setter takes three steps: save the current value, assign the new one, then fire
     * with both. Assigning before firing means a listener that calls the getter during the event
     * sees the new value. Boolean setters pass primitives to firePropertyChange, while the byte,
     * float and int setters wrap both values in Byte, Float or Integer.
     */
    public void setCoverPageGen(boolean value)
    {
        boolean old = this.coverPageGen;
        this.coverPageGen = value;
        firePropertyChange(keyCoverPageGen, old, value);
    }

    /**
     * Getters return the field directly. For String and Color fields that is the stored reference,
     * not a copy.
     */
    public boolean isCoverPageGen()
    {
        return this.coverPageGen;
    }

    /**
     * Null is accepted, stored, announced as the new value and later passed to setAttribute by
     * writeTo, since no setter in this class checks for it.
     */
    public void setCoverPageLogoImage(String value)
    {
        String old = this.coverPageLogoImage;
        this.coverPageLogoImage = value;
        firePropertyChange(keyCoverPageLogoImage, old, value);
    }

    public String getCoverPageLogoImage()
    {
        return this.coverPageLogoImage;
    }

    public void setCoverPageReportTitle(String value)
    {
        String old = this.coverPageReportTitle;
        this.coverPageReportTitle = value;
        firePropertyChange(keyCoverPageReportTitle, old, value);
    }

    public String getCoverPageReportTitle()
    {
        return this.coverPageReportTitle;
    }

    public void setCoverPageOrganizationName(String value)
    {
        String old = this.coverPageOrganizationName;
        this.coverPageOrganizationName = value;
        firePropertyChange(keyCoverPageOrganizationName, old, value);
    }

    public String getCoverPageOrganizationName()
    {
        return this.coverPageOrganizationName;
    }

    public void setCoverPageAuthorName(String value)
    {
        String old = this.coverPageAuthorName;
        this.coverPageAuthorName = value;
        firePropertyChange(keyCoverPageAuthorName, old, value);
    }

    public String getCoverPageAuthorName()
    {
        return this.coverPageAuthorName;
    }

    /**
     * Stores and announces the new code before checking it. An unknown code such as 5 still
     * becomes the field's value and still reaches listeners; the check afterwards only decides
     * whether an error is logged. Moving the check before the assignment would change what is
     * stored.
     */
    public void setCoverPageLogoAlignment(byte value)
    {
        byte old = this.coverPageLogoAlignment;
        this.coverPageLogoAlignment = value;
        // Both codes are wrapped in Byte objects, so firePropertyChange receives them as objects.
        // For example, 0 to 2 arrives as Byte 0 and Byte 2.
        firePropertyChange(keyCoverPageLogoAlignment, new Byte(old), new Byte(value));

        // The flag becomes true when the value matches any accepted code. The tests are
        // independent ifs, so more than one can match: the default test matches whichever code it
        // aliases.
        boolean validValueFound = false;

        if (logoAlignLeft == value)
            validValueFound = true;
        
        if (logoAlignCenter == value)
            validValueFound = true;
        
        if (logoAlignRight == value)
            validValueFound = true;

        // With the default equal to the left code, this test repeats the first one. For value 0
        // both tests set the flag, and for 2 only the right-code test does.
        if (logoAlignDefault == value)
            validValueFound = true;

        // The message is built from this object's toString and the key. It identifies the setting
        // but not the rejected value, and nothing is thrown or reverted.
        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyCoverPageLogoAlignment);

    }

    /**
     * Returns the stored code as is. Because the setter keeps unrecognised codes and readFrom does
     * not check them, callers can receive values other than 0, 1 or 2.
     */
    public byte getCoverPageLogoAlignment()
    {
        return this.coverPageLogoAlignment;
    }

    /**
     * Same store, fire, then check sequence as the logo setter. A value of 1 passes both the
     * center test and the default test, since the title default is the center code.
     */
    public void setCoverPageTitleAlignment(byte value)
    {
        byte old = this.coverPageTitleAlignment;
        this.coverPageTitleAlignment = value;
        firePropertyChange(keyCoverPageTitleAlignment, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (titleAlignLeft == value)
            validValueFound = true;
        
        if (titleAlignCenter == value)
            validValueFound = true;
        
        if (titleAlignRight == value)
            validValueFound = true;

        if (titleAlignDefault == value)
            validValueFound = true;

        // Only an error is logged: no exception and no revert. A caller of this void method cannot
        // tell whether its code was accepted.
        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyCoverPageTitleAlignment);

    }

    public byte getCoverPageTitleAlignment()
    {
        return this.coverPageTitleAlignment;
    }

    /**
     * Accepted codes are 0, 1 and 2. For example, -1 is stored, fired to listeners, and then
     * logged as unknown.
     */
    public void setCoverPageOrganizationAlignment(byte value)
    {
        byte old = this.coverPageOrganizationAlignment;
        this.coverPageOrganizationAlignment = value;
        firePropertyChange(keyCoverPageOrganizationAlignment, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (organizationAlignLeft == value)
            validValueFound = true;
        
        if (organizationAlignCenter == value)
            validValueFound = true;
        
        if (organizationAlignRight == value)
            validValueFound = true;

        if (organizationAlignDefault == value)
            validValueFound = true;

        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyCoverPageOrganizationAlignment);

    }

    public byte getCoverPageOrganizationAlignment()
    {
        return this.coverPageOrganizationAlignment;
    }

    /**
     * Author alignment validation matches the organization setter. The default test repeats the
     * center test, because both constants are 1.
     */
    public void setCoverPageAuthorAlignment(byte value)
    {
        byte old = this.coverPageAuthorAlignment;
        this.coverPageAuthorAlignment = value;
        firePropertyChange(keyCoverPageAuthorAlignment, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (authorAlignLeft == value)
            validValueFound = true;
        
        if (authorAlignCenter == value)
            validValueFound = true;
        
        if (authorAlignRight == value)
            validValueFound = true;

        if (authorAlignDefault == value)
            validValueFound = true;

        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyCoverPageAuthorAlignment);

    }

    public byte getCoverPageAuthorAlignment()
    {
        return this.coverPageAuthorAlignment;
    }

    /**
     * The path text is stored exactly as given: no trimming, no existence check and no
     * normalisation of separators.
     */
    public void setFileLocation(String value)
    {
        String old = this.fileLocation;
        this.fileLocation = value;
        firePropertyChange(keyFileLocation, old, value);
    }

    public String getFileLocation()
    {
        return this.fileLocation;
    }

    /**
     * Boolean setters call firePropertyChange on every call, including when the new value equals
     * the old one. Whether listeners hear about an unchanged value is decided inside the inherited
     * firePropertyChange.
     */
    public void setGenerateDiagrams(boolean value)
    {
        boolean old = this.generateDiagrams;
        this.generateDiagrams = value;
        firePropertyChange(keyGenerateDiagrams, old, value);
    }

    public boolean isGenerateDiagrams()
    {
        return this.generateDiagrams;
    }

    public void setGenerateReferenceLink(boolean value)
    {
        boolean old = this.generateReferenceLink;
        this.generateReferenceLink = value;
        firePropertyChange(keyGenerateReferenceLink, old, value);
    }

    public boolean isGenerateReferenceLink()
    {
        return this.generateReferenceLink;
    }

    public void setGenerateModelsAndDiagramsLink(boolean value)
    {
        boolean old = this.generateModelsAndDiagramsLink;
        this.generateModelsAndDiagramsLink = value;
        firePropertyChange(keyGenerateModelsAndDiagramsLink, old, value);
    }

    public boolean isGenerateModelsAndDiagramsLink()
    {
        return this.generateModelsAndDiagramsLink;
    }

    public void setGenerateUseCaseScheduling(boolean value)
    {
        boolean old = this.generateUseCaseScheduling;
        this.generateUseCaseScheduling = value;
        firePropertyChange(keyGenerateUseCaseScheduling, old, value);
    }

    public boolean isGenerateUseCaseScheduling()
    {
        return this.generateUseCaseScheduling;
    }

    public void setGenerateStereotype(boolean value)
    {
        boolean old = this.generateStereotype;
        this.generateStereotype = value;
        firePropertyChange(keyGenerateStereotype, old, value);
    }

    public boolean isGenerateStereotype()
    {
        return this.generateStereotype;
    }

    public void setGenerateActorsGridDiagram(boolean value)
    {
        boolean old = this.generateActorsGridDiagram;
        this.generateActorsGridDiagram = value;
        firePropertyChange(keyGenerateActorsGridDiagram, old, value);
    }

    public boolean isGenerateActorsGridDiagram()
    {
        return this.generateActorsGridDiagram;
    }

    public void setGenerateUseCasesGridDiagram(boolean value)
    {
        boolean old = this.generateUseCasesGridDiagram;
        this.generateUseCasesGridDiagram = value;
        firePropertyChange(keyGenerateUseCasesGridDiagram, old, value);
    }

    public boolean isGenerateUseCasesGridDiagram()
    {
        return this.generateUseCasesGridDiagram;
    }

    public void setGenerateRequirementsGridDiagram(boolean value)
    {
        boolean old = this.generateRequirementsGridDiagram;
        this.generateRequirementsGridDiagram = value;
        firePropertyChange(keyGenerateRequirementsGridDiagram, old, value);
    }

    public boolean isGenerateRequirementsGridDiagram()
    {
        return this.generateRequirementsGridDiagram;
    }

    public void setGenerateGlossaryGridDiagram(boolean value)
    {
        boolean old = this.generateGlossaryGridDiagram;
        this.generateGlossaryGridDiagram = value;
        firePropertyChange(keyGenerateGlossaryGridDiagram, old, value);
    }

    public boolean isGenerateGlossaryGridDiagram()
    {
        return this.generateGlossaryGridDiagram;
    }
    
    /**
     * The setter has the same shape as the other flags; only the field's false initial value sets
     * it apart.
     */
    public void setGenerateUseCaseStatements(boolean value)
    {
        boolean old = this.generateUseCaseStatements;
        this.generateUseCaseStatements = value;
        firePropertyChange(keyGenerateUseCaseStatements, old, value);
    }

    public boolean isGenerateUseCaseStatements()
    {
        return this.generateUseCaseStatements;
    }
    
    public void setGenerateGeneralUserStories(boolean value)
    {
        boolean old = this.generateGeneralUserStories;
        this.generateGeneralUserStories = value;
        firePropertyChange(keyGenerateGeneralUserStories, old, value);
    }

    public boolean isGenerateGeneralUserStories()
    {
        return this.generateGeneralUserStories;
    }

    /**
     * The template name is stored as given. Nothing here checks that a template with that name
     * exists.
     */
    public void setTemplate(String value)
    {
        String old = this.template;
        this.template = value;
        firePropertyChange(keyTemplate, old, value);
    }

    public String getTemplate()
    {
        return this.template;
    }

    public void setGraphicsAntiAliasing(boolean value)
    {
        boolean old = this.graphicsAntiAliasing;
        this.graphicsAntiAliasing = value;
        firePropertyChange(keyGraphicsAntiAliasing, old, value);
    }

    public boolean isGraphicsAntiAliasing()
    {
        return this.graphicsAntiAliasing;
    }

    public void setTextAntiAliasing(boolean value)
    {
        boolean old = this.textAntiAliasing;
        this.textAntiAliasing = value;
        firePropertyChange(keyTextAntiAliasing, old, value);
    }

    public boolean isTextAntiAliasing()
    {
        return this.textAntiAliasing;
    }

    public void setShowIndicatorsOnShapes(boolean value)
    {
        boolean old = this.showIndicatorsOnShapes;
        this.showIndicatorsOnShapes = value;
        firePropertyChange(keyShowIndicatorsOnShapes, old, value);
    }

    public boolean isShowIndicatorsOnShapes()
    {
        return this.showIndicatorsOnShapes;
    }

    /**
     * Stores the encoding name text and announces it under the Encoding key. No conversion to a
     * character set happens in this class.
     */
    public void setEncoding(String value)
    {
        String old = this.encoding;
        this.encoding = value;
        firePropertyChange(keyEncoding, old, value);
    }

    public String getEncoding()
    {
        return this.encoding;
    }

    /**
     * Orientation is a single boolean; page size stays in its own string field and is not changed
     * by this setter.
     */
    public void setPortrait(boolean value)
    {
        boolean old = this.portrait;
        this.portrait = value;
        firePropertyChange(keyPortrait, old, value);
    }

    public boolean isPortrait()
    {
        return this.portrait;
    }

    public void setPageSize(String value)
    {
        String old = this.pageSize;
        this.pageSize = value;
        firePropertyChange(keyPageSize, old, value);
    }

    public String getPageSize()
    {
        return this.pageSize;
    }

    /**
     * Both floats are boxed into Float for the event, and any value is stored unchanged. For
     * example, setMarginLeft(36f) on a fresh instance fires old 72.0 and new 36.0.
     */
    public void setMarginLeft(float value)
    {
        float old = this.marginLeft;
        this.marginLeft = value;
        firePropertyChange(keyMarginLeft, new Float(old), new Float(value));
    }

    /**
     * Returns the stored margin as a float, with no unit conversion applied here.
     */
    public float getMarginLeft()
    {
        return this.marginLeft;
    }

    public void setMarginRight(float value)
    {
        float old = this.marginRight;
        this.marginRight = value;
        firePropertyChange(keyMarginRight, new Float(old), new Float(value));
    }

    public float getMarginRight()
    {
        return this.marginRight;
    }

    public void setMarginTop(float value)
    {
        float old = this.marginTop;
        this.marginTop = value;
        firePropertyChange(keyMarginTop, new Float(old), new Float(value));
    }

    public float getMarginTop()
    {
        return this.marginTop;
    }

    public void setMarginBottom(float value)
    {
        float old = this.marginBottom;
        this.marginBottom = value;
        firePropertyChange(keyMarginBottom, new Float(old), new Float(value));
    }

    public float getMarginBottom()
    {
        return this.marginBottom;
    }

    public void setLaunchViewer(boolean value)
    {
        boolean old = this.launchViewer;
        this.launchViewer = value;
        firePropertyChange(keyLaunchViewer, old, value);
    }

    public boolean isLaunchViewer()
    {
        return this.launchViewer;
    }

    /**
     * Stores the Color reference given and reports the previous reference as the old value.
     * java.awt.Color instances are immutable, so sharing the reference does not let callers change
     * the stored color.
     */
    public void setHeaderLeftBlockFontColor(Color value)
    {
        Color old = this.headerLeftBlockFontColor;
        this.headerLeftBlockFontColor = value;
        firePropertyChange(keyHeaderLeftBlockFontColor, old, value);
    }

    public Color getHeaderLeftBlockFontColor()
    {
        return this.headerLeftBlockFontColor;
    }

    /**
     * Font-size setters box both ints into Integer for the event. There is no range check, so 0 or
     * a negative size is stored as given.
     */
    public void setHeaderLeftBlockFontSize(int value)
    {
        int old = this.headerLeftBlockFontSize;
        this.headerLeftBlockFontSize = value;
        firePropertyChange(keyHeaderLeftBlockFontSize, new Integer(old), new Integer(value));
    }

    public int getHeaderLeftBlockFontSize()
    {
        return this.headerLeftBlockFontSize;
    }

    public void setHeaderLeftBlockFontStyle(String value)
    {
        String old = this.headerLeftBlockFontStyle;
        this.headerLeftBlockFontStyle = value;
        firePropertyChange(keyHeaderLeftBlockFontStyle, old, value);
    }

    public String getHeaderLeftBlockFontStyle()
    {
        return this.headerLeftBlockFontStyle;
    }

    public void setHeaderLeftBlockFontName(String value)
    {
        String old = this.headerLeftBlockFontName;
        this.headerLeftBlockFontName = value;
        firePropertyChange(keyHeaderLeftBlockFontName, old, value);
    }

    public String getHeaderLeftBlockFontName()
    {
        return this.headerLeftBlockFontName;
    }

    /**
     * The format string is stored without parsing; any placeholders in it are interpreted
     * elsewhere, if at all.
     */
    public void setHeaderLeftBlockFormat(String value)
    {
        String old = this.headerLeftBlockFormat;
        this.headerLeftBlockFormat = value;
        firePropertyChange(keyHeaderLeftBlockFormat, old, value);
    }

    public String getHeaderLeftBlockFormat()
    {
        return this.headerLeftBlockFormat;
    }

    public void setHeaderCenterBlockFontColor(Color value)
    {
        Color old = this.headerCenterBlockFontColor;
        this.headerCenterBlockFontColor = value;
        firePropertyChange(keyHeaderCenterBlockFontColor, old, value);
    }

    public Color getHeaderCenterBlockFontColor()
    {
        return this.headerCenterBlockFontColor;
    }

    public void setHeaderCenterBlockFontSize(int value)
    {
        int old = this.headerCenterBlockFontSize;
        this.headerCenterBlockFontSize = value;
        firePropertyChange(keyHeaderCenterBlockFontSize, new Integer(old), new Integer(value));
    }

    public int getHeaderCenterBlockFontSize()
    {
        return this.headerCenterBlockFontSize;
    }

    public void setHeaderCenterBlockFontStyle(String value)
    {
        String old = this.headerCenterBlockFontStyle;
        this.headerCenterBlockFontStyle = value;
        firePropertyChange(keyHeaderCenterBlockFontStyle, old, value);
    }

    public String getHeaderCenterBlockFontStyle()
    {
        return this.headerCenterBlockFontStyle;
    }

    public void setHeaderCenterBlockFontName(String value)
    {
        String old = this.headerCenterBlockFontName;
        this.headerCenterBlockFontName = value;
        firePropertyChange(keyHeaderCenterBlockFontName, old, value);
    }

    public String getHeaderCenterBlockFontName()
    {
        return this.headerCenterBlockFontName;
    }

    public void setHeaderCenterBlockFormat(String value)
    {
        String old = this.headerCenterBlockFormat;
        this.headerCenterBlockFormat = value;
        firePropertyChange(keyHeaderCenterBlockFormat, old, value);
    }

    public String getHeaderCenterBlockFormat()
    {
        return this.headerCenterBlockFormat;
    }

    public void setHeaderRightBlockFontColor(Color value)
    {
        Color old = this.headerRightBlockFontColor;
        this.headerRightBlockFontColor = value;
        firePropertyChange(keyHeaderRightBlockFontColor, old, value);
    }

    public Color getHeaderRightBlockFontColor()
    {
        return this.headerRightBlockFontColor;
    }

    public void setHeaderRightBlockFontSize(int value)
    {
        int old = this.headerRightBlockFontSize;
        this.headerRightBlockFontSize = value;
        firePropertyChange(keyHeaderRightBlockFontSize, new Integer(old), new Integer(value));
    }

    public int getHeaderRightBlockFontSize()
    {
        return this.headerRightBlockFontSize;
    }

    public void setHeaderRightBlockFontStyle(String value)
    {
        String old = this.headerRightBlockFontStyle;
        this.headerRightBlockFontStyle = value;
        firePropertyChange(keyHeaderRightBlockFontStyle, old, value);
    }

    public String getHeaderRightBlockFontStyle()
    {
        return this.headerRightBlockFontStyle;
    }

    public void setHeaderRightBlockFontName(String value)
    {
        String old = this.headerRightBlockFontName;
        this.headerRightBlockFontName = value;
        firePropertyChange(keyHeaderRightBlockFontName, old, value);
    }

    public String getHeaderRightBlockFontName()
    {
        return this.headerRightBlockFontName;
    }

    public void setHeaderRightBlockFormat(String value)
    {
        String old = this.headerRightBlockFormat;
        this.headerRightBlockFormat = value;
        firePropertyChange(keyHeaderRightBlockFormat, old, value);
    }

    public String getHeaderRightBlockFormat()
    {
        return this.headerRightBlockFormat;
    }

    /**
     * The footer setters repeat the header setters' pattern with their own keys; a footer change
     * fires under a footer key only.
     */
    public void setFooterLeftBlockFontColor(Color value)
    {
        Color old = this.footerLeftBlockFontColor;
        this.footerLeftBlockFontColor = value;
        firePropertyChange(keyFooterLeftBlockFontColor, old, value);
    }

    public Color getFooterLeftBlockFontColor()
    {
        return this.footerLeftBlockFontColor;
    }

    public void setFooterLeftBlockFontSize(int value)
    {
        int old = this.footerLeftBlockFontSize;
        this.footerLeftBlockFontSize = value;
        firePropertyChange(keyFooterLeftBlockFontSize, new Integer(old), new Integer(value));
    }

    public int getFooterLeftBlockFontSize()
    {
        return this.footerLeftBlockFontSize;
    }

    public void setFooterLeftBlockFontStyle(String value)
    {
        String old = this.footerLeftBlockFontStyle;
        this.footerLeftBlockFontStyle = value;
        firePropertyChange(keyFooterLeftBlockFontStyle, old, value);
    }

    public String getFooterLeftBlockFontStyle()
    {
        return this.footerLeftBlockFontStyle;
    }

    public void setFooterLeftBlockFontName(String value)
    {
        String old = this.footerLeftBlockFontName;
        this.footerLeftBlockFontName = value;
        firePropertyChange(keyFooterLeftBlockFontName, old, value);
    }

    public String getFooterLeftBlockFontName()
    {
        return this.footerLeftBlockFontName;
    }

    public void setFooterLeftBlockFormat(String value)
    {
        String old = this.footerLeftBlockFormat;
        this.footerLeftBlockFormat = value;
        firePropertyChange(keyFooterLeftBlockFormat, old, value);
    }

    public String getFooterLeftBlockFormat()
    {
        return this.footerLeftBlockFormat;
    }

    public void setFooterCenterBlockFontColor(Color value)
    {
        Color old = this.footerCenterBlockFontColor;
        this.footerCenterBlockFontColor = value;
        firePropertyChange(keyFooterCenterBlockFontColor, old, value);
    }

    public Color getFooterCenterBlockFontColor()
    {
        return this.footerCenterBlockFontColor;
    }

    public void setFooterCenterBlockFontSize(int value)
    {
        int old = this.footerCenterBlockFontSize;
        this.footerCenterBlockFontSize = value;
        firePropertyChange(keyFooterCenterBlockFontSize, new Integer(old), new Integer(value));
    }

    public int getFooterCenterBlockFontSize()
    {
        return this.footerCenterBlockFontSize;
    }

    public void setFooterCenterBlockFontStyle(String value)
    {
        String old = this.footerCenterBlockFontStyle;
        this.footerCenterBlockFontStyle = value;
        firePropertyChange(keyFooterCenterBlockFontStyle, old, value);
    }

    public String getFooterCenterBlockFontStyle()
    {
        return this.footerCenterBlockFontStyle;
    }

    public void setFooterCenterBlockFontName(String value)
    {
        String old = this.footerCenterBlockFontName;
        this.footerCenterBlockFontName = value;
        firePropertyChange(keyFooterCenterBlockFontName, old, value);
    }

    public String getFooterCenterBlockFontName()
    {
        return this.footerCenterBlockFontName;
    }

    public void setFooterCenterBlockFormat(String value)
    {
        String old = this.footerCenterBlockFormat;
        this.footerCenterBlockFormat = value;
        firePropertyChange(keyFooterCenterBlockFormat, old, value);
    }

    public String getFooterCenterBlockFormat()
    {
        return this.footerCenterBlockFormat;
    }

    public void setFooterRightBlockFontColor(Color value)
    {
        Color old = this.footerRightBlockFontColor;
        this.footerRightBlockFontColor = value;
        firePropertyChange(keyFooterRightBlockFontColor, old, value);
    }

    public Color getFooterRightBlockFontColor()
    {
        return this.footerRightBlockFontColor;
    }

    public void setFooterRightBlockFontSize(int value)
    {
        int old = this.footerRightBlockFontSize;
        this.footerRightBlockFontSize = value;
        firePropertyChange(keyFooterRightBlockFontSize, new Integer(old), new Integer(value));
    }

    public int getFooterRightBlockFontSize()
    {
        return this.footerRightBlockFontSize;
    }

    public void setFooterRightBlockFontStyle(String value)
    {
        String old = this.footerRightBlockFontStyle;
        this.footerRightBlockFontStyle = value;
        firePropertyChange(keyFooterRightBlockFontStyle, old, value);
    }

    public String getFooterRightBlockFontStyle()
    {
        return this.footerRightBlockFontStyle;
    }

    public void setFooterRightBlockFontName(String value)
    {
        String old = this.footerRightBlockFontName;
        this.footerRightBlockFontName = value;
        firePropertyChange(keyFooterRightBlockFontName, old, value);
    }

    public String getFooterRightBlockFontName()
    {
        return this.footerRightBlockFontName;
    }

    public void setFooterRightBlockFormat(String value)
    {
        String old = this.footerRightBlockFormat;
        this.footerRightBlockFormat = value;
        firePropertyChange(keyFooterRightBlockFormat, old, value);
    }

    public String getFooterRightBlockFormat()
    {
        return this.footerRightBlockFormat;
    }

    /**
     * The document title is separate from coverPageReportTitle; this setter changes only the title
     * field.
     */
    public void setTitle(String value)
    {
        String old = this.title;
        this.title = value;
        firePropertyChange(keyTitle, old, value);
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setAuthor(String value)
    {
        String old = this.author;
        this.author = value;
        firePropertyChange(keyAuthor, old, value);
    }

    public String getAuthor()
    {
        return this.author;
    }

    public void setSubject(String value)
    {
        String old = this.subject;
        this.subject = value;
        firePropertyChange(keySubject, old, value);
    }

    public String getSubject()
    {
        return this.subject;
    }

    public void setKeywords(String value)
    {
        String old = this.keywords;
        this.keywords = value;
        firePropertyChange(keyKeywords, old, value);
    }

    public String getKeywords()
    {
        return this.keywords;
    }

    public void setInfoHeader(String value)
    {
        String old = this.infoHeader;
        this.infoHeader = value;
        firePropertyChange(keyInfoHeader, old, value);
    }

    public String getInfoHeader()
    {
        return this.infoHeader;
    }

    public void setInfoHeaderContent(String value)
    {
        String old = this.infoHeaderContent;
        this.infoHeaderContent = value;
        firePropertyChange(keyInfoHeaderContent, old, value);
    }

    public String getInfoHeaderContent()
    {
        return this.infoHeaderContent;
    }

    /**
     * The three allow flags have separate setters and separate events, so each permission can be
     * changed alone.
     */
    public void setAllowModify(boolean value)
    {
        boolean old = this.allowModify;
        this.allowModify = value;
        firePropertyChange(keyAllowModify, old, value);
    }

    public boolean isAllowModify()
    {
        return this.allowModify;
    }

    public void setAllowPrint(boolean value)
    {
        boolean old = this.allowPrint;
        this.allowPrint = value;
        firePropertyChange(keyAllowPrint, old, value);
    }

    public boolean isAllowPrint()
    {
        return this.allowPrint;
    }

    public void setAllowCopy(boolean value)
    {
        boolean old = this.allowCopy;
        this.allowCopy = value;
        firePropertyChange(keyAllowCopy, old, value);
    }

    public boolean isAllowCopy()
    {
        return this.allowCopy;
    }

    public void setGenerateHeaderSeparator(boolean value)
    {
        boolean old = this.generateHeaderSeparator;
        this.generateHeaderSeparator = value;
        firePropertyChange(keyGenerateHeaderSeparator, old, value);
    }

    public boolean isGenerateHeaderSeparator()
    {
        return this.generateHeaderSeparator;
    }

    public void setGenerateFooterSeparator(boolean value)
    {
        boolean old = this.generateFooterSeparator;
        this.generateFooterSeparator = value;
        firePropertyChange(keyGenerateFooterSeparator, old, value);
    }

    public boolean isGenerateFooterSeparator()
    {
        return this.generateFooterSeparator;
    }

    /**
     * The shape style check accepts 0, 1 and 2. The default test matches only 1, the B code it
     * aliases.
     */
    public void setShapeTypeStyle(byte value)
    {
        byte old = this.shapeTypeStyle;
        this.shapeTypeStyle = value;
        firePropertyChange(keyShapeTypeStyle, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (shapeTypeStyleA == value)
            validValueFound = true;
        
        if (shapeTypeStyleB == value)
            validValueFound = true;
        
        if (shapeTypeStyleC == value)
            validValueFound = true;

        if (shapeTypeStyleDefault == value)
            validValueFound = true;

        // Like the alignment setters, an unknown style is logged after it has already been stored
        // and announced.
        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyShapeTypeStyle);

    }

    /**
     * May return a code outside 0 to 2 if one was set or loaded, since neither path discards
     * unknown values.
     */
    public byte getShapeTypeStyle()
    {
        return this.shapeTypeStyle;
    }

    public void setGenerateTableOfContents(boolean value)
    {
        boolean old = this.generateTableOfContents;
        this.generateTableOfContents = value;
        firePropertyChange(keyGenerateTableOfContents, old, value);
    }

    public boolean isGenerateTableOfContents()
    {
        return this.generateTableOfContents;
    }

    public void setGenerateTableOfFigures(boolean value)
    {
        boolean old = this.generateTableOfFigures;
        this.generateTableOfFigures = value;
        firePropertyChange(keyGenerateTableOfFigures, old, value);
    }

    public boolean isGenerateTableOfFigures()
    {
        return this.generateTableOfFigures;
    }

    public void setGenerateUseCaseRanks(boolean value)
    {
        boolean old = this.generateUseCaseRanks;
        this.generateUseCaseRanks = value;
        firePropertyChange(keyGenerateUseCaseRanks, old, value);
    }

    public boolean isGenerateUseCaseRanks()
    {
        return this.generateUseCaseRanks;
    }

    /**
     * detailChildren and detailChildrenDiagramBased are set through separate methods; changing one
     * does not touch the other.
     */
    public void setDetailChildren(boolean value)
    {
        boolean old = this.detailChildren;
        this.detailChildren = value;
        firePropertyChange(keyDetailChildren, old, value);
    }

    public boolean isDetailChildren()
    {
        return this.detailChildren;
    }

    public void setDetailChildrenDiagramBased(boolean value)
    {
        boolean old = this.detailChildrenDiagramBased;
        this.detailChildrenDiagramBased = value;
        firePropertyChange(keyDetailChildrenDiagramBased, old, value);
    }

    public boolean isDetailChildrenDiagramBased()
    {
        return this.detailChildrenDiagramBased;
    }

    public void setDetailMembers(boolean value)
    {
        boolean old = this.detailMembers;
        this.detailMembers = value;
        firePropertyChange(keyDetailMembers, old, value);
    }

    public boolean isDetailMembers()
    {
        return this.detailMembers;
    }

    public void setDetailProperties(boolean value)
    {
        boolean old = this.detailProperties;
        this.detailProperties = value;
        firePropertyChange(keyDetailProperties, old, value);
    }

    public boolean isDetailProperties()
    {
        return this.detailProperties;
    }

    public void setDetailPmProperties(boolean value)
    {
        boolean old = this.detailPmProperties;
        this.detailPmProperties = value;
        firePropertyChange(keyDetailPmProperties, old, value);
    }

    public boolean isDetailPmProperties()
    {
        return this.detailPmProperties;
    }

    public void setDetailRelationships(boolean value)
    {
        boolean old = this.detailRelationships;
        this.detailRelationships = value;
        firePropertyChange(keyDetailRelationships, old, value);
    }

    public boolean isDetailRelationships()
    {
        return this.detailRelationships;
    }

    public void setDetailReferences(boolean value)
    {
        boolean old = this.detailReferences;
        this.detailReferences = value;
        firePropertyChange(keyDetailReferences, old, value);
    }

    public boolean isDetailReferences()
    {
        return this.detailReferences;
    }
    
    public void setDetailReferencesDocumentation(boolean value)
    {
        boolean old = this.detailReferencesDocumentation;
        this.detailReferencesDocumentation = value;
        firePropertyChange(keyDetailReferencesDocumentation, old, value);
    }

    public boolean isDetailReferencesDocumentation()
    {
        return this.detailReferencesDocumentation;
    }

    public void setDetailSubDiagrams(boolean value)
    {
        boolean old = this.detailSubDiagrams;
        this.detailSubDiagrams = value;
        firePropertyChange(keyDetailSubDiagrams, old, value);
    }

    public boolean isDetailSubDiagrams()
    {
        return this.detailSubDiagrams;
    }

    public void setDetailTaggedValues(boolean value)
    {
        boolean old = this.detailTaggedValues;
        this.detailTaggedValues = value;
        firePropertyChange(keyDetailTaggedValues, old, value);
    }

    public boolean isDetailTaggedValues()
    {
        return this.detailTaggedValues;
    }

    public void setDetailComments(boolean value)
    {
        boolean old = this.detailComments;
        this.detailComments = value;
        firePropertyChange(keyDetailComments, old, value);
    }

    public boolean isDetailComments()
    {
        return this.detailComments;
    }

    public void setDetailUseCaseDetails(boolean value)
    {
        boolean old = this.detailUseCaseDetails;
        this.detailUseCaseDetails = value;
        firePropertyChange(keyDetailUseCaseDetails, old, value);
    }

    public boolean isDetailUseCaseDetails()
    {
        return this.detailUseCaseDetails;
    }

    public void setDetailOrmClassDetails(boolean value)
    {
        boolean old = this.detailOrmClassDetails;
        this.detailOrmClassDetails = value;
        firePropertyChange(keyDetailOrmClassDetails, old, value);
    }

    public boolean isDetailOrmClassDetails()
    {
        return this.detailOrmClassDetails;
    }

    public void setDetailErdColumnDetails(boolean value)
    {
        boolean old = this.detailErdColumnDetails;
        this.detailErdColumnDetails = value;
        firePropertyChange(keyDetailErdColumnDetails, old, value);
    }

    public boolean isDetailErdColumnDetails()
    {
        return this.detailErdColumnDetails;
    }

    public void setDetailErdEntityRecords(boolean value)
    {
        boolean old = this.detailErdEntityRecords;
        this.detailErdEntityRecords = value;
        firePropertyChange(keyDetailErdEntityRecords, old, value);
    }

    public boolean isDetailErdEntityRecords()
    {
        return this.detailErdEntityRecords;
    }
    
    public void setDetailModelQualityProperties(boolean value)
    {
        boolean old = this.detailModelQualityProperties;
        this.detailModelQualityProperties = value;
        firePropertyChange(keyDetailModelQualityProperties, old, value);
    }

    public boolean isDetailModelQualityProperties()
    {
        return this.detailModelQualityProperties;
    }

    /**
     * The sort code check accepts 0, 1 and 2, with the default test repeating the 0 test. For
     * example, 9 is stored, fired and logged.
     */
    public void setSortType(byte value)
    {
        byte old = this.sortType;
        this.sortType = value;
        firePropertyChange(keySortType, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (sortTypeA == value)
            validValueFound = true;
        
        if (sortTypeB == value)
            validValueFound = true;
        
        if (sortTypeC == value)
            validValueFound = true;

        if (sortTypeDefault == value)
            validValueFound = true;

        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keySortType);

    }

    /**
     * Returns whatever code was last stored or loaded, unchecked.
     */
    public byte getSortType()
    {
        return this.sortType;
    }

    public void setGenerateDiagramProperties(boolean value)
    {
        boolean old = this.generateDiagramProperties;
        this.generateDiagramProperties = value;
        firePropertyChange(keyGenerateDiagramProperties, old, value);
    }

    public boolean isGenerateDiagramProperties()
    {
        return this.generateDiagramProperties;
    }

    public void setGenerateDiagramSummary(boolean value)
    {
        boolean old = this.generateDiagramSummary;
        this.generateDiagramSummary = value;
        firePropertyChange(keyGenerateDiagramSummary, old, value);
    }

    public boolean isGenerateDiagramSummary()
    {
        return this.generateDiagramSummary;
    }
    
    public void setSkipHeadingForEmptyModelSection(boolean value)
    {
        boolean old = this.skipHeadingForEmptyModelSection;
        this.skipHeadingForEmptyModelSection = value;
        firePropertyChange(keySkipHeadingForEmptyModelSection, old, value);
    }

    public boolean isSkipHeadingForEmptyModelSection()
    {
        return this.skipHeadingForEmptyModelSection;
    }

    public void setConvertMultilineModelHeadingToSingleLine(boolean value)
    {
        boolean old = this.convertMultilineModelHeadingToSingleLine;
        this.convertMultilineModelHeadingToSingleLine = value;
        firePropertyChange(keyConvertMultilineModelHeadingToSingleLine, old, value);
    }

    public boolean isConvertMultilineModelHeadingToSingleLine()
    {
        return this.convertMultilineModelHeadingToSingleLine;
    }
	
	// Moves the file to the top; drops the oldest entry once five are kept
	public void addRecentFontFile(String value)
	{
		// If the name is already present it is removed first, so the push below moves it to the
		// top without duplicating it. The five-entry eviction runs only when the name is new, so
		// re-adding an existing name never drops another one. Example: with [a,b,c,d,e] (a
		// oldest), adding c gives [a,b,d,e,c].
		if (this.recentFontFiles.contains(value))
			this.recentFontFiles.remove(value);
		else if(this.recentFontFiles.size() == 5)
			this.recentFontFiles.remove(0);
			
		// The new or moved name goes to the end of the vector, the newest position. Example: with
		// five entries [a,b,c,d,e], adding f first removes a at index 0, then the push gives
		// [b,c,d,e,f]. The test is for exactly five, so a list that readFrom loaded with more than
		// five entries is not trimmed here.
		this.recentFontFiles.push(value);
		// Marks the cached array stale, so the next count, contains, get or writeTo call rebuilds
		// it from the stack.
		this.recentFontFilesDirty = true;
		// The old value is null because the event announces an addition, not a value swap. The
		// name is sent even when it was only moved to the top.
		firePropertyChange(keyRecentFontFileAdded, null, value);
	}
	
	/**
	 * Vector.remove(Object) drops the first equal entry and returns false when there is none. In
	 * that case neither the dirty flag nor an event changes, so removing an unknown name is a
	 * silent no-op.
	 */
	public void removeRecentFontFile(String value)
	{
		if (this.recentFontFiles.remove(value))
		{
			this.recentFontFilesDirty = true;
			// The old value is the removed name and the new value is null, the mirror image of the
			// add event.
			firePropertyChange(keyRecentFontFileRemoved, value, null);
		}
	}
	
	/**
	 * The answer comes straight from the stack. The refresh beforehand only brings the cached
	 * array up to date and does not affect the result.
	 */
	public boolean containsRecentFontFile(String value)
	{
		this.refreshRecentFontFileArray();
		
		return this.recentFontFiles.contains(value);
	}
	
	public int getRecentFontFileCount()
	{
		this.refreshRecentFontFileArray();
		
		// After the refresh the array exists, so an empty list reports 0 through a zero-length
		// array. The null branch would matter only before a first build, which the refresh has
		// already done.
		return (this.recentFontFileArray == null ? 0 : this.recentFontFileArray.length);
	}
	
	/**
	 * Returns the cached array itself, not a copy. Callers share one array until the next change
	 * marks the cache dirty, after which a new array is built and the old one stops tracking the
	 * list. Writing into the returned array changes what writeTo saves until then.
	 */
	public String[] getRecentFontFiles()
	{
		this.refreshRecentFontFileArray();
		
		return this.recentFontFileArray;
	}
	
	// Rebuilds the cached array only after the list has changed
	private void refreshRecentFontFileArray()
	{
		// Rebuilds only when dirty, so repeated reads between changes reuse one array instead of
		// allocating a new one each time.
		if (this.recentFontFilesDirty)
		{
			// The flag is cleared here, and each add, remove or readFrom load that changes the
			// list sets it again.
			this.recentFontFilesDirty = false;
			// Sized to the current stack. Because the array has exactly the needed length, toArray
			// fills it in place in stack order, oldest first, rather than allocating another
			// array.
			this.recentFontFileArray = new String[this.recentFontFiles.size()];
			this.recentFontFiles.toArray(this.recentFontFileArray);
		}
	}

	/**
	 * A plain boolean setter, placed after the list methods but following the same save, assign,
	 * fire steps as the others.
	 */
	public void setSuppressDetailsIfDuplicated(boolean value)
	{
		boolean old = this.suppressDetailsIfDuplicated;
		this.suppressDetailsIfDuplicated = value;
		firePropertyChange(keySuppressDetailsIfDuplicated, old, value);
	}
	public boolean isSuppressDetailsIfDuplicated()
	{
		return this.suppressDetailsIfDuplicated;
	}

    /**
     * The RTF appearance check accepts 0, 1 and 2. The default test matches only 0, the A code it
     * aliases.
     */
    public void setRtfContentAppearance(byte value)
    {
        byte old = this.rtfContentAppearance;
        this.rtfContentAppearance = value;
        firePropertyChange(keyRtfContentAppearance, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (rtfAppearanceA == value)
            validValueFound = true;
        
        if (rtfAppearanceB == value)
            validValueFound = true;
        
        if (rtfAppearanceC == value)
            validValueFound = true;

        if (rtfAppearanceDefault == value)
            validValueFound = true;

        // The logged key is the "RTFContentAppearence" text, so the message shows that spelling,
        // not the field name.
        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyRtfContentAppearance);

    }

    public byte getRtfContentAppearance()
    {
        return this.rtfContentAppearance;
    }
	
    /**
     * The diagram image type is checked against 0, 1 and 2 after it has been stored and announced.
     * For example, 3 stays stored and only an error is logged.
     */
    public void setGenerateDiagramImageType(byte value)
    {
        byte old = this.generateDiagramImageType;
        this.generateDiagramImageType = value;
        firePropertyChange(keyGenerateDiagramImageType, new Byte(old), new Byte(value));

        boolean validValueFound = false;

        if (diagramImageTypeA == value)
            validValueFound = true;
        
        if (diagramImageTypeB == value)
            validValueFound = true;
        
        if (diagramImageTypeC == value)
            validValueFound = true;

        if (diagramImageTypeDefault == value)
            validValueFound = true;

        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyGenerateDiagramImageType);

    }
    
    /**
     * Returns the stored image type code, which may lie outside 0 to 2 after an unchecked set or
     * load.
     */
    public byte getGenerateDiagramImageType()
    {
        return this.generateDiagramImageType;
    }
	
    /**
     * The four font-file paths (regular, bold, italic, bold italic) default to empty and are set
     * one at a time. No code here requires the other faces to be filled when one is.
     */
    public void setFontFile(String value)
    {
        String old = this.fontFile;
        this.fontFile = value;
        firePropertyChange(keyFontFile, old, value);
    }

    public String getFontFile()
    {
        return this.fontFile;
    }
    
    public void setBoldFontFile(String value)
    {
        String old = this.boldFontFile;
        this.boldFontFile = value;
        firePropertyChange(keyBoldFontFile, old, value);
    }

    public String getBoldFontFile()
    {
        return this.boldFontFile;
    }
    
    public void setItalicFontFile(String value)
    {
        String old = this.italicFontFile;
        this.italicFontFile = value;
        firePropertyChange(keyItalicFontFile, old, value);
    }

    public String getItalicFontFile()
    {
        return this.italicFontFile;
    }
    
    public void setBoldItalicFontFile(String value)
    {
        String old = this.boldItalicFontFile;
        this.boldItalicFontFile = value;
        firePropertyChange(keyBoldItalicFontFile, old, value);
    }

    public String getBoldItalicFontFile()
    {
        return this.boldItalicFontFile;
    }
    
    /**
     * Off by default through defaultConvertTagsToHtmlTags, so older XML without this element loads
     * with tag conversion disabled.
     */
    public void setConvertTagsToHtmlTags(boolean value)
    {
        boolean old = this.convertTagsToHtmlTags;
        this.convertTagsToHtmlTags = value;
        firePropertyChange(keyConvertTagsToHtmlTags, old, value);
    }

    public boolean isConvertTagsToHtmlTags()
    {
        return this.convertTagsToHtmlTags;
    }
    
    public void setSuppressElementWithBlankDocInSummaryTable(boolean value)
    {
        boolean old = this.suppressElementWithBlankDocInSummaryTable;
        this.suppressElementWithBlankDocInSummaryTable = value;
        firePropertyChange(keySuppressElementWithBlankDocInSummaryTable, old, value);
    }

    public boolean isSuppressElementWithBlankDocInSummaryTable()
    {
        return this.suppressElementWithBlankDocInSummaryTable;
    }
    
    public void setSuppressNonMasterViewElement(boolean value)
    {
        boolean old = this.suppressNonMasterViewElement;
        this.suppressNonMasterViewElement = value;
        firePropertyChange(keySuppressNonMasterViewElement, old, value);
    }

    public boolean isSuppressNonMasterViewElement()
    {
        return this.suppressNonMasterViewElement;
    }
    
    public void setIncludeSubDiagramDetails(boolean value)
    {
        boolean old = this.includeSubDiagramDetails;
        this.includeSubDiagramDetails = value;
        firePropertyChange(keyIncludeSubDiagramDetails, old, value);
    }

    public boolean isIncludeSubDiagramDetails()
    {
        return this.includeSubDiagramDetails;
    }
    
    public void setIncludeExtraDetails(boolean value)
    {
        boolean old = this.includeExtraDetails;
        this.includeExtraDetails = value;
        firePropertyChange(keyIncludeExtraDetails, old, value);
    }

    public boolean isIncludeExtraDetails()
    {
        return this.includeExtraDetails;
    }
    
    public void setShowMultilineModelName(boolean value)
    {
        boolean old = this.showMultilineModelName;
        this.showMultilineModelName = value;
        firePropertyChange(keyShowMultilineModelName, old, value);
    }

    public boolean isShowMultilineModelName()
    {
        return this.showMultilineModelName;
    }
    
    /**
     * Unlike its neighbours this flag defaults to true, so a missing element on load keeps table
     * cells together.
     */
    public void setTableCellKeepTogetherWithPage(boolean value)
    {
        boolean old = this.tableCellKeepTogetherWithPage;
        this.tableCellKeepTogetherWithPage = value;
        firePropertyChange(keyTableCellKeepTogetherWithPage, old, value);
    }

    public boolean isTableCellKeepTogetherWithPage()
    {
        return this.tableCellKeepTogetherWithPage;
    }
    /**
     * Any int is accepted and boxed into Integer for the event. There is no logging branch, unlike
     * the diagram title style setter below.
     */
    public void setTextWrap(int value)
    {
        int old = this.textWrap;
        this.textWrap = value;
        firePropertyChange(keyTextWrap, new Integer(old), new Integer(value));
    }

    public int getTextWrap()
    {
        return this.textWrap;
    }
    
    /**
     * Only two codes are accepted, 0 and 1. For example, setDiagramTitleStyle(2) stores 2, fires
     * old and new, and then logs an error.
     */
    public void setDiagramTitleStyle(int value)
    {
        int old = this.diagramTitleStyle;
        this.diagramTitleStyle = value;
        firePropertyChange(keyDiagramTitleStyle, new Integer(old), new Integer(value));

        boolean validValueFound = false;

        if (diagramTitleStyleA == value)
            validValueFound = true;
        
        if (diagramTitleStyleB == value)
            validValueFound = true;
        
        // diagramTitleStyleDefault is the A code, 0, so this test repeats the first one and adds
        // no accepted value.
        if (diagramTitleStyleDefault == value)
            validValueFound = true;

        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyDiagramTitleStyle);

    }

    /**
     * Returns the stored int as is, which may be a code other than 0 or 1 after an unchecked set
     * or load.
     */
    public int getDiagramTitleStyle()
    {
        return this.diagramTitleStyle;
    }
    
    /**
     * The accepted values are the literals 0 and 1 plus defaultDiagramTitleStyle, which is 1, so
     * the accepted set is {0, 1}. For example, 3 is stored, fired and then logged.
     */
    public void setDetailCommentsSortByDateTime(int value)
    {
        int old = this.detailCommentsSortByDateTime;
        this.detailCommentsSortByDateTime = value;
        firePropertyChange(keyDetailCommentsSortByDateTime, new Integer(old), new Integer(value));

        boolean validValueFound = false;

        if (0 == value)
            validValueFound = true;
        
        if (1 == value)
            validValueFound = true;
        
        if (defaultDiagramTitleStyle == value)
            validValueFound = true;

        if (!validValueFound)
            Logger.error("unknown setting on VPPreference: " + this + "." + keyDetailCommentsSortByDateTime);

    }

    /**
     * Returns 1 on a fresh instance, since the field is seeded from defaultDiagramTitleStyle.
     */
    public int getDetailCommentsSortByDateTime()
    {
        return this.detailCommentsSortByDateTime;
    }
    /**
     * Appends one child per setting to e, each carrying its value in an attribute named "value",
     * plus a RecentFontFile child holding one content child per list entry. It reads fields
     * directly rather than through getters, fires no events and performs none of the setters' code
     * checks. readFrom expects the same element names, so a setting added to one method must be
     * added to the other under the same key.
     */
    @Override
    public void writeTo(XmlElement e)
    {
        // Locals are declared once per type and reused. Their static type is what picks the
        // boolean, String, short, float or Color overload of setAttribute.
        boolean propertyValue;
        propertyValue = this.coverPageGen;
        // The boolean overload of setAttribute is chosen here. readFrom reads the value back
        // through getAttribute with a boolean fallback.
        e.addChild(keyCoverPageGen).setAttribute("value", propertyValue);
        String propertyString;
        propertyString = this.coverPageLogoImage;
        e.addChild(keyCoverPageLogoImage).setAttribute("value", propertyString);
        propertyString = this.coverPageReportTitle;
        e.addChild(keyCoverPageReportTitle).setAttribute("value", propertyString);
        propertyString = this.coverPageOrganizationName;
        e.addChild(keyCoverPageOrganizationName).setAttribute("value", propertyString);
        propertyString = this.coverPageAuthorName;
        e.addChild(keyCoverPageAuthorName).setAttribute("value", propertyString);
        // Byte codes are widened to short before writing. The cast keeps the value, so code 2 is
        // written as 2 and -1 as -1.
        byte propertyByte;
        propertyByte = this.coverPageLogoAlignment;
        // Each byte field goes through this same short cast, and readFrom reverses it with
        // getIntAttribute and a byte cast.
        e.addChild(keyCoverPageLogoAlignment).setAttribute("value", (short) propertyByte);
        propertyByte = this.coverPageTitleAlignment;
        e.addChild(keyCoverPageTitleAlignment).setAttribute("value", (short) propertyByte);
        propertyByte = this.coverPageOrganizationAlignment;
        e.addChild(keyCoverPageOrganizationAlignment).setAttribute("value", (short) propertyByte);
        propertyByte = this.coverPageAuthorAlignment;
        e.addChild(keyCoverPageAuthorAlignment).setAttribute("value", (short) propertyByte);
        propertyString = this.fileLocation;
        e.addChild(keyFileLocation).setAttribute("value", propertyString);
        propertyValue = this.generateDiagrams;
        e.addChild(keyGenerateDiagrams).setAttribute("value", propertyValue);
        propertyValue = this.generateReferenceLink;
        e.addChild(keyGenerateReferenceLink).setAttribute("value", propertyValue);
        propertyValue = this.generateModelsAndDiagramsLink;
        e.addChild(keyGenerateModelsAndDiagramsLink).setAttribute("value", propertyValue);
        propertyValue = this.generateUseCaseScheduling;
        e.addChild(keyGenerateUseCaseScheduling).setAttribute("value", propertyValue);
        propertyValue = this.generateStereotype;
        e.addChild(keyGenerateStereotype).setAttribute("value", propertyValue);
        propertyValue = this.generateActorsGridDiagram;
        e.addChild(keyGenerateActorsGridDiagram).setAttribute("value", propertyValue);
        propertyValue = this.generateUseCasesGridDiagram;
        e.addChild(keyGenerateUseCasesGridDiagram).setAttribute("value", propertyValue);
        propertyValue = this.generateRequirementsGridDiagram;
        e.addChild(keyGenerateRequirementsGridDiagram).setAttribute("value", propertyValue);
        propertyValue = this.generateGlossaryGridDiagram;
        e.addChild(keyGenerateGlossaryGridDiagram).setAttribute("value", propertyValue);
        propertyValue = this.generateUseCaseStatements;
        e.addChild(keyGenerateUseCaseStatements).setAttribute("value", propertyValue);
        propertyValue = this.generateGeneralUserStories;
        e.addChild(keyGenerateGeneralUserStories).setAttribute("value", propertyValue);
        propertyString = this.template;
        e.addChild(keyTemplate).setAttribute("value", propertyString);
        propertyValue = this.graphicsAntiAliasing;
        e.addChild(keyGraphicsAntiAliasing).setAttribute("value", propertyValue);
        propertyValue = this.textAntiAliasing;
        e.addChild(keyTextAntiAliasing).setAttribute("value", propertyValue);
        propertyValue = this.showIndicatorsOnShapes;
        e.addChild(keyShowIndicatorsOnShapes).setAttribute("value", propertyValue);
        propertyString = this.encoding;
        e.addChild(keyEncoding).setAttribute("value", propertyString);
        propertyValue = this.portrait;
        e.addChild(keyPortrait).setAttribute("value", propertyValue);
        propertyString = this.pageSize;
        e.addChild(keyPageSize).setAttribute("value", propertyString);
        // Margins use the float overload, so their fractional part survives the round trip through
        // readFrom's float getAttribute.
        float propertyFloat;
        propertyFloat = this.marginLeft;
        e.addChild(keyMarginLeft).setAttribute("value", propertyFloat);
        propertyFloat = this.marginRight;
        e.addChild(keyMarginRight).setAttribute("value", propertyFloat);
        propertyFloat = this.marginTop;
        e.addChild(keyMarginTop).setAttribute("value", propertyFloat);
        propertyFloat = this.marginBottom;
        e.addChild(keyMarginBottom).setAttribute("value", propertyFloat);
        propertyValue = this.launchViewer;
        e.addChild(keyLaunchViewer).setAttribute("value", propertyValue);
        // Colors go through the Color overload, leaving their text form to XmlElement, and
        // readFrom passes a Color fallback to read them back.
        Color propertyColor;
        propertyColor = this.headerLeftBlockFontColor;
        e.addChild(keyHeaderLeftBlockFontColor).setAttribute("value", propertyColor);
        // Ints use setIntAttribute, a separately named method, not a setAttribute overload;
        // readFrom pairs it with getIntAttribute.
        int propertyInt;
        propertyInt = this.headerLeftBlockFontSize;
        // Each block's font size is written under its own key, so six separate size elements
        // appear.
        e.addChild(keyHeaderLeftBlockFontSize).setIntAttribute("value", propertyInt);
        propertyString = this.headerLeftBlockFontStyle;
        e.addChild(keyHeaderLeftBlockFontStyle).setAttribute("value", propertyString);
        propertyString = this.headerLeftBlockFontName;
        e.addChild(keyHeaderLeftBlockFontName).setAttribute("value", propertyString);
        propertyString = this.headerLeftBlockFormat;
        e.addChild(keyHeaderLeftBlockFormat).setAttribute("value", propertyString);
        propertyColor = this.headerCenterBlockFontColor;
        e.addChild(keyHeaderCenterBlockFontColor).setAttribute("value", propertyColor);
        propertyInt = this.headerCenterBlockFontSize;
        e.addChild(keyHeaderCenterBlockFontSize).setIntAttribute("value", propertyInt);
        propertyString = this.headerCenterBlockFontStyle;
        e.addChild(keyHeaderCenterBlockFontStyle).setAttribute("value", propertyString);
        propertyString = this.headerCenterBlockFontName;
        e.addChild(keyHeaderCenterBlockFontName).setAttribute("value", propertyString);
        propertyString = this.headerCenterBlockFormat;
        e.addChild(keyHeaderCenterBlockFormat).setAttribute("value", propertyString);
        propertyColor = this.headerRightBlockFontColor;
        e.addChild(keyHeaderRightBlockFontColor).setAttribute("value", propertyColor);
        propertyInt = this.headerRightBlockFontSize;
        e.addChild(keyHeaderRightBlockFontSize).setIntAttribute("value", propertyInt);
        propertyString = this.headerRightBlockFontStyle;
        e.addChild(keyHeaderRightBlockFontStyle).setAttribute("value", propertyString);
        propertyString = this.headerRightBlockFontName;
        e.addChild(keyHeaderRightBlockFontName).setAttribute("value", propertyString);
        propertyString = this.headerRightBlockFormat;
        e.addChild(keyHeaderRightBlockFormat).setAttribute("value", propertyString);
        propertyColor = this.footerLeftBlockFontColor;
        e.addChild(keyFooterLeftBlockFontColor).setAttribute("value", propertyColor);
        propertyInt = this.footerLeftBlockFontSize;
        e.addChild(keyFooterLeftBlockFontSize).setIntAttribute("value", propertyInt);
        propertyString = this.footerLeftBlockFontStyle;
        e.addChild(keyFooterLeftBlockFontStyle).setAttribute("value", propertyString);
        propertyString = this.footerLeftBlockFontName;
        e.addChild(keyFooterLeftBlockFontName).setAttribute("value", propertyString);
        propertyString = this.footerLeftBlockFormat;
        e.addChild(keyFooterLeftBlockFormat).setAttribute("value", propertyString);
        propertyColor = this.footerCenterBlockFontColor;
        e.addChild(keyFooterCenterBlockFontColor).setAttribute("value", propertyColor);
        propertyInt = this.footerCenterBlockFontSize;
        e.addChild(keyFooterCenterBlockFontSize).setIntAttribute("value", propertyInt);
        propertyString = this.footerCenterBlockFontStyle;
        e.addChild(keyFooterCenterBlockFontStyle).setAttribute("value", propertyString);
        propertyString = this.footerCenterBlockFontName;
        e.addChild(keyFooterCenterBlockFontName).setAttribute("value", propertyString);
        propertyString = this.footerCenterBlockFormat;
        e.addChild(keyFooterCenterBlockFormat).setAttribute("value", propertyString);
        propertyColor = this.footerRightBlockFontColor;
        e.addChild(keyFooterRightBlockFontColor).setAttribute("value", propertyColor);
        propertyInt = this.footerRightBlockFontSize;
        e.addChild(keyFooterRightBlockFontSize).setIntAttribute("value", propertyInt);
        propertyString = this.footerRightBlockFontStyle;
        e.addChild(keyFooterRightBlockFontStyle).setAttribute("value", propertyString);
        propertyString = this.footerRightBlockFontName;
        e.addChild(keyFooterRightBlockFontName).setAttribute("value", propertyString);
        propertyString = this.footerRightBlockFormat;
        e.addChild(keyFooterRightBlockFormat).setAttribute("value", propertyString);
        propertyString = this.title;
        e.addChild(keyTitle).setAttribute("value", propertyString);
        propertyString = this.author;
        e.addChild(keyAuthor).setAttribute("value", propertyString);
        propertyString = this.subject;
        e.addChild(keySubject).setAttribute("value", propertyString);
        propertyString = this.keywords;
        e.addChild(keyKeywords).setAttribute("value", propertyString);
        propertyString = this.infoHeader;
        e.addChild(keyInfoHeader).setAttribute("value", propertyString);
        propertyString = this.infoHeaderContent;
        e.addChild(keyInfoHeaderContent).setAttribute("value", propertyString);
        propertyValue = this.allowModify;
        e.addChild(keyAllowModify).setAttribute("value", propertyValue);
        propertyValue = this.allowPrint;
        e.addChild(keyAllowPrint).setAttribute("value", propertyValue);
        propertyValue = this.allowCopy;
        e.addChild(keyAllowCopy).setAttribute("value", propertyValue);
        propertyValue = this.generateHeaderSeparator;
        e.addChild(keyGenerateHeaderSeparator).setAttribute("value", propertyValue);
        propertyValue = this.generateFooterSeparator;
        e.addChild(keyGenerateFooterSeparator).setAttribute("value", propertyValue);
        propertyByte = this.shapeTypeStyle;
        // The shape style is cast to short like the alignment codes, keeping unknown codes as
        // written.
        e.addChild(keyShapeTypeStyle).setAttribute("value", (short) propertyByte);
        propertyValue = this.generateTableOfContents;
        e.addChild(keyGenerateTableOfContents).setAttribute("value", propertyValue);
        propertyValue = this.generateTableOfFigures;
        e.addChild(keyGenerateTableOfFigures).setAttribute("value", propertyValue);
        propertyValue = this.generateUseCaseRanks;
        e.addChild(keyGenerateUseCaseRanks).setAttribute("value", propertyValue);
        propertyValue = this.detailChildren;
        e.addChild(keyDetailChildren).setAttribute("value", propertyValue);
        propertyValue = this.detailChildrenDiagramBased;
        e.addChild(keyDetailChildrenDiagramBased).setAttribute("value", propertyValue);
        propertyValue = this.detailMembers;
        e.addChild(keyDetailMembers).setAttribute("value", propertyValue);
        propertyValue = this.detailProperties;
        e.addChild(keyDetailProperties).setAttribute("value", propertyValue);
        propertyValue = this.detailPmProperties;
        e.addChild(keyDetailPmProperties).setAttribute("value", propertyValue);
        propertyValue = this.detailRelationships;
        e.addChild(keyDetailRelationships).setAttribute("value", propertyValue);
        propertyValue = this.detailReferences;
        e.addChild(keyDetailReferences).setAttribute("value", propertyValue);
        propertyValue = this.detailReferencesDocumentation;
        e.addChild(keyDetailReferencesDocumentation).setAttribute("value", propertyValue);
        propertyValue = this.detailSubDiagrams;
        e.addChild(keyDetailSubDiagrams).setAttribute("value", propertyValue);
        propertyValue = this.detailTaggedValues;
        e.addChild(keyDetailTaggedValues).setAttribute("value", propertyValue);
        propertyValue = this.detailComments;
        e.addChild(keyDetailComments).setAttribute("value", propertyValue);
        propertyValue = this.detailUseCaseDetails;
        e.addChild(keyDetailUseCaseDetails).setAttribute("value", propertyValue);
        propertyValue = this.detailOrmClassDetails;
        e.addChild(keyDetailOrmClassDetails).setAttribute("value", propertyValue);
        propertyValue = this.detailErdColumnDetails;
        e.addChild(keyDetailErdColumnDetails).setAttribute("value", propertyValue);
        propertyValue = this.detailErdEntityRecords;
        e.addChild(keyDetailErdEntityRecords).setAttribute("value", propertyValue);
        propertyValue = this.detailModelQualityProperties;
        e.addChild(keyDetailModelQualityProperties).setAttribute("value", propertyValue);
        propertyByte = this.sortType;
        // The sort code is written the same way; a stored 9 would be written as 9.
        e.addChild(keySortType).setAttribute("value", (short) propertyByte);
        propertyValue = this.generateDiagramProperties;
        e.addChild(keyGenerateDiagramProperties).setAttribute("value", propertyValue);
        propertyValue = this.generateDiagramSummary;
        e.addChild(keyGenerateDiagramSummary).setAttribute("value", propertyValue);
        propertyValue = this.skipHeadingForEmptyModelSection;
        e.addChild(keySkipHeadingForEmptyModelSection).setAttribute("value", propertyValue);
        propertyValue = this.convertMultilineModelHeadingToSingleLine;
        e.addChild(keyConvertMultilineModelHeadingToSingleLine).setAttribute("value", propertyValue);
		// The container is added even when the list is empty, so an empty list still produces an
		// empty RecentFontFile element that readFrom will find and skip.
		XmlElement recentElement = e.addChild("RecentFontFile");
		// Refreshing first makes the cached array reflect the latest add or remove before it is
		// written out.
		this.refreshRecentFontFileArray();
		String[] recentFontFile = this.recentFontFileArray;
		// After the refresh the array is non-null, so count is its length. For example, three
		// entries give count 3 and three content children.
		int count = (recentFontFile == null ? 0 : recentFontFile.length);
		String item;
		for (int ii = 0; ii < count; ii++)
		{
			item = recentFontFile[ii];
			// Each entry becomes a "content" child in array order, oldest first. readFrom appends
			// them back in that same order, so after a round trip into an empty list the newest
			// entry is again at the top.
			recentElement.addChild("content").setAttribute("value",item);
		}
		// This flag is written after the font list, the same position readFrom reads it from,
		// which keeps the two methods easy to compare setting by setting.
		propertyValue = this.suppressDetailsIfDuplicated;
		e.addChild(keySuppressDetailsIfDuplicated).setAttribute("value", propertyValue);
        propertyByte = this.rtfContentAppearance;
        // The RTF appearance code goes through the same short cast under its unusually spelled
        // key.
        e.addChild(keyRtfContentAppearance).setAttribute("value", (short) propertyByte);
		propertyByte = this.generateDiagramImageType;
        // The image type code is cast to short like the other byte codes.
        e.addChild(keyGenerateDiagramImageType).setAttribute("value", (short) propertyByte);
		propertyString = this.fontFile;
        // The four font-file paths are written as plain strings, one element each.
        e.addChild(keyFontFile).setAttribute("value", propertyString);
		propertyString = this.boldFontFile;
        e.addChild(keyBoldFontFile).setAttribute("value", propertyString);
		propertyString = this.italicFontFile;
        e.addChild(keyItalicFontFile).setAttribute("value", propertyString);
		propertyString = this.boldItalicFontFile;
        e.addChild(keyBoldItalicFontFile).setAttribute("value", propertyString);
        propertyValue = this.convertTagsToHtmlTags;
        e.addChild(keyConvertTagsToHtmlTags).setAttribute("value", propertyValue);
        propertyValue = this.suppressElementWithBlankDocInSummaryTable;
        e.addChild(keySuppressElementWithBlankDocInSummaryTable).setAttribute("value", propertyValue);
        propertyValue = this.suppressNonMasterViewElement;
        e.addChild(keySuppressNonMasterViewElement).setAttribute("value", propertyValue);
        propertyValue = this.includeSubDiagramDetails;
        e.addChild(keyIncludeSubDiagramDetails).setAttribute("value", propertyValue);
        propertyValue = this.includeExtraDetails;
        e.addChild(keyIncludeExtraDetails).setAttribute("value", propertyValue);
        propertyValue = this.showMultilineModelName;
        e.addChild(keyShowMultilineModelName).setAttribute("value", propertyValue);
        propertyValue = this.tableCellKeepTogetherWithPage;
        e.addChild(keyTableCellKeepTogetherWithPage).setAttribute("value", propertyValue);
        // textWrap, diagramTitleStyle and detailCommentsSortByDateTime are int fields, so they are
        // written with setIntAttribute and no cast, unlike the byte codes.
        propertyInt = this.textWrap;
        e.addChild(keyTextWrap).setIntAttribute("value", propertyInt);
        propertyInt = this.diagramTitleStyle;
        e.addChild(keyDiagramTitleStyle).setIntAttribute("value", propertyInt);
        propertyInt = this.detailCommentsSortByDateTime;
        // The last element written; readFrom reads this key last as well.
        e.addChild(keyDetailCommentsSortByDateTime).setIntAttribute("value", propertyInt);
	 }
    /**
     * For each key, finds the child and reads its value attribute, falling back to the current
     * field value. A missing element or attribute therefore leaves a field as it was. Fields are
     * assigned directly, so no change events fire and none of the setters' code checks run on
     * loaded values. The recent-font list is appended to rather than replaced.
     */
    @Override
    public void readFrom(XmlElement e)
    {
        boolean propertyValue;
        // Starting from the current value means an absent child changes nothing. Passing the same
        // value as the getAttribute fallback covers the case where the child exists but has no
        // value attribute.
        propertyValue = this.coverPageGen;
        {
            XmlElement sub = e.getChild(keyCoverPageGen, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.coverPageGen);
        }
        // Direct assignment bypasses setCoverPageGen, so listeners are not told that the value
        // changed on load.
        this.coverPageGen = propertyValue;
        String propertyString;
        propertyString = this.coverPageLogoImage;
        {
            XmlElement sub = e.getChild(keyCoverPageLogoImage, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.coverPageLogoImage);
        }
        this.coverPageLogoImage = propertyString;
        propertyString = this.coverPageReportTitle;
        {
            XmlElement sub = e.getChild(keyCoverPageReportTitle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.coverPageReportTitle);
        }
        this.coverPageReportTitle = propertyString;
        propertyString = this.coverPageOrganizationName;
        {
            XmlElement sub = e.getChild(keyCoverPageOrganizationName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.coverPageOrganizationName);
        }
        this.coverPageOrganizationName = propertyString;
        propertyString = this.coverPageAuthorName;
        {
            XmlElement sub = e.getChild(keyCoverPageAuthorName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.coverPageAuthorName);
        }
        this.coverPageAuthorName = propertyString;
        // Byte fields are read with getIntAttribute and narrowed by a cast. A stored 2 comes back
        // as 2, but a number outside the byte range wraps under Java narrowing, so 300 becomes 44.
        // The result is not compared with the alignment codes.
        byte propertyByte;
        propertyByte = this.coverPageLogoAlignment;
        {
            XmlElement sub = e.getChild(keyCoverPageLogoAlignment, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.coverPageLogoAlignment);
        }
        // The loaded code is kept even if it is not 0, 1 or 2, since the setter's check is not
        // used here.
        this.coverPageLogoAlignment = propertyByte;
        propertyByte = this.coverPageTitleAlignment;
        {
            XmlElement sub = e.getChild(keyCoverPageTitleAlignment, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.coverPageTitleAlignment);
        }
        this.coverPageTitleAlignment = propertyByte;
        propertyByte = this.coverPageOrganizationAlignment;
        {
            XmlElement sub = e.getChild(keyCoverPageOrganizationAlignment, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.coverPageOrganizationAlignment);
        }
        this.coverPageOrganizationAlignment = propertyByte;
        propertyByte = this.coverPageAuthorAlignment;
        {
            XmlElement sub = e.getChild(keyCoverPageAuthorAlignment, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.coverPageAuthorAlignment);
        }
        this.coverPageAuthorAlignment = propertyByte;
        propertyString = this.fileLocation;
        {
            XmlElement sub = e.getChild(keyFileLocation, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.fileLocation);
        }
        this.fileLocation = propertyString;
        propertyValue = this.generateDiagrams;
        {
            XmlElement sub = e.getChild(keyGenerateDiagrams, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateDiagrams);
        }
        this.generateDiagrams = propertyValue;
        propertyValue = this.generateReferenceLink;
        {
            XmlElement sub = e.getChild(keyGenerateReferenceLink, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateReferenceLink);
        }
        this.generateReferenceLink = propertyValue;
        propertyValue = this.generateModelsAndDiagramsLink;
        {
            XmlElement sub = e.getChild(keyGenerateModelsAndDiagramsLink, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateModelsAndDiagramsLink);
        }
        this.generateModelsAndDiagramsLink = propertyValue;
        propertyValue = this.generateUseCaseScheduling;
        {
            XmlElement sub = e.getChild(keyGenerateUseCaseScheduling, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateUseCaseScheduling);
        }
        this.generateUseCaseScheduling = propertyValue;
        propertyValue = this.generateStereotype;
        {
            XmlElement sub = e.getChild(keyGenerateStereotype, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateStereotype);
        }
        this.generateStereotype = propertyValue;
        propertyValue = this.generateActorsGridDiagram;
        {
            XmlElement sub = e.getChild(keyGenerateActorsGridDiagram, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateActorsGridDiagram);
        }
        this.generateActorsGridDiagram = propertyValue;
        propertyValue = this.generateUseCasesGridDiagram;
        {
            XmlElement sub = e.getChild(keyGenerateUseCasesGridDiagram, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateUseCasesGridDiagram);
        }
        this.generateUseCasesGridDiagram = propertyValue;
        propertyValue = this.generateRequirementsGridDiagram;
        {
            XmlElement sub = e.getChild(keyGenerateRequirementsGridDiagram, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateRequirementsGridDiagram);
        }
        this.generateRequirementsGridDiagram = propertyValue;
        propertyValue = this.generateGlossaryGridDiagram;
        {
            XmlElement sub = e.getChild(keyGenerateGlossaryGridDiagram, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateGlossaryGridDiagram);
        }
        this.generateGlossaryGridDiagram = propertyValue;
        propertyValue = this.generateUseCaseStatements;
        {
            XmlElement sub = e.getChild(keyGenerateUseCaseStatements, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateUseCaseStatements);
        }
        this.generateUseCaseStatements = propertyValue;
        propertyValue = this.generateGeneralUserStories;
        {
            XmlElement sub = e.getChild(keyGenerateGeneralUserStories, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateGeneralUserStories);
        }
        this.generateGeneralUserStories = propertyValue;
        propertyString = this.template;
        {
            XmlElement sub = e.getChild(keyTemplate, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.template);
        }
        this.template = propertyString;
        propertyValue = this.graphicsAntiAliasing;
        {
            XmlElement sub = e.getChild(keyGraphicsAntiAliasing, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.graphicsAntiAliasing);
        }
        this.graphicsAntiAliasing = propertyValue;
        propertyValue = this.textAntiAliasing;
        {
            XmlElement sub = e.getChild(keyTextAntiAliasing, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.textAntiAliasing);
        }
        this.textAntiAliasing = propertyValue;
        propertyValue = this.showIndicatorsOnShapes;
        {
            XmlElement sub = e.getChild(keyShowIndicatorsOnShapes, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.showIndicatorsOnShapes);
        }
        this.showIndicatorsOnShapes = propertyValue;
        propertyString = this.encoding;
        {
            XmlElement sub = e.getChild(keyEncoding, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.encoding);
        }
        this.encoding = propertyString;
        propertyValue = this.portrait;
        {
            XmlElement sub = e.getChild(keyPortrait, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.portrait);
        }
        this.portrait = propertyValue;
        propertyString = this.pageSize;
        {
            XmlElement sub = e.getChild(keyPageSize, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.pageSize);
        }
        this.pageSize = propertyString;
        // The float getAttribute overload is chosen by the float fallback, matching the float
        // writes in writeTo.
        float propertyFloat;
        propertyFloat = this.marginLeft;
        {
            XmlElement sub = e.getChild(keyMarginLeft, 0);
            if (sub != null)
                propertyFloat = sub.getAttribute("value", this.marginLeft);
        }
        this.marginLeft = propertyFloat;
        propertyFloat = this.marginRight;
        {
            XmlElement sub = e.getChild(keyMarginRight, 0);
            if (sub != null)
                propertyFloat = sub.getAttribute("value", this.marginRight);
        }
        this.marginRight = propertyFloat;
        propertyFloat = this.marginTop;
        {
            XmlElement sub = e.getChild(keyMarginTop, 0);
            if (sub != null)
                propertyFloat = sub.getAttribute("value", this.marginTop);
        }
        this.marginTop = propertyFloat;
        propertyFloat = this.marginBottom;
        {
            XmlElement sub = e.getChild(keyMarginBottom, 0);
            if (sub != null)
                propertyFloat = sub.getAttribute("value", this.marginBottom);
        }
        this.marginBottom = propertyFloat;
        propertyValue = this.launchViewer;
        {
            XmlElement sub = e.getChild(keyLaunchViewer, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.launchViewer);
        }
        this.launchViewer = propertyValue;
        // Colors are read with a Color fallback, so a missing element keeps the current color,
        // black on a fresh instance.
        Color propertyColor;
        propertyColor = this.headerLeftBlockFontColor;
        {
            XmlElement sub = e.getChild(keyHeaderLeftBlockFontColor, 0);
            if (sub != null)
                propertyColor = sub.getAttribute("value", this.headerLeftBlockFontColor);
        }
        this.headerLeftBlockFontColor = propertyColor;
        // Font sizes come back through getIntAttribute with the current int as fallback, 9 on a
        // fresh instance.
        int propertyInt;
        propertyInt = this.headerLeftBlockFontSize;
        {
            XmlElement sub = e.getChild(keyHeaderLeftBlockFontSize, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.headerLeftBlockFontSize);
        }
        this.headerLeftBlockFontSize = propertyInt;
        propertyString = this.headerLeftBlockFontStyle;
        {
            XmlElement sub = e.getChild(keyHeaderLeftBlockFontStyle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerLeftBlockFontStyle);
        }
        this.headerLeftBlockFontStyle = propertyString;
        propertyString = this.headerLeftBlockFontName;
        {
            XmlElement sub = e.getChild(keyHeaderLeftBlockFontName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerLeftBlockFontName);
        }
        this.headerLeftBlockFontName = propertyString;
        propertyString = this.headerLeftBlockFormat;
        {
            XmlElement sub = e.getChild(keyHeaderLeftBlockFormat, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerLeftBlockFormat);
        }
        this.headerLeftBlockFormat = propertyString;
        propertyColor = this.headerCenterBlockFontColor;
        {
            XmlElement sub = e.getChild(keyHeaderCenterBlockFontColor, 0);
            if (sub != null)
                propertyColor = sub.getAttribute("value", this.headerCenterBlockFontColor);
        }
        this.headerCenterBlockFontColor = propertyColor;
        propertyInt = this.headerCenterBlockFontSize;
        {
            XmlElement sub = e.getChild(keyHeaderCenterBlockFontSize, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.headerCenterBlockFontSize);
        }
        this.headerCenterBlockFontSize = propertyInt;
        propertyString = this.headerCenterBlockFontStyle;
        {
            XmlElement sub = e.getChild(keyHeaderCenterBlockFontStyle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerCenterBlockFontStyle);
        }
        this.headerCenterBlockFontStyle = propertyString;
        propertyString = this.headerCenterBlockFontName;
        {
            XmlElement sub = e.getChild(keyHeaderCenterBlockFontName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerCenterBlockFontName);
        }
        this.headerCenterBlockFontName = propertyString;
        propertyString = this.headerCenterBlockFormat;
        {
            XmlElement sub = e.getChild(keyHeaderCenterBlockFormat, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerCenterBlockFormat);
        }
        this.headerCenterBlockFormat = propertyString;
        propertyColor = this.headerRightBlockFontColor;
        {
            XmlElement sub = e.getChild(keyHeaderRightBlockFontColor, 0);
            if (sub != null)
                propertyColor = sub.getAttribute("value", this.headerRightBlockFontColor);
        }
        this.headerRightBlockFontColor = propertyColor;
        propertyInt = this.headerRightBlockFontSize;
        {
            XmlElement sub = e.getChild(keyHeaderRightBlockFontSize, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.headerRightBlockFontSize);
        }
        this.headerRightBlockFontSize = propertyInt;
        propertyString = this.headerRightBlockFontStyle;
        {
            XmlElement sub = e.getChild(keyHeaderRightBlockFontStyle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerRightBlockFontStyle);
        }
        this.headerRightBlockFontStyle = propertyString;
        propertyString = this.headerRightBlockFontName;
        {
            XmlElement sub = e.getChild(keyHeaderRightBlockFontName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerRightBlockFontName);
        }
        this.headerRightBlockFontName = propertyString;
        propertyString = this.headerRightBlockFormat;
        {
            XmlElement sub = e.getChild(keyHeaderRightBlockFormat, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.headerRightBlockFormat);
        }
        this.headerRightBlockFormat = propertyString;
        propertyColor = this.footerLeftBlockFontColor;
        {
            XmlElement sub = e.getChild(keyFooterLeftBlockFontColor, 0);
            if (sub != null)
                propertyColor = sub.getAttribute("value", this.footerLeftBlockFontColor);
        }
        this.footerLeftBlockFontColor = propertyColor;
        propertyInt = this.footerLeftBlockFontSize;
        {
            XmlElement sub = e.getChild(keyFooterLeftBlockFontSize, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.footerLeftBlockFontSize);
        }
        this.footerLeftBlockFontSize = propertyInt;
        propertyString = this.footerLeftBlockFontStyle;
        {
            XmlElement sub = e.getChild(keyFooterLeftBlockFontStyle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerLeftBlockFontStyle);
        }
        this.footerLeftBlockFontStyle = propertyString;
        propertyString = this.footerLeftBlockFontName;
        {
            XmlElement sub = e.getChild(keyFooterLeftBlockFontName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerLeftBlockFontName);
        }
        this.footerLeftBlockFontName = propertyString;
        propertyString = this.footerLeftBlockFormat;
        {
            XmlElement sub = e.getChild(keyFooterLeftBlockFormat, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerLeftBlockFormat);
        }
        this.footerLeftBlockFormat = propertyString;
        propertyColor = this.footerCenterBlockFontColor;
        {
            XmlElement sub = e.getChild(keyFooterCenterBlockFontColor, 0);
            if (sub != null)
                propertyColor = sub.getAttribute("value", this.footerCenterBlockFontColor);
        }
        this.footerCenterBlockFontColor = propertyColor;
        propertyInt = this.footerCenterBlockFontSize;
        {
            XmlElement sub = e.getChild(keyFooterCenterBlockFontSize, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.footerCenterBlockFontSize);
        }
        this.footerCenterBlockFontSize = propertyInt;
        propertyString = this.footerCenterBlockFontStyle;
        {
            XmlElement sub = e.getChild(keyFooterCenterBlockFontStyle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerCenterBlockFontStyle);
        }
        this.footerCenterBlockFontStyle = propertyString;
        propertyString = this.footerCenterBlockFontName;
        {
            XmlElement sub = e.getChild(keyFooterCenterBlockFontName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerCenterBlockFontName);
        }
        this.footerCenterBlockFontName = propertyString;
        propertyString = this.footerCenterBlockFormat;
        {
            XmlElement sub = e.getChild(keyFooterCenterBlockFormat, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerCenterBlockFormat);
        }
        this.footerCenterBlockFormat = propertyString;
        propertyColor = this.footerRightBlockFontColor;
        {
            XmlElement sub = e.getChild(keyFooterRightBlockFontColor, 0);
            if (sub != null)
                propertyColor = sub.getAttribute("value", this.footerRightBlockFontColor);
        }
        this.footerRightBlockFontColor = propertyColor;
        propertyInt = this.footerRightBlockFontSize;
        {
            XmlElement sub = e.getChild(keyFooterRightBlockFontSize, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.footerRightBlockFontSize);
        }
        this.footerRightBlockFontSize = propertyInt;
        propertyString = this.footerRightBlockFontStyle;
        {
            XmlElement sub = e.getChild(keyFooterRightBlockFontStyle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerRightBlockFontStyle);
        }
        this.footerRightBlockFontStyle = propertyString;
        propertyString = this.footerRightBlockFontName;
        {
            XmlElement sub = e.getChild(keyFooterRightBlockFontName, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerRightBlockFontName);
        }
        this.footerRightBlockFontName = propertyString;
        propertyString = this.footerRightBlockFormat;
        {
            XmlElement sub = e.getChild(keyFooterRightBlockFormat, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.footerRightBlockFormat);
        }
        this.footerRightBlockFormat = propertyString;
        propertyString = this.title;
        {
            XmlElement sub = e.getChild(keyTitle, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.title);
        }
        this.title = propertyString;
        propertyString = this.author;
        {
            XmlElement sub = e.getChild(keyAuthor, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.author);
        }
        this.author = propertyString;
        propertyString = this.subject;
        {
            XmlElement sub = e.getChild(keySubject, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.subject);
        }
        this.subject = propertyString;
        propertyString = this.keywords;
        {
            XmlElement sub = e.getChild(keyKeywords, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.keywords);
        }
        this.keywords = propertyString;
        propertyString = this.infoHeader;
        {
            XmlElement sub = e.getChild(keyInfoHeader, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.infoHeader);
        }
        this.infoHeader = propertyString;
        propertyString = this.infoHeaderContent;
        {
            XmlElement sub = e.getChild(keyInfoHeaderContent, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.infoHeaderContent);
        }
        this.infoHeaderContent = propertyString;
        propertyValue = this.allowModify;
        {
            XmlElement sub = e.getChild(keyAllowModify, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.allowModify);
        }
        this.allowModify = propertyValue;
        propertyValue = this.allowPrint;
        {
            XmlElement sub = e.getChild(keyAllowPrint, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.allowPrint);
        }
        this.allowPrint = propertyValue;
        propertyValue = this.allowCopy;
        {
            XmlElement sub = e.getChild(keyAllowCopy, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.allowCopy);
        }
        this.allowCopy = propertyValue;
        propertyValue = this.generateHeaderSeparator;
        {
            XmlElement sub = e.getChild(keyGenerateHeaderSeparator, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateHeaderSeparator);
        }
        this.generateHeaderSeparator = propertyValue;
        propertyValue = this.generateFooterSeparator;
        {
            XmlElement sub = e.getChild(keyGenerateFooterSeparator, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateFooterSeparator);
        }
        this.generateFooterSeparator = propertyValue;
        propertyByte = this.shapeTypeStyle;
        {
            XmlElement sub = e.getChild(keyShapeTypeStyle, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.shapeTypeStyle);
        }
        this.shapeTypeStyle = propertyByte;
        propertyValue = this.generateTableOfContents;
        {
            XmlElement sub = e.getChild(keyGenerateTableOfContents, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateTableOfContents);
        }
        this.generateTableOfContents = propertyValue;
        propertyValue = this.generateTableOfFigures;
        {
            XmlElement sub = e.getChild(keyGenerateTableOfFigures, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateTableOfFigures);
        }
        this.generateTableOfFigures = propertyValue;
        propertyValue = this.generateUseCaseRanks;
        {
            XmlElement sub = e.getChild(keyGenerateUseCaseRanks, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateUseCaseRanks);
        }
        this.generateUseCaseRanks = propertyValue;
        propertyValue = this.detailChildren;
        {
            XmlElement sub = e.getChild(keyDetailChildren, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailChildren);
        }
        this.detailChildren = propertyValue;
        propertyValue = this.detailChildrenDiagramBased;
        {
            XmlElement sub = e.getChild(keyDetailChildrenDiagramBased, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailChildrenDiagramBased);
        }
        this.detailChildrenDiagramBased = propertyValue;
        propertyValue = this.detailMembers;
        {
            XmlElement sub = e.getChild(keyDetailMembers, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailMembers);
        }
        this.detailMembers = propertyValue;
        propertyValue = this.detailProperties;
        {
            XmlElement sub = e.getChild(keyDetailProperties, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailProperties);
        }
        this.detailProperties = propertyValue;
        propertyValue = this.detailPmProperties;
        {
            XmlElement sub = e.getChild(keyDetailPmProperties, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailPmProperties);
        }
        this.detailPmProperties = propertyValue;
        propertyValue = this.detailRelationships;
        {
            XmlElement sub = e.getChild(keyDetailRelationships, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailRelationships);
        }
        this.detailRelationships = propertyValue;
        propertyValue = this.detailReferences;
        {
            XmlElement sub = e.getChild(keyDetailReferences, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailReferences);
        }
        this.detailReferences = propertyValue;
        propertyValue = this.detailReferencesDocumentation;
        {
            XmlElement sub = e.getChild(keyDetailReferencesDocumentation, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailReferencesDocumentation);
        }
        this.detailReferencesDocumentation = propertyValue;
        propertyValue = this.detailSubDiagrams;
        {
            XmlElement sub = e.getChild(keyDetailSubDiagrams, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailSubDiagrams);
        }
        this.detailSubDiagrams = propertyValue;
        propertyValue = this.detailTaggedValues;
        {
            XmlElement sub = e.getChild(keyDetailTaggedValues, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailTaggedValues);
        }
        this.detailTaggedValues = propertyValue;
        propertyValue = this.detailComments;
        {
            XmlElement sub = e.getChild(keyDetailComments, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailComments);
        }
        this.detailComments = propertyValue;
        propertyValue = this.detailUseCaseDetails;
        {
            XmlElement sub = e.getChild(keyDetailUseCaseDetails, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailUseCaseDetails);
        }
        this.detailUseCaseDetails = propertyValue;
        propertyValue = this.detailOrmClassDetails;
        {
            XmlElement sub = e.getChild(keyDetailOrmClassDetails, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailOrmClassDetails);
        }
        this.detailOrmClassDetails = propertyValue;
        propertyValue = this.detailErdColumnDetails;
        {
            XmlElement sub = e.getChild(keyDetailErdColumnDetails, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailErdColumnDetails);
        }
        this.detailErdColumnDetails = propertyValue;
        propertyValue = this.detailErdEntityRecords;
        {
            XmlElement sub = e.getChild(keyDetailErdEntityRecords, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailErdEntityRecords);
        }
        this.detailErdEntityRecords = propertyValue;
        propertyValue = this.detailModelQualityProperties;
        {
            XmlElement sub = e.getChild(keyDetailModelQualityProperties, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.detailModelQualityProperties);
        }
        this.detailModelQualityProperties = propertyValue;
        propertyByte = this.sortType;
        {
            XmlElement sub = e.getChild(keySortType, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.sortType);
        }
        this.sortType = propertyByte;
        propertyValue = this.generateDiagramProperties;
        {
            XmlElement sub = e.getChild(keyGenerateDiagramProperties, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateDiagramProperties);
        }
        this.generateDiagramProperties = propertyValue;
        propertyValue = this.generateDiagramSummary;
        {
            XmlElement sub = e.getChild(keyGenerateDiagramSummary, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.generateDiagramSummary);
        }
        this.generateDiagramSummary = propertyValue;
        propertyValue = this.skipHeadingForEmptyModelSection;
        {
            XmlElement sub = e.getChild(keySkipHeadingForEmptyModelSection, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.skipHeadingForEmptyModelSection);
        }
        this.skipHeadingForEmptyModelSection = propertyValue;
        propertyValue = this.convertMultilineModelHeadingToSingleLine;
        {
            XmlElement sub = e.getChild(keyConvertMultilineModelHeadingToSingleLine, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.convertMultilineModelHeadingToSingleLine);
        }
        this.convertMultilineModelHeadingToSingleLine = propertyValue;
		// The font list is read from the RecentFontFile container written by writeTo, not through
		// a key constant.
		XmlElement contentElement;
		XmlElement recentElement = e.getChild("RecentFontFile", 0);
		Iterator iterator = null;
		// Three guards share one condition: a missing element, getChildren returning null, or no
		// content children all skip the loop and leave both the list and the dirty flag as they
		// are. The assignment inside the condition stores the iterator for the loop below.
		if (recentElement != null && (iterator = recentElement.getChildren("content")) != null && iterator.hasNext())
		{
			// The outer hasNext test has already ensured at least one child, so the loop body runs
			// at least once.
			while (iterator.hasNext())
			{
				// item is reset to null on each pass, so a null element from the iterator adds a
				// null entry instead of repeating the previous name.
				String item = null;
				// The cast relies on getChildren yielding XmlElement objects, as its use with
				// "content" here expects.
				contentElement = (XmlElement) iterator.next();
				// getAttribute is given a null fallback, so a content child without a value
				// attribute also adds null.
				if (contentElement != null)
					item = contentElement.getAttribute("value",(String) null);
				// add appends at the newest end, like push, but without addRecentFontFile's
				// duplicate removal or five-entry eviction. Entries already in the list stay below
				// the loaded ones: list [x] plus XML [a,b] gives [x,a,b].
				this.recentFontFiles.add(item);
			}
			// Set once after the loop, so the next count, get or writeTo call rebuilds the array.
			// No add events fire for loaded entries.
			this.recentFontFilesDirty = true;
		}
		// Reading resumes with the same default-preserving pattern as before the list.
		propertyValue = this.suppressDetailsIfDuplicated;
		{
			XmlElement sub = e.getChild(keySuppressDetailsIfDuplicated, 0);
			if (sub != null)
				propertyValue = sub.getAttribute("value", this.suppressDetailsIfDuplicated);
		}
		this.suppressDetailsIfDuplicated = propertyValue;
        // The RTF appearance code is narrowed to a byte without checking it against 0 to 2.
        propertyByte = this.rtfContentAppearance;
        {
            XmlElement sub = e.getChild(keyRtfContentAppearance, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.rtfContentAppearance);
        }
        this.rtfContentAppearance = propertyByte;
		// The image type code is loaded the same unchecked way.
		propertyByte = this.generateDiagramImageType;
        {
            XmlElement sub = e.getChild(keyGenerateDiagramImageType, 0);
            if (sub != null)
                propertyByte = (byte) sub.getIntAttribute("value", this.generateDiagramImageType);
        }
        this.generateDiagramImageType = propertyByte;
		// The font-file paths are loaded as strings. An absent element keeps the current path,
		// empty on a fresh instance.
		propertyString = this.fontFile;
        {
            XmlElement sub = e.getChild(keyFontFile, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.fontFile);
        }
        this.fontFile = propertyString;
		propertyString = this.boldFontFile;
        {
            XmlElement sub = e.getChild(keyBoldFontFile, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.boldFontFile);
        }
        this.boldFontFile = propertyString;
		propertyString = this.italicFontFile;
        {
            XmlElement sub = e.getChild(keyItalicFontFile, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.italicFontFile);
        }
        this.italicFontFile = propertyString;
		propertyString = this.boldItalicFontFile;
        {
            XmlElement sub = e.getChild(keyBoldItalicFontFile, 0);
            if (sub != null)
                propertyString = sub.getAttribute("value", this.boldItalicFontFile);
        }
        this.boldItalicFontFile = propertyString;
        // The default-constant booleans fall back to their current field values, which on a fresh
        // instance equal the public default constants.
        propertyValue = this.convertTagsToHtmlTags;
        {
            XmlElement sub = e.getChild(keyConvertTagsToHtmlTags, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.convertTagsToHtmlTags);
        }
        this.convertTagsToHtmlTags = propertyValue;
        propertyValue = this.suppressElementWithBlankDocInSummaryTable;
        {
            XmlElement sub = e.getChild(keySuppressElementWithBlankDocInSummaryTable, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.suppressElementWithBlankDocInSummaryTable);
        }
        this.suppressElementWithBlankDocInSummaryTable = propertyValue;
        propertyValue = this.suppressNonMasterViewElement;
        {
            XmlElement sub = e.getChild(keySuppressNonMasterViewElement, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.suppressNonMasterViewElement);
        }
        this.suppressNonMasterViewElement = propertyValue;
        propertyValue = this.includeSubDiagramDetails;
        {
            XmlElement sub = e.getChild(keyIncludeSubDiagramDetails, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.includeSubDiagramDetails);
        }
        this.includeSubDiagramDetails = propertyValue;
        propertyValue = this.includeExtraDetails;
        {
            XmlElement sub = e.getChild(keyIncludeExtraDetails, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.includeExtraDetails);
        }
        this.includeExtraDetails = propertyValue;
        propertyValue = this.showMultilineModelName;
        {
            XmlElement sub = e.getChild(keyShowMultilineModelName, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.showMultilineModelName);
        }
        this.showMultilineModelName = propertyValue;
        propertyValue = this.tableCellKeepTogetherWithPage;
        {
            XmlElement sub = e.getChild(keyTableCellKeepTogetherWithPage, 0);
            if (sub != null)
                propertyValue = sub.getAttribute("value", this.tableCellKeepTogetherWithPage);
        }
        this.tableCellKeepTogetherWithPage = propertyValue;
        // textWrap is loaded as any int, matching its setter, which has no check either.
        propertyInt = this.textWrap;
        {
            XmlElement sub = e.getChild(keyTextWrap, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.textWrap);
        }
        this.textWrap = propertyInt;
        // The diagram title style is loaded without the 0/1 check its setter performs, so a stored
        // 5 is kept silently.
        propertyInt = this.diagramTitleStyle;
        {
            XmlElement sub = e.getChild(keyDiagramTitleStyle, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.diagramTitleStyle);
        }
        this.diagramTitleStyle = propertyInt;
        // Falls back to the current value, 1 on a fresh instance, and is not compared with the
        // accepted {0, 1} set.
        propertyInt = this.detailCommentsSortByDateTime;
        {
            XmlElement sub = e.getChild(keyDetailCommentsSortByDateTime, 0);
            if (sub != null)
                propertyInt = sub.getIntAttribute("value", this.detailCommentsSortByDateTime);
        }
        // After this assignment each setting field holds either its loaded value or the value it
        // had before the call. Listeners registered for change events receive nothing for these
        // loaded values.
        this.detailCommentsSortByDateTime = propertyInt;
	}
}
