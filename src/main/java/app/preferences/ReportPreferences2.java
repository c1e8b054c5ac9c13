/*
 * Keeps report-generation preferences as bean properties, each made of a key constant, a private
 * field with its starting value, and a getter/setter pair. Every setter saves the old value,
 * assigns the new one, then calls firePropertyChange with the key, so listeners on the
 * XmlBoundBean base hear about the change. The setters for coded choices also log through Logger
 * when the value matches none of their codes. writeTo emits every field as a child element named
 * by its key, carrying a "value" attribute. readFrom reads those children back straight into the
 * fields and fires no events, so each key string names both a change event and a stored element.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;
import java.awt.Color;

/**
 * Inherits firePropertyChange, and the writeTo/readFrom pair that it overrides, from XmlBoundBean.
 * The properties below are independent of each other: no setter reads or changes any field but its
 * own, and writeTo and readFrom treat each field in a block of its own.
 */
public class ReportPreferences2 extends XmlBoundBean {
    /**
     * Key constants like this one do two jobs: they are the property name passed to
     * firePropertyChange and the XML child element name used by writeTo and readFrom. Changing a
     * key's string changes both at once. Files saved under the old name would then not be matched
     * by readFrom, and that field would keep its in-memory value on load.
     */
    public static final String coverPageGenKey = "CoverPageGen";
    public static final String coverPageLogoImageKey = "CoverPageLogoImage";
    public static final String coverPageReportTitleKey = "CoverPageReportTitle";
    public static final String coverPageOrganizationNameKey = "CoverPageOrganizationName";
    public static final String coverPageAuthorNameKey = "CoverPageAuthorName";
    /**
     * Codes 0, 1 and 2 that setCoverPageLogoAlignment checks against. coverPageChoiceDefault has
     * the same value as coverPageChoice0, so it adds no fourth accepted code, and it is also the
     * starting value 0 of coverPageLogoAlignment.
     */
    public static final byte coverPageChoice0 = 0;
    public static final byte coverPageChoice1 = 1;
    public static final byte coverPageChoice2 = 2;
    public static final byte coverPageChoiceDefault = coverPageChoice0;
    public static final String coverPageLogoAlignmentKey = "CoverPageLogoAlignment";
    /**
     * Logo alignment codes hold the same numbers 0, 1 and 2 as the coverPageChoice codes but a
     * different default, code 1. setCoverPageLogoAlignment validates against the coverPageChoice
     * constants above, not these.
     */
    public static final byte logoAlignChoice0 = 0;
    public static final byte logoAlignChoice1 = 1;
    public static final byte logoAlignChoice2 = 2;
    public static final byte logoAlignDefault = logoAlignChoice1;
    public static final String coverPageTitleAlignmentKey = "CoverPageTitleAlignment";
    /**
     * Title alignment codes 0 to 2. The coverPageTitleAlignment field starts at titleAlignChoice1,
     * which equals titleAlignDefault (1), and setCoverPageTitleAlignment checks incoming values
     * against all four names.
     */
    public static final byte titleAlignChoice0 = 0;
    public static final byte titleAlignChoice1 = 1;
    public static final byte titleAlignChoice2 = 2;
    public static final byte titleAlignDefault = titleAlignChoice1;
    public static final String coverPageOrganizationAlignmentKey = "CoverPageOrganizationAlignment";
    /**
     * Organization alignment codes. Both setCoverPageOrganizationAlignment and
     * setCoverPageAuthorAlignment validate against these, and both fields start at
     * orgAlignChoice1. Renumbering these constants therefore changes the accepted range and
     * starting value of the organization and author settings together.
     */
    public static final byte orgAlignChoice0 = 0;
    public static final byte orgAlignChoice1 = 1;
    public static final byte orgAlignChoice2 = 2;
    public static final byte orgAlignDefault = orgAlignChoice1;
    /**
     * The author alignment property has no choice constants of its own; it borrows the orgAlign
     * codes for both its starting value and its check.
     */
    public static final String coverPageAuthorAlignmentKey = "CoverPageAuthorAlignment";
    /**
     * Plain keys follow with no choice constants. Their setters store whatever they receive and
     * never log, and writeTo and readFrom handle them with the overload that matches the field
     * type.
     */
    public static final String fileLocationKey = "FileLocation";
    public static final String generateDiagramsKey = "GenerateDiagrams";
    public static final String generateReferenceLinkKey = "GenerateReferenceLink";
    public static final String generateModelsAndDiagramsLinkKey = "GenerateModelsAndDiagramsLink";
    public static final String generateUseCaseSchedulingKey = "GenerateUseCaseScheduling";
    public static final String generateStereotypeKey = "GenerateStereotype";
    public static final String generateActorsGridDiagramKey = "GenerateActorsGridDiagram";
    public static final String generateUseCasesGridDiagramKey = "GenerateUseCasesGridDiagram";
    public static final String generateRequirementsGridDiagramKey = "GenerateRequirementsGridDiagram";
    public static final String generateGlossaryGridDiagramKey = "GenerateGlossaryGridDiagram";
    public static final String generateUseCaseStatementsKey = "GenerateUseCaseStatements";
    public static final String generateGeneralUserStoriesKey = "GenerateGeneralUserStories";
    /**
     * The template and page-setup keys map to free strings, booleans and floats. Nothing in this
     * class checks that a named template or page size exists, or that a margin is positive.
     */
    public static final String templateKey = "Template";
    public static final String graphicsAntiAliasingKey = "GraphicsAntiAliasing";
    public static final String textAntiAliasingKey = "TextAntiAliasing";
    public static final String showIndicatorsOnShapesKey = "ShowIndicatorsOnShapes";
    public static final String portraitKey = "Portrait";
    public static final String pageSizeKey = "PageSize";
    public static final String marginLeftKey = "MarginLeft";
    public static final String marginRightKey = "MarginRight";
    public static final String marginTopKey = "MarginTop";
    public static final String marginBottomKey = "MarginBottom";
    public static final String launchViewerKey = "LaunchViewer";
    /**
     * Header block keys: a Color, an int size, free-text style, name and format strings, and then
     * a coded alignment checked against the headerChoice codes.
     */
    public static final String headerBlockFontColorKey = "HeaderBlockFontColor";
    public static final String headerBlockFontSizeKey = "HeaderBlockFontSize";
    public static final String headerBlockFontStyleKey = "HeaderBlockFontStyle";
    public static final String headerBlockFontNameKey = "HeaderBlockFontName";
    public static final String headerBlockFormatKey = "HeaderBlockFormat";
    /**
     * Header alignment codes 0 to 2, default 0. The headerBlockAlignment field starts at
     * headerChoice0, which is the same value as headerDefault.
     */
    public static final byte headerChoice0 = 0;
    public static final byte headerChoice1 = 1;
    public static final byte headerChoice2 = 2;
    public static final byte headerDefault = headerChoice0;
    public static final String headerBlockAlignmentKey = "HeaderBlockAlignment";
    /**
     * Footer block keys mirror the header ones one for one. Each has its own string, so the header
     * and footer settings are separate events and separate XML elements.
     */
    public static final String footerBlockFontColorKey = "FooterBlockFontColor";
    public static final String footerBlockFontSizeKey = "FooterBlockFontSize";
    public static final String footerBlockFontStyleKey = "FooterBlockFontStyle";
    public static final String footerBlockFontNameKey = "FooterBlockFontName";
    public static final String footerBlockFormatKey = "FooterBlockFormat";
    /**
     * Footer alignment codes match the header ones numerically, 0 to 2 with default 0, but they
     * are separate constants. The two alignment checks only stay in step while both sets keep the
     * same numbers.
     */
    public static final byte footerChoice0 = 0;
    public static final byte footerChoice1 = 1;
    public static final byte footerChoice2 = 2;
    public static final byte footerDefault = footerChoice0;
    public static final String footerBlockAlignmentKey = "FooterBlockAlignment";
    /**
     * Keys for the four document metadata strings. Each is its own child element when stored and
     * its own change event name.
     */
    public static final String titleKey = "Title";
    public static final String authorKey = "Author";
    public static final String subjectKey = "Subject";
    public static final String keywordsKey = "Keywords";
    public static final String generateHeaderSeparatorKey = "GenerateHeaderSeparator";
    public static final String generateFooterSeparatorKey = "GenerateFooterSeparator";
    /**
     * Shape type codes 0 to 2, default 1. setShapeTypeStyle validates against them, and
     * shapeTypeStyle starts at shapeTypeChoice1. Here the key constant is declared after its codes
     * rather than before them.
     */
    public static final byte shapeTypeChoice0 = 0;
    public static final byte shapeTypeChoice1 = 1;
    public static final byte shapeTypeChoice2 = 2;
    public static final byte shapeTypeDefault = shapeTypeChoice1;
    public static final String shapeTypeStyleKey = "ShapeTypeStyle";
    /**
     * Table-of-contents, figures and use case rank switches. All three start true and are plain
     * booleans with no validation.
     */
    public static final String generateTableOfContentsKey = "GenerateTableOfContents";
    public static final String generateTableOfFiguresKey = "GenerateTableOfFigures";
    public static final String generateUseCaseRanksKey = "GenerateUseCaseRanks";
    /**
     * Detail switches. Each maps one to one to a boolean field with the same stem, and every one
     * of them except detailChildrenDiagramBased starts true.
     */
    public static final String detailChildrenKey = "DetailChildren";
    public static final String detailChildrenDiagramBasedKey = "DetailChildrenDiagramBased";
    public static final String detailMembersKey = "DetailMembers";
    public static final String detailDiagramsKey = "DetailDiagrams";
    public static final String detailDocumentationKey = "DetailDocumentation";
    public static final String detailPropertiesKey = "DetailProperties";
    public static final String detailPmPropertiesKey = "DetailPmProperties";
    public static final String detailRelationshipsKey = "DetailRelationships";
    public static final String detailReferencesKey = "DetailReferences";
    public static final String detailReferencesDocumentationKey = "DetailReferencesDocumentation";
    public static final String detailSubDiagramsKey = "DetailSubDiagrams";
    public static final String detailTaggedValuesKey = "DetailTaggedValues";
    public static final String detailCommentsKey = "DetailComments";
    public static final String detailUseCaseDetailsKey = "DetailUseCaseDetails";
    public static final String detailOrmClassDetailsKey = "DetailOrmClassDetails";
    public static final String detailERDColumnDetailsKey = "DetailERDColumnDetails";
    public static final String detailERDEntityRecordsKey = "DetailERDEntityRecords";
    public static final String detailModelQualityPropertiesKey = "DetailModelQualityProperties";
    /**
     * Sort codes 0 to 2, default 0. sortType starts at sortChoice0, and setSortType logs any other
     * value.
     */
    public static final byte sortChoice0 = 0;
    public static final byte sortChoice1 = 1;
    public static final byte sortChoice2 = 2;
    public static final byte sortDefault = sortChoice0;
    public static final String sortTypeKey = "SortType";
    /**
     * Diagram section and heading switches. Only generateDiagramProperties and
     * generateDiagramSummary start true; the other three start false.
     */
    public static final String generateDiagramPropertiesKey = "GenerateDiagramProperties";
    public static final String generateDiagramSummaryKey = "GenerateDiagramSummary";
    public static final String skipHeadingForEmptyModelSectionKey = "SkipHeadingForEmptyModelSection";
    public static final String convertMultilineModelHeadingToSingleLineKey = "ConvertMultilineModelHeadingToSingleLine";
    public static final String suppressDetailsIfDuplicatedKey = "SuppressDetailsIfDuplicated";
    /**
     * RTF appearance codes 0 to 2, default 0. setRtfContentAppearence checks against them, and
     * rtfContentAppearence starts at rtfChoice0.
     */
    public static final byte rtfChoice0 = 0;
    public static final byte rtfChoice1 = 1;
    public static final byte rtfChoice2 = 2;
    public static final byte rtfDefault = rtfChoice0;
    public static final String rtfContentAppearenceKey = "RTFContentAppearence";
    /**
     * From here each boolean property has a named default constant, and its field is initialised
     * from it; all six defaults are false. Changing a default only affects the starting state of
     * new instances. Once readFrom finds the matching child, the stored value replaces it.
     */
    public static final boolean convertTagsToHtmlDefault = false;
    /**
     * The key spells HTML in capitals, while the field and its accessors spell it Html. The key
     * string ConvertTagsToHTMLTags is what appears in change events and in the XML.
     */
    public static final String convertTagsToHTMLTagsKey = "ConvertTagsToHTMLTags";
    public static final boolean suppressElementWithBlankDocDefault = false;
    public static final String suppressElementWithBlankDocInSummaryTableKey = "SuppressElementWithBlankDocInSummaryTable";
    public static final boolean suppressNonMasterViewDefault = false;
    public static final String suppressNonMasterViewElementKey = "SuppressNonMasterViewElement";
    public static final boolean includeSubDiagramDetailsDefault = false;
    public static final String includeSubDiagramDetailsKey = "IncludeSubDiagramDetails";
    public static final boolean includeExtraDetailsDefault = false;
    public static final String includeExtraDetailsKey = "IncludeExtraDetails";
    public static final boolean showMultilineModelNameDefault = false;
    public static final String showMultilineModelNameKey = "ShowMultilineModelName";
    /**
     * Diagram title codes are ints, not bytes, and there are only two: 0 and 1, with default 0.
     * setDiagramTitleStyle therefore logs a value of 2, which the three-way byte settings would
     * accept.
     */
    public static final int diagramTitleChoice0 = 0;
    public static final int diagramTitleChoice1 = 1;
    public static final int diagramTitleDefault = diagramTitleChoice0;
    public static final String diagramTitleStyleKey = "DiagramTitleStyle";
    /**
     * Comment sorting codes 0 and 1, default 1. They belong to the DetailCommentsSortByDateTime
     * key, which is a separate element from DetailComments. The detailComments boolean and this
     * int are set, stored and read independently.
     */
    public static final int detailCommentsChoice0 = 0;
    public static final int detailCommentsChoice1 = 1;
    public static final int detailCommentsDefault = detailCommentsChoice1;
    public static final String detailCommentsSortByDateTimeKey = "DetailCommentsSortByDateTime";
    /**
     * Starting values of a new instance. String fields start as empty strings, so their getters
     * return "" rather than null unless a setter later stores null.
     */
    private boolean coverPageGen = true;
    private String coverPageLogoImage = "";
    private String coverPageReportTitle = "";
    private String coverPageOrganizationName = "";
    private String coverPageAuthorName = "";
    /**
     * Starts at 0 through coverPageChoiceDefault, while the other three cover page alignments
     * start at 1.
     */
    private byte coverPageLogoAlignment = coverPageChoiceDefault;
    /**
     * Title alignment starts at code 1.
     */
    private byte coverPageTitleAlignment = titleAlignChoice1;
    private byte coverPageOrganizationAlignment = orgAlignChoice1;
    /**
     * Author alignment starts from the organization code orgAlignChoice1, which is 1.
     */
    private byte coverPageAuthorAlignment = orgAlignChoice1;
    /**
     * The file location starts empty and is held as a plain string.
     */
    private String fileLocation = "";
    /**
     * Section generation switches. All start true except generateUseCaseStatements and
     * generateGeneralUserStories, which start false.
     */
    private boolean generateDiagrams = true;
    private boolean generateReferenceLink = true;
    private boolean generateModelsAndDiagramsLink = true;
    private boolean generateUseCaseScheduling = true;
    private boolean generateStereotype = true;
    private boolean generateActorsGridDiagram = true;
    private boolean generateUseCasesGridDiagram = true;
    private boolean generateRequirementsGridDiagram = true;
    private boolean generateGlossaryGridDiagram = true;
    private boolean generateUseCaseStatements = false;
    private boolean generateGeneralUserStories = false;
    /**
     * Template name used when no Template element is read. setTemplate accepts any string.
     */
    private String template = "Project Report";
    /**
     * Rendering switches: both anti-aliasing flags start on, and the shape indicators start off.
     */
    private boolean graphicsAntiAliasing = true;
    private boolean textAntiAliasing = true;
    private boolean showIndicatorsOnShapes = false;
    /**
     * Page setup starts as portrait, with the page size held as the string A4 and four margins of
     * 72 each. The margins are floats, boxed as Float in change events and written through the
     * float overload of setAttribute.
     */
    private boolean portrait = true;
    private String pageSize = "A4";
    private float marginLeft = 72f;
    private float marginRight = 72f;
    private float marginTop = 72f;
    private float marginBottom = 72f;
    /**
     * The viewer flag starts true.
     */
    private boolean launchViewer = true;
    /**
     * Header and footer font settings start identical: Color.BLACK, size 9, style Normal, font
     * Helvetica, an empty format and alignment code 0. The fields are independent, so changing one
     * side never moves the other.
     */
    private Color headerBlockFontColor = Color.BLACK;
    private int headerBlockFontSize = 9;
    private String headerBlockFontStyle = "Normal";
    private String headerBlockFontName = "Helvetica";
    private String headerBlockFormat = "";
    private byte headerBlockAlignment = headerChoice0;
    private Color footerBlockFontColor = Color.BLACK;
    private int footerBlockFontSize = 9;
    private String footerBlockFontStyle = "Normal";
    private String footerBlockFontName = "Helvetica";
    private String footerBlockFormat = "";
    private byte footerBlockAlignment = footerChoice0;
    /**
     * The document metadata strings start empty.
     */
    private String title = "";
    private String author = "";
    private String subject = "";
    private String keywords = "";
    /**
     * Both separator switches start true.
     */
    private boolean generateHeaderSeparator = true;
    private boolean generateFooterSeparator = true;
    /**
     * Starts at shape code 1.
     */
    private byte shapeTypeStyle = shapeTypeChoice1;
    /**
     * The three table switches start true.
     */
    private boolean generateTableOfContents = true;
    private boolean generateTableOfFigures = true;
    private boolean generateUseCaseRanks = true;
    private boolean detailChildren = true;
    private boolean detailChildrenDiagramBased = false;
    private boolean detailMembers = true;
    private boolean detailDiagrams = true;
    private boolean detailDocumentation = true;
    private boolean detailProperties = true;
    private boolean detailPmProperties = true;
    private boolean detailRelationships = true;
    private boolean detailReferences = true;
    private boolean detailReferencesDocumentation = true;
    private boolean detailSubDiagrams = true;
    private boolean detailTaggedValues = true;
    private boolean detailComments = true;
    private boolean detailUseCaseDetails = true;
    private boolean detailOrmClassDetails = true;
    private boolean detailERDColumnDetails = true;
    private boolean detailERDEntityRecords = true;
    private boolean detailModelQualityProperties = true;
    /**
     * Starts at sort code 0.
     */
    private byte sortType = sortChoice0;
    /**
     * Diagram property and summary output start on; the heading, multiline and
     * duplicate-suppression switches start off.
     */
    private boolean generateDiagramProperties = true;
    private boolean generateDiagramSummary = true;
    private boolean skipHeadingForEmptyModelSection = false;
    private boolean convertMultilineModelHeadingToSingleLine = false;
    private boolean suppressDetailsIfDuplicated = false;
    /**
     * Starts at RTF code 0.
     */
    private byte rtfContentAppearence = rtfChoice0;
    /**
     * Fields initialised from the named *Default constants, all false at start.
     */
    private boolean convertTagsToHtmlTags = convertTagsToHtmlDefault;
    private boolean suppressElementWithBlankDocInSummaryTable = suppressElementWithBlankDocDefault;
    private boolean suppressNonMasterViewElement = suppressNonMasterViewDefault;
    private boolean includeSubDiagramDetails = includeSubDiagramDetailsDefault;
    private boolean includeExtraDetails = includeExtraDetailsDefault;
    private boolean showMultilineModelName = showMultilineModelNameDefault;
    /**
     * The two int-coded settings start at diagram title code 0 and comment sort code 1.
     */
    private int diagramTitleStyle = diagramTitleDefault;
    private int detailCommentsSortByDateTime = detailCommentsDefault;

    /**
     * Boolean setters all follow this shape. The old value is captured before assignment so the
     * event can carry both values, and each primitive is mapped to the shared Boolean.TRUE or
     * Boolean.FALSE instance. Turning cover page generation off from its starting true fires
     * CoverPageGen with old TRUE and new FALSE. The setter does no comparison of its own, so
     * whether an unchanged value reaches listeners is up to firePropertyChange.
     */
    public void setCoverPageGen(boolean aCoverPageGen) {
        boolean oldCoverPageGen = this.coverPageGen;
        this.coverPageGen = aCoverPageGen;
        firePropertyChange(coverPageGenKey, (oldCoverPageGen ? Boolean.TRUE : Boolean.FALSE), (aCoverPageGen ? Boolean.TRUE : Boolean.FALSE));
    }

    /**
     * Uses the get prefix even though it returns a boolean; callers must use this exact name.
     */
    public boolean getCoverPageGen() {
        return this.coverPageGen;
    }

    /**
     * String setters store the reference as given, with no null, trim or emptiness check, and pass
     * it to the event as the new value. The logo image path is not checked for existence here.
     */
    public void setCoverPageLogoImage(String aCoverPageLogoImage) {
        String oldCoverPageLogoImage = this.coverPageLogoImage;
        this.coverPageLogoImage = aCoverPageLogoImage;
        firePropertyChange(coverPageLogoImageKey, oldCoverPageLogoImage, aCoverPageLogoImage);
    }

    public String getCoverPageLogoImage() {
        return this.coverPageLogoImage;
    }

    /**
     * Setting the report title from "" to "Q1 Report" fires CoverPageReportTitle with old "" and
     * new "Q1 Report"; setting it back fires the reverse pair.
     */
    public void setCoverPageReportTitle(String aCoverPageReportTitle) {
        String oldCoverPageReportTitle = this.coverPageReportTitle;
        this.coverPageReportTitle = aCoverPageReportTitle;
        firePropertyChange(coverPageReportTitleKey, oldCoverPageReportTitle, aCoverPageReportTitle);
    }

    public String getCoverPageReportTitle() {
        return this.coverPageReportTitle;
    }

    /**
     * Assignment happens before firePropertyChange, so a listener that calls
     * getCoverPageOrganizationName while handling the event already sees the new name.
     */
    public void setCoverPageOrganizationName(String aCoverPageOrganizationName) {
        String oldCoverPageOrganizationName = this.coverPageOrganizationName;
        this.coverPageOrganizationName = aCoverPageOrganizationName;
        firePropertyChange(coverPageOrganizationNameKey, oldCoverPageOrganizationName, aCoverPageOrganizationName);
    }

    public String getCoverPageOrganizationName() {
        return this.coverPageOrganizationName;
    }

    /**
     * The cover page author name is not linked to the Author metadata property. The two are
     * separate fields with separate keys, and setting one leaves the other untouched.
     */
    public void setCoverPageAuthorName(String aCoverPageAuthorName) {
        String oldCoverPageAuthorName = this.coverPageAuthorName;
        this.coverPageAuthorName = aCoverPageAuthorName;
        firePropertyChange(coverPageAuthorNameKey, oldCoverPageAuthorName, aCoverPageAuthorName);
    }

    public String getCoverPageAuthorName() {
        return this.coverPageAuthorName;
    }

    /**
     * Stores and announces the value first, then checks it against the coverPageChoice codes. A
     * value such as 5 matches none of 0, 1 or 2, nor the default 0, so valid stays false and
     * Logger.error reports it. By then the field already holds 5 and listeners have already seen
     * it; the check never rejects or reverts anything.
     */
    public void setCoverPageLogoAlignment(byte aCoverPageLogoAlignment) {
        byte oldCoverPageLogoAlignment = this.coverPageLogoAlignment;
        this.coverPageLogoAlignment = aCoverPageLogoAlignment;
        firePropertyChange(coverPageLogoAlignmentKey, new Byte(oldCoverPageLogoAlignment), new Byte(aCoverPageLogoAlignment));
        // valid starts false and is set by any matching comparison. The four checks are
        // independent ifs, so their order does not matter, and a value can match more than one: 0
        // matches both coverPageChoice0 and coverPageChoiceDefault.
        boolean valid = false;
        if (coverPageChoice0 == aCoverPageLogoAlignment) { valid = true; }
        if (coverPageChoice1 == aCoverPageLogoAlignment) { valid = true; }
        if (coverPageChoice2 == aCoverPageLogoAlignment) { valid = true; }
        if (coverPageChoiceDefault == aCoverPageLogoAlignment) { valid = true; }
        // Only logging happens here. The unknown code stays in effect, and writeTo will later
        // store it like any valid one.
        if (!valid) {
            // The message concatenates this, turned into a string through toString, with a dot and
            // the key, so it ends in .CoverPageLogoAlignment and identifies which setting was
            // rejected.
            Logger.error("unknown setting on VPPreference: " + this +"."+coverPageLogoAlignmentKey);
        }
    }

    public byte getCoverPageLogoAlignment() {
        return this.coverPageLogoAlignment;
    }

    /**
     * Title alignment follows the same store, announce, then check order, using the titleAlign
     * codes. 1 is accepted quietly; 3 is stored, fired and logged.
     */
    public void setCoverPageTitleAlignment(byte aCoverPageTitleAlignment) {
        byte oldCoverPageTitleAlignment = this.coverPageTitleAlignment;
        this.coverPageTitleAlignment = aCoverPageTitleAlignment;
        firePropertyChange(coverPageTitleAlignmentKey, new Byte(oldCoverPageTitleAlignment), new Byte(aCoverPageTitleAlignment));
        boolean valid = false;
        // Any of the three titleAlign codes sets valid; the titleAlignDefault clause repeats code
        // 1 and adds no new value.
        if (titleAlignChoice0 == aCoverPageTitleAlignment) { valid = true; }
        if (titleAlignChoice1 == aCoverPageTitleAlignment) { valid = true; }
        if (titleAlignChoice2 == aCoverPageTitleAlignment) { valid = true; }
        if (titleAlignDefault == aCoverPageTitleAlignment) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+coverPageTitleAlignmentKey);
        }
    }

    public byte getCoverPageTitleAlignment() {
        return this.coverPageTitleAlignment;
    }

    /**
     * Organization alignment accepts codes 0, 1 and 2 from orgAlign; the orgAlignDefault clause
     * repeats code 1.
     */
    public void setCoverPageOrganizationAlignment(byte aCoverPageOrganizationAlignment) {
        byte oldCoverPageOrganizationAlignment = this.coverPageOrganizationAlignment;
        this.coverPageOrganizationAlignment = aCoverPageOrganizationAlignment;
        firePropertyChange(coverPageOrganizationAlignmentKey, new Byte(oldCoverPageOrganizationAlignment), new Byte(aCoverPageOrganizationAlignment));
        boolean valid = false;
        if (orgAlignChoice0 == aCoverPageOrganizationAlignment) { valid = true; }
        if (orgAlignChoice1 == aCoverPageOrganizationAlignment) { valid = true; }
        if (orgAlignChoice2 == aCoverPageOrganizationAlignment) { valid = true; }
        if (orgAlignDefault == aCoverPageOrganizationAlignment) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+coverPageOrganizationAlignmentKey);
        }
    }

    public byte getCoverPageOrganizationAlignment() {
        return this.coverPageOrganizationAlignment;
    }

    /**
     * Author alignment reuses the organization codes in its check. Its log message names the
     * CoverPageAuthorAlignment key, so a logged author value can be told apart from a logged
     * organization value.
     */
    public void setCoverPageAuthorAlignment(byte aCoverPageAuthorAlignment) {
        byte oldCoverPageAuthorAlignment = this.coverPageAuthorAlignment;
        this.coverPageAuthorAlignment = aCoverPageAuthorAlignment;
        firePropertyChange(coverPageAuthorAlignmentKey, new Byte(oldCoverPageAuthorAlignment), new Byte(aCoverPageAuthorAlignment));
        boolean valid = false;
        if (orgAlignChoice0 == aCoverPageAuthorAlignment) { valid = true; }
        if (orgAlignChoice1 == aCoverPageAuthorAlignment) { valid = true; }
        if (orgAlignChoice2 == aCoverPageAuthorAlignment) { valid = true; }
        if (orgAlignDefault == aCoverPageAuthorAlignment) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+coverPageAuthorAlignmentKey);
        }
    }

    public byte getCoverPageAuthorAlignment() {
        return this.coverPageAuthorAlignment;
    }

    /**
     * The file location is kept as a string. No path normalisation or existence test happens here,
     * and an empty string is a valid stored value.
     */
    public void setFileLocation(String aFileLocation) {
        String oldFileLocation = this.fileLocation;
        this.fileLocation = aFileLocation;
        firePropertyChange(fileLocationKey, oldFileLocation, aFileLocation);
    }

    public String getFileLocation() {
        return this.fileLocation;
    }

    /**
     * Diagram generation switch, firing the same old/new Boolean pair as the other boolean
     * setters.
     */
    public void setGenerateDiagrams(boolean aGenerateDiagrams) {
        boolean oldGenerateDiagrams = this.generateDiagrams;
        this.generateDiagrams = aGenerateDiagrams;
        firePropertyChange(generateDiagramsKey, (oldGenerateDiagrams ? Boolean.TRUE : Boolean.FALSE), (aGenerateDiagrams ? Boolean.TRUE : Boolean.FALSE));
    }

    /**
     * Getters from isGenerateDiagrams through isShowIndicatorsOnShapes use the is prefix.
     * getCoverPageGen and every boolean getter after isShowIndicatorsOnShapes use get instead, so
     * callers have to match each property's exact accessor name.
     */
    public boolean isGenerateDiagrams() {
        return this.generateDiagrams;
    }

    /**
     * Reference link switch, starting true; its event name is GenerateReferenceLink.
     */
    public void setGenerateReferenceLink(boolean aGenerateReferenceLink) {
        boolean oldGenerateReferenceLink = this.generateReferenceLink;
        this.generateReferenceLink = aGenerateReferenceLink;
        firePropertyChange(generateReferenceLinkKey, (oldGenerateReferenceLink ? Boolean.TRUE : Boolean.FALSE), (aGenerateReferenceLink ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateReferenceLink() {
        return this.generateReferenceLink;
    }
    /**
     * Models-and-diagrams link switch. It starts true, and the first call with false fires old
     * TRUE, new FALSE.
     */
    public void setGenerateModelsAndDiagramsLink(boolean aGenerateModelsAndDiagramsLink) {
        boolean oldGenerateModelsAndDiagramsLink = this.generateModelsAndDiagramsLink;
        this.generateModelsAndDiagramsLink = aGenerateModelsAndDiagramsLink;
        firePropertyChange(generateModelsAndDiagramsLinkKey, (oldGenerateModelsAndDiagramsLink ? Boolean.TRUE : Boolean.FALSE), (aGenerateModelsAndDiagramsLink ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateModelsAndDiagramsLink() {
        return this.generateModelsAndDiagramsLink;
    }

    /**
     * Use case scheduling switch, starting true, with no dependency on the other generate flags.
     */
    public void setGenerateUseCaseScheduling(boolean aGenerateUseCaseScheduling) {
        boolean oldGenerateUseCaseScheduling = this.generateUseCaseScheduling;
        this.generateUseCaseScheduling = aGenerateUseCaseScheduling;
        firePropertyChange(generateUseCaseSchedulingKey, (oldGenerateUseCaseScheduling ? Boolean.TRUE : Boolean.FALSE), (aGenerateUseCaseScheduling ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateUseCaseScheduling() {
        return this.generateUseCaseScheduling;
    }

    /**
     * Stereotype switch, starting true.
     */
    public void setGenerateStereotype(boolean aGenerateStereotype) {
        boolean oldGenerateStereotype = this.generateStereotype;
        this.generateStereotype = aGenerateStereotype;
        firePropertyChange(generateStereotypeKey, (oldGenerateStereotype ? Boolean.TRUE : Boolean.FALSE), (aGenerateStereotype ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateStereotype() {
        return this.generateStereotype;
    }

    /**
     * The four grid diagram switches for actors, use cases, requirements and glossary are
     * independent booleans, each starting true and each with its own key.
     */
    public void setGenerateActorsGridDiagram(boolean aGenerateActorsGridDiagram) {
        boolean oldGenerateActorsGridDiagram = this.generateActorsGridDiagram;
        this.generateActorsGridDiagram = aGenerateActorsGridDiagram;
        firePropertyChange(generateActorsGridDiagramKey, (oldGenerateActorsGridDiagram ? Boolean.TRUE : Boolean.FALSE), (aGenerateActorsGridDiagram ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateActorsGridDiagram() {
        return this.generateActorsGridDiagram;
    }

    public void setGenerateUseCasesGridDiagram(boolean aGenerateUseCasesGridDiagram) {
        boolean oldGenerateUseCasesGridDiagram = this.generateUseCasesGridDiagram;
        this.generateUseCasesGridDiagram = aGenerateUseCasesGridDiagram;
        firePropertyChange(generateUseCasesGridDiagramKey, (oldGenerateUseCasesGridDiagram ? Boolean.TRUE : Boolean.FALSE), (aGenerateUseCasesGridDiagram ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateUseCasesGridDiagram() {
        return this.generateUseCasesGridDiagram;
    }

    public void setGenerateRequirementsGridDiagram(boolean aGenerateRequirementsGridDiagram) {
        boolean oldGenerateRequirementsGridDiagram = this.generateRequirementsGridDiagram;
        this.generateRequirementsGridDiagram = aGenerateRequirementsGridDiagram;
        firePropertyChange(generateRequirementsGridDiagramKey, (oldGenerateRequirementsGridDiagram ? Boolean.TRUE : Boolean.FALSE), (aGenerateRequirementsGridDiagram ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateRequirementsGridDiagram() {
        return this.generateRequirementsGridDiagram;
    }

    public void setGenerateGlossaryGridDiagram(boolean aGenerateGlossaryGridDiagram) {
        boolean oldGenerateGlossaryGridDiagram = this.generateGlossaryGridDiagram;
        this.generateGlossaryGridDiagram = aGenerateGlossaryGridDiagram;
        firePropertyChange(generateGlossaryGridDiagramKey, (oldGenerateGlossaryGridDiagram ? Boolean.TRUE : Boolean.FALSE), (aGenerateGlossaryGridDiagram ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateGlossaryGridDiagram() {
        return this.generateGlossaryGridDiagram;
    }

    /**
     * Starts false, so the first call with true fires GenerateUseCaseStatements with old FALSE and
     * new TRUE.
     */
    public void setGenerateUseCaseStatements(boolean aGenerateUseCaseStatements) {
        boolean oldGenerateUseCaseStatements = this.generateUseCaseStatements;
        this.generateUseCaseStatements = aGenerateUseCaseStatements;
        firePropertyChange(generateUseCaseStatementsKey, (oldGenerateUseCaseStatements ? Boolean.TRUE : Boolean.FALSE), (aGenerateUseCaseStatements ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateUseCaseStatements() {
        return this.generateUseCaseStatements;
    }

    /**
     * Also starts false, like generateUseCaseStatements; the two flags are set and stored
     * separately.
     */
    public void setGenerateGeneralUserStories(boolean aGenerateGeneralUserStories) {
        boolean oldGenerateGeneralUserStories = this.generateGeneralUserStories;
        this.generateGeneralUserStories = aGenerateGeneralUserStories;
        firePropertyChange(generateGeneralUserStoriesKey, (oldGenerateGeneralUserStories ? Boolean.TRUE : Boolean.FALSE), (aGenerateGeneralUserStories ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGenerateGeneralUserStories() {
        return this.generateGeneralUserStories;
    }

    /**
     * No check against any list of known templates. An empty string would be stored, announced and
     * written out as the value attribute.
     */
    public void setTemplate(String aTemplate) {
        String oldTemplate = this.template;
        this.template = aTemplate;
        firePropertyChange(templateKey, oldTemplate, aTemplate);
    }

    public String getTemplate() {
        return this.template;
    }

    /**
     * Graphics and text anti-aliasing are separate switches, each starting true, so one can be
     * turned off without the other.
     */
    public void setGraphicsAntiAliasing(boolean aGraphicsAntiAliasing) {
        boolean oldGraphicsAntiAliasing = this.graphicsAntiAliasing;
        this.graphicsAntiAliasing = aGraphicsAntiAliasing;
        firePropertyChange(graphicsAntiAliasingKey, (oldGraphicsAntiAliasing ? Boolean.TRUE : Boolean.FALSE), (aGraphicsAntiAliasing ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isGraphicsAntiAliasing() {
        return this.graphicsAntiAliasing;
    }

    public void setTextAntiAliasing(boolean aTextAntiAliasing) {
        boolean oldTextAntiAliasing = this.textAntiAliasing;
        this.textAntiAliasing = aTextAntiAliasing;
        firePropertyChange(textAntiAliasingKey, (oldTextAntiAliasing ? Boolean.TRUE : Boolean.FALSE), (aTextAntiAliasing ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isTextAntiAliasing() {
        return this.textAntiAliasing;
    }

    /**
     * Indicator switch, starting false.
     */
    public void setShowIndicatorsOnShapes(boolean aShowIndicatorsOnShapes) {
        boolean oldShowIndicatorsOnShapes = this.showIndicatorsOnShapes;
        this.showIndicatorsOnShapes = aShowIndicatorsOnShapes;
        firePropertyChange(showIndicatorsOnShapesKey, (oldShowIndicatorsOnShapes ? Boolean.TRUE : Boolean.FALSE), (aShowIndicatorsOnShapes ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isShowIndicatorsOnShapes() {
        return this.showIndicatorsOnShapes;
    }

    /**
     * Orientation is a single boolean stored under the Portrait key, starting true.
     */
    public void setPortrait(boolean aPortrait) {
        boolean oldPortrait = this.portrait;
        this.portrait = aPortrait;
        firePropertyChange(portraitKey, (oldPortrait ? Boolean.TRUE : Boolean.FALSE), (aPortrait ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getPortrait() {
        return this.portrait;
    }

    /**
     * The page size is a free string starting as A4. Any name is stored and announced without
     * being checked against known sizes.
     */
    public void setPageSize(String aPageSize) {
        String oldPageSize = this.pageSize;
        this.pageSize = aPageSize;
        firePropertyChange(pageSizeKey, oldPageSize, aPageSize);
    }

    public String getPageSize() {
        return this.pageSize;
    }

    /**
     * Margins are boxed in new Float objects for the event. There is no range check, so
     * setMarginLeft(-10f) stores and fires -10 just like setMarginLeft(36f).
     */
    public void setMarginLeft(float aMarginLeft) {
        float oldMarginLeft = this.marginLeft;
        this.marginLeft = aMarginLeft;
        firePropertyChange(marginLeftKey, new Float(oldMarginLeft), new Float(aMarginLeft));
    }

    public float getMarginLeft() {
        return this.marginLeft;
    }

    /**
     * The right margin works like the left one: a float boxed for the event, starting at 72, with
     * no bounds.
     */
    public void setMarginRight(float aMarginRight) {
        float oldMarginRight = this.marginRight;
        this.marginRight = aMarginRight;
        firePropertyChange(marginRightKey, new Float(oldMarginRight), new Float(aMarginRight));
    }

    public float getMarginRight() {
        return this.marginRight;
    }

    /**
     * The top margin works the same way, starting at 72.
     */
    public void setMarginTop(float aMarginTop) {
        float oldMarginTop = this.marginTop;
        this.marginTop = aMarginTop;
        firePropertyChange(marginTopKey, new Float(oldMarginTop), new Float(aMarginTop));
    }

    public float getMarginTop() {
        return this.marginTop;
    }

    /**
     * The bottom margin works the same way, starting at 72.
     */
    public void setMarginBottom(float aMarginBottom) {
        float oldMarginBottom = this.marginBottom;
        this.marginBottom = aMarginBottom;
        firePropertyChange(marginBottomKey, new Float(oldMarginBottom), new Float(aMarginBottom));
    }

    public float getMarginBottom() {
        return this.marginBottom;
    }

    /**
     * Viewer flag, starting true, using a get-prefixed getter.
     */
    public void setLaunchViewer(boolean aLaunchViewer) {
        boolean oldLaunchViewer = this.launchViewer;
        this.launchViewer = aLaunchViewer;
        firePropertyChange(launchViewerKey, (oldLaunchViewer ? Boolean.TRUE : Boolean.FALSE), (aLaunchViewer ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getLaunchViewer() {
        return this.launchViewer;
    }

    /**
     * Colour setters store the Color reference as given, with no null check, and announce old and
     * new colours. The header starts at Color.BLACK.
     */
    public void setHeaderBlockFontColor(Color aHeaderBlockFontColor) {
        Color oldHeaderBlockFontColor = this.headerBlockFontColor;
        this.headerBlockFontColor = aHeaderBlockFontColor;
        firePropertyChange(headerBlockFontColorKey, oldHeaderBlockFontColor, aHeaderBlockFontColor);
    }

    public Color getHeaderBlockFontColor() {
        return this.headerBlockFontColor;
    }

    /**
     * The font size is boxed in new Integer objects for the event. No minimum applies, so 0 or a
     * negative size is stored as passed.
     */
    public void setHeaderBlockFontSize(int aHeaderBlockFontSize) {
        int oldHeaderBlockFontSize = this.headerBlockFontSize;
        this.headerBlockFontSize = aHeaderBlockFontSize;
        firePropertyChange(headerBlockFontSizeKey, new Integer(oldHeaderBlockFontSize), new Integer(aHeaderBlockFontSize));
    }

    public int getHeaderBlockFontSize() {
        return this.headerBlockFontSize;
    }

    /**
     * The font style is free text starting as Normal; no list of allowed styles is checked here.
     */
    public void setHeaderBlockFontStyle(String aHeaderBlockFontStyle) {
        String oldHeaderBlockFontStyle = this.headerBlockFontStyle;
        this.headerBlockFontStyle = aHeaderBlockFontStyle;
        firePropertyChange(headerBlockFontStyleKey, oldHeaderBlockFontStyle, aHeaderBlockFontStyle);
    }

    public String getHeaderBlockFontStyle() {
        return this.headerBlockFontStyle;
    }

    /**
     * The font name is free text starting as Helvetica; it is not resolved against installed fonts
     * here.
     */
    public void setHeaderBlockFontName(String aHeaderBlockFontName) {
        String oldHeaderBlockFontName = this.headerBlockFontName;
        this.headerBlockFontName = aHeaderBlockFontName;
        firePropertyChange(headerBlockFontNameKey, oldHeaderBlockFontName, aHeaderBlockFontName);
    }

    public String getHeaderBlockFontName() {
        return this.headerBlockFontName;
    }

    /**
     * The header format string starts empty and is stored verbatim; nothing here parses it.
     */
    public void setHeaderBlockFormat(String aHeaderBlockFormat) {
        String oldHeaderBlockFormat = this.headerBlockFormat;
        this.headerBlockFormat = aHeaderBlockFormat;
        firePropertyChange(headerBlockFormatKey, oldHeaderBlockFormat, aHeaderBlockFormat);
    }

    public String getHeaderBlockFormat() {
        return this.headerBlockFormat;
    }

    /**
     * Header alignment stores, announces, then checks against the headerChoice codes 0, 1 and 2.
     * For example, 2 is accepted quietly, while -1 is kept and logged under HeaderBlockAlignment.
     */
    public void setHeaderBlockAlignment(byte aHeaderBlockAlignment) {
        byte oldHeaderBlockAlignment = this.headerBlockAlignment;
        this.headerBlockAlignment = aHeaderBlockAlignment;
        firePropertyChange(headerBlockAlignmentKey, new Byte(oldHeaderBlockAlignment), new Byte(aHeaderBlockAlignment));
        boolean valid = false;
        if (headerChoice0 == aHeaderBlockAlignment) { valid = true; }
        if (headerChoice1 == aHeaderBlockAlignment) { valid = true; }
        if (headerChoice2 == aHeaderBlockAlignment) { valid = true; }
        if (headerDefault == aHeaderBlockAlignment) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+headerBlockAlignmentKey);
        }
    }

    public byte getHeaderBlockAlignment() {
        return this.headerBlockAlignment;
    }

    /**
     * The footer colour is set independently of the header colour, starting at Color.BLACK.
     */
    public void setFooterBlockFontColor(Color aFooterBlockFontColor) {
        Color oldFooterBlockFontColor = this.footerBlockFontColor;
        this.footerBlockFontColor = aFooterBlockFontColor;
        firePropertyChange(footerBlockFontColorKey, oldFooterBlockFontColor, aFooterBlockFontColor);
    }

    public Color getFooterBlockFontColor() {
        return this.footerBlockFontColor;
    }

    /**
     * The footer size is boxed as an Integer for the event, starting at 9, with no bounds.
     */
    public void setFooterBlockFontSize(int aFooterBlockFontSize) {
        int oldFooterBlockFontSize = this.footerBlockFontSize;
        this.footerBlockFontSize = aFooterBlockFontSize;
        firePropertyChange(footerBlockFontSizeKey, new Integer(oldFooterBlockFontSize), new Integer(aFooterBlockFontSize));
    }

    public int getFooterBlockFontSize() {
        return this.footerBlockFontSize;
    }

    /**
     * The footer style is free text starting as Normal.
     */
    public void setFooterBlockFontStyle(String aFooterBlockFontStyle) {
        String oldFooterBlockFontStyle = this.footerBlockFontStyle;
        this.footerBlockFontStyle = aFooterBlockFontStyle;
        firePropertyChange(footerBlockFontStyleKey, oldFooterBlockFontStyle, aFooterBlockFontStyle);
    }

    public String getFooterBlockFontStyle() {
        return this.footerBlockFontStyle;
    }

    /**
     * The footer font name is free text starting as Helvetica.
     */
    public void setFooterBlockFontName(String aFooterBlockFontName) {
        String oldFooterBlockFontName = this.footerBlockFontName;
        this.footerBlockFontName = aFooterBlockFontName;
        firePropertyChange(footerBlockFontNameKey, oldFooterBlockFontName, aFooterBlockFontName);
    }

    public String getFooterBlockFontName() {
        return this.footerBlockFontName;
    }

    /**
     * The footer format string starts empty and is stored verbatim.
     */
    public void setFooterBlockFormat(String aFooterBlockFormat) {
        String oldFooterBlockFormat = this.footerBlockFormat;
        this.footerBlockFormat = aFooterBlockFormat;
        firePropertyChange(footerBlockFormatKey, oldFooterBlockFormat, aFooterBlockFormat);
    }

    public String getFooterBlockFormat() {
        return this.footerBlockFormat;
    }

    /**
     * Footer alignment checks against the footerChoice codes rather than the header ones. Its log
     * message names FooterBlockAlignment.
     */
    public void setFooterBlockAlignment(byte aFooterBlockAlignment) {
        byte oldFooterBlockAlignment = this.footerBlockAlignment;
        this.footerBlockAlignment = aFooterBlockAlignment;
        firePropertyChange(footerBlockAlignmentKey, new Byte(oldFooterBlockAlignment), new Byte(aFooterBlockAlignment));
        boolean valid = false;
        if (footerChoice0 == aFooterBlockAlignment) { valid = true; }
        if (footerChoice1 == aFooterBlockAlignment) { valid = true; }
        if (footerChoice2 == aFooterBlockAlignment) { valid = true; }
        if (footerDefault == aFooterBlockAlignment) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+footerBlockAlignmentKey);
        }
    }

    public byte getFooterBlockAlignment() {
        return this.footerBlockAlignment;
    }

    /**
     * The document metadata title is separate from the cover page report title, which lives under
     * CoverPageReportTitle.
     */
    public void setTitle(String aTitle) {
        String oldTitle = this.title;
        this.title = aTitle;
        firePropertyChange(titleKey, oldTitle, aTitle);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Metadata author, independent of coverPageAuthorName.
     */
    public void setAuthor(String aAuthor) {
        String oldAuthor = this.author;
        this.author = aAuthor;
        firePropertyChange(authorKey, oldAuthor, aAuthor);
    }

    public String getAuthor() {
        return this.author;
    }

    /**
     * Metadata subject string, starting empty.
     */
    public void setSubject(String aSubject) {
        String oldSubject = this.subject;
        this.subject = aSubject;
        firePropertyChange(subjectKey, oldSubject, aSubject);
    }

    public String getSubject() {
        return this.subject;
    }

    /**
     * Keywords are kept as one string. Nothing here splits it or checks separators.
     */
    public void setKeywords(String aKeywords) {
        String oldKeywords = this.keywords;
        this.keywords = aKeywords;
        firePropertyChange(keywordsKey, oldKeywords, aKeywords);
    }

    public String getKeywords() {
        return this.keywords;
    }

    /**
     * The header separator switch starts true and is independent of the header font settings.
     */
    public void setGenerateHeaderSeparator(boolean aGenerateHeaderSeparator) {
        boolean oldGenerateHeaderSeparator = this.generateHeaderSeparator;
        this.generateHeaderSeparator = aGenerateHeaderSeparator;
        firePropertyChange(generateHeaderSeparatorKey, (oldGenerateHeaderSeparator ? Boolean.TRUE : Boolean.FALSE), (aGenerateHeaderSeparator ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateHeaderSeparator() {
        return this.generateHeaderSeparator;
    }

    /**
     * The footer separator switch starts true and is independent of the header separator.
     */
    public void setGenerateFooterSeparator(boolean aGenerateFooterSeparator) {
        boolean oldGenerateFooterSeparator = this.generateFooterSeparator;
        this.generateFooterSeparator = aGenerateFooterSeparator;
        firePropertyChange(generateFooterSeparatorKey, (oldGenerateFooterSeparator ? Boolean.TRUE : Boolean.FALSE), (aGenerateFooterSeparator ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateFooterSeparator() {
        return this.generateFooterSeparator;
    }

    /**
     * Shape type stores, announces, then checks against codes 0 to 2; the default clause repeats
     * 1. A value of 4 stays stored after the ShapeTypeStyle log entry.
     */
    public void setShapeTypeStyle(byte aShapeTypeStyle) {
        byte oldShapeTypeStyle = this.shapeTypeStyle;
        this.shapeTypeStyle = aShapeTypeStyle;
        firePropertyChange(shapeTypeStyleKey, new Byte(oldShapeTypeStyle), new Byte(aShapeTypeStyle));
        boolean valid = false;
        if (shapeTypeChoice0 == aShapeTypeStyle) { valid = true; }
        if (shapeTypeChoice1 == aShapeTypeStyle) { valid = true; }
        if (shapeTypeChoice2 == aShapeTypeStyle) { valid = true; }
        if (shapeTypeDefault == aShapeTypeStyle) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+shapeTypeStyleKey);
        }
    }

    public byte getShapeTypeStyle() {
        return this.shapeTypeStyle;
    }

    /**
     * Table of contents switch, starting true.
     */
    public void setGenerateTableOfContents(boolean aGenerateTableOfContents) {
        boolean oldGenerateTableOfContents = this.generateTableOfContents;
        this.generateTableOfContents = aGenerateTableOfContents;
        firePropertyChange(generateTableOfContentsKey, (oldGenerateTableOfContents ? Boolean.TRUE : Boolean.FALSE), (aGenerateTableOfContents ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateTableOfContents() {
        return this.generateTableOfContents;
    }

    /**
     * Table of figures switch, starting true.
     */
    public void setGenerateTableOfFigures(boolean aGenerateTableOfFigures) {
        boolean oldGenerateTableOfFigures = this.generateTableOfFigures;
        this.generateTableOfFigures = aGenerateTableOfFigures;
        firePropertyChange(generateTableOfFiguresKey, (oldGenerateTableOfFigures ? Boolean.TRUE : Boolean.FALSE), (aGenerateTableOfFigures ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateTableOfFigures() {
        return this.generateTableOfFigures;
    }

    /**
     * Use case rank switch, starting true.
     */
    public void setGenerateUseCaseRanks(boolean aGenerateUseCaseRanks) {
        boolean oldGenerateUseCaseRanks = this.generateUseCaseRanks;
        this.generateUseCaseRanks = aGenerateUseCaseRanks;
        firePropertyChange(generateUseCaseRanksKey, (oldGenerateUseCaseRanks ? Boolean.TRUE : Boolean.FALSE), (aGenerateUseCaseRanks ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateUseCaseRanks() {
        return this.generateUseCaseRanks;
    }

    /**
     * detailChildren starts true, while detailChildrenDiagramBased starts false. The two are
     * separate fields and neither setter changes the other.
     */
    public void setDetailChildren(boolean aDetailChildren) {
        boolean oldDetailChildren = this.detailChildren;
        this.detailChildren = aDetailChildren;
        firePropertyChange(detailChildrenKey, (oldDetailChildren ? Boolean.TRUE : Boolean.FALSE), (aDetailChildren ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailChildren() {
        return this.detailChildren;
    }

    public void setDetailChildrenDiagramBased(boolean aDetailChildrenDiagramBased) {
        boolean oldDetailChildrenDiagramBased = this.detailChildrenDiagramBased;
        this.detailChildrenDiagramBased = aDetailChildrenDiagramBased;
        firePropertyChange(detailChildrenDiagramBasedKey, (oldDetailChildrenDiagramBased ? Boolean.TRUE : Boolean.FALSE), (aDetailChildrenDiagramBased ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailChildrenDiagramBased() {
        return this.detailChildrenDiagramBased;
    }

    /**
     * Member detail switch, starting true.
     */
    public void setDetailMembers(boolean aDetailMembers) {
        boolean oldDetailMembers = this.detailMembers;
        this.detailMembers = aDetailMembers;
        firePropertyChange(detailMembersKey, (oldDetailMembers ? Boolean.TRUE : Boolean.FALSE), (aDetailMembers ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailMembers() {
        return this.detailMembers;
    }

    /**
     * Diagram detail switch, starting true, separate from generateDiagrams and detailSubDiagrams.
     */
    public void setDetailDiagrams(boolean aDetailDiagrams) {
        boolean oldDetailDiagrams = this.detailDiagrams;
        this.detailDiagrams = aDetailDiagrams;
        firePropertyChange(detailDiagramsKey, (oldDetailDiagrams ? Boolean.TRUE : Boolean.FALSE), (aDetailDiagrams ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailDiagrams() {
        return this.detailDiagrams;
    }

    /**
     * Documentation detail switch. It is separate from detailReferencesDocumentation, and each has
     * its own key.
     */
    public void setDetailDocumentation(boolean aDetailDocumentation) {
        boolean oldDetailDocumentation = this.detailDocumentation;
        this.detailDocumentation = aDetailDocumentation;
        firePropertyChange(detailDocumentationKey, (oldDetailDocumentation ? Boolean.TRUE : Boolean.FALSE), (aDetailDocumentation ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailDocumentation() {
        return this.detailDocumentation;
    }

    public void setDetailProperties(boolean aDetailProperties) {
        boolean oldDetailProperties = this.detailProperties;
        this.detailProperties = aDetailProperties;
        firePropertyChange(detailPropertiesKey, (oldDetailProperties ? Boolean.TRUE : Boolean.FALSE), (aDetailProperties ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailProperties() {
        return this.detailProperties;
    }

    /**
     * The Pm properties switch is stored under DetailPmProperties and is separate from
     * DetailProperties.
     */
    public void setDetailPmProperties(boolean aDetailPmProperties) {
        boolean oldDetailPmProperties = this.detailPmProperties;
        this.detailPmProperties = aDetailPmProperties;
        firePropertyChange(detailPmPropertiesKey, (oldDetailPmProperties ? Boolean.TRUE : Boolean.FALSE), (aDetailPmProperties ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailPmProperties() {
        return this.detailPmProperties;
    }

    public void setDetailRelationships(boolean aDetailRelationships) {
        boolean oldDetailRelationships = this.detailRelationships;
        this.detailRelationships = aDetailRelationships;
        firePropertyChange(detailRelationshipsKey, (oldDetailRelationships ? Boolean.TRUE : Boolean.FALSE), (aDetailRelationships ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailRelationships() {
        return this.detailRelationships;
    }

    /**
     * detailReferences and detailReferencesDocumentation are independent. Turning references off
     * does not change the references documentation field.
     */
    public void setDetailReferences(boolean aDetailReferences) {
        boolean oldDetailReferences = this.detailReferences;
        this.detailReferences = aDetailReferences;
        firePropertyChange(detailReferencesKey, (oldDetailReferences ? Boolean.TRUE : Boolean.FALSE), (aDetailReferences ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailReferences() {
        return this.detailReferences;
    }

    public void setDetailReferencesDocumentation(boolean aDetailReferencesDocumentation) {
        boolean oldDetailReferencesDocumentation = this.detailReferencesDocumentation;
        this.detailReferencesDocumentation = aDetailReferencesDocumentation;
        firePropertyChange(detailReferencesDocumentationKey, (oldDetailReferencesDocumentation ? Boolean.TRUE : Boolean.FALSE), (aDetailReferencesDocumentation ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailReferencesDocumentation() {
        return this.detailReferencesDocumentation;
    }

    public void setDetailSubDiagrams(boolean aDetailSubDiagrams) {
        boolean oldDetailSubDiagrams = this.detailSubDiagrams;
        this.detailSubDiagrams = aDetailSubDiagrams;
        firePropertyChange(detailSubDiagramsKey, (oldDetailSubDiagrams ? Boolean.TRUE : Boolean.FALSE), (aDetailSubDiagrams ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailSubDiagrams() {
        return this.detailSubDiagrams;
    }

    public void setDetailTaggedValues(boolean aDetailTaggedValues) {
        boolean oldDetailTaggedValues = this.detailTaggedValues;
        this.detailTaggedValues = aDetailTaggedValues;
        firePropertyChange(detailTaggedValuesKey, (oldDetailTaggedValues ? Boolean.TRUE : Boolean.FALSE), (aDetailTaggedValues ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailTaggedValues() {
        return this.detailTaggedValues;
    }

    /**
     * The boolean detailComments is separate from the int-coded detailCommentsSortByDateTime set
     * further down; this setter changes only the boolean.
     */
    public void setDetailComments(boolean aDetailComments) {
        boolean oldDetailComments = this.detailComments;
        this.detailComments = aDetailComments;
        firePropertyChange(detailCommentsKey, (oldDetailComments ? Boolean.TRUE : Boolean.FALSE), (aDetailComments ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailComments() {
        return this.detailComments;
    }

    public void setDetailUseCaseDetails(boolean aDetailUseCaseDetails) {
        boolean oldDetailUseCaseDetails = this.detailUseCaseDetails;
        this.detailUseCaseDetails = aDetailUseCaseDetails;
        firePropertyChange(detailUseCaseDetailsKey, (oldDetailUseCaseDetails ? Boolean.TRUE : Boolean.FALSE), (aDetailUseCaseDetails ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailUseCaseDetails() {
        return this.detailUseCaseDetails;
    }

    /**
     * The ORM class and ERD column and record switches each start true and are stored under their
     * own keys.
     */
    public void setDetailOrmClassDetails(boolean aDetailOrmClassDetails) {
        boolean oldDetailOrmClassDetails = this.detailOrmClassDetails;
        this.detailOrmClassDetails = aDetailOrmClassDetails;
        firePropertyChange(detailOrmClassDetailsKey, (oldDetailOrmClassDetails ? Boolean.TRUE : Boolean.FALSE), (aDetailOrmClassDetails ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailOrmClassDetails() {
        return this.detailOrmClassDetails;
    }

    public void setDetailERDColumnDetails(boolean aDetailERDColumnDetails) {
        boolean oldDetailERDColumnDetails = this.detailERDColumnDetails;
        this.detailERDColumnDetails = aDetailERDColumnDetails;
        firePropertyChange(detailERDColumnDetailsKey, (oldDetailERDColumnDetails ? Boolean.TRUE : Boolean.FALSE), (aDetailERDColumnDetails ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailERDColumnDetails() {
        return this.detailERDColumnDetails;
    }

    public void setDetailERDEntityRecords(boolean aDetailERDEntityRecords) {
        boolean oldDetailERDEntityRecords = this.detailERDEntityRecords;
        this.detailERDEntityRecords = aDetailERDEntityRecords;
        firePropertyChange(detailERDEntityRecordsKey, (oldDetailERDEntityRecords ? Boolean.TRUE : Boolean.FALSE), (aDetailERDEntityRecords ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailERDEntityRecords() {
        return this.detailERDEntityRecords;
    }

    /**
     * Last of the detail switches; it starts true like the others.
     */
    public void setDetailModelQualityProperties(boolean aDetailModelQualityProperties) {
        boolean oldDetailModelQualityProperties = this.detailModelQualityProperties;
        this.detailModelQualityProperties = aDetailModelQualityProperties;
        firePropertyChange(detailModelQualityPropertiesKey, (oldDetailModelQualityProperties ? Boolean.TRUE : Boolean.FALSE), (aDetailModelQualityProperties ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDetailModelQualityProperties() {
        return this.detailModelQualityProperties;
    }

    /**
     * Sort type stores, announces, then checks against sortChoice codes 0 to 2, with the default
     * clause repeating 0. Out-of-range values stay stored and are only logged under SortType.
     */
    public void setSortType(byte aSortType) {
        byte oldSortType = this.sortType;
        this.sortType = aSortType;
        firePropertyChange(sortTypeKey, new Byte(oldSortType), new Byte(aSortType));
        boolean valid = false;
        if (sortChoice0 == aSortType) { valid = true; }
        if (sortChoice1 == aSortType) { valid = true; }
        if (sortChoice2 == aSortType) { valid = true; }
        if (sortDefault == aSortType) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+sortTypeKey);
        }
    }

    public byte getSortType() {
        return this.sortType;
    }

    /**
     * Diagram properties switch, starting true.
     */
    public void setGenerateDiagramProperties(boolean aGenerateDiagramProperties) {
        boolean oldGenerateDiagramProperties = this.generateDiagramProperties;
        this.generateDiagramProperties = aGenerateDiagramProperties;
        firePropertyChange(generateDiagramPropertiesKey, (oldGenerateDiagramProperties ? Boolean.TRUE : Boolean.FALSE), (aGenerateDiagramProperties ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateDiagramProperties() {
        return this.generateDiagramProperties;
    }

    /**
     * Diagram summary switch, starting true.
     */
    public void setGenerateDiagramSummary(boolean aGenerateDiagramSummary) {
        boolean oldGenerateDiagramSummary = this.generateDiagramSummary;
        this.generateDiagramSummary = aGenerateDiagramSummary;
        firePropertyChange(generateDiagramSummaryKey, (oldGenerateDiagramSummary ? Boolean.TRUE : Boolean.FALSE), (aGenerateDiagramSummary ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateDiagramSummary() {
        return this.generateDiagramSummary;
    }

    /**
     * Starts false; true is stored and announced like any other boolean switch.
     */
    public void setSkipHeadingForEmptyModelSection(boolean aSkipHeadingForEmptyModelSection) {
        boolean oldSkipHeadingForEmptyModelSection = this.skipHeadingForEmptyModelSection;
        this.skipHeadingForEmptyModelSection = aSkipHeadingForEmptyModelSection;
        firePropertyChange(skipHeadingForEmptyModelSectionKey, (oldSkipHeadingForEmptyModelSection ? Boolean.TRUE : Boolean.FALSE), (aSkipHeadingForEmptyModelSection ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getSkipHeadingForEmptyModelSection() {
        return this.skipHeadingForEmptyModelSection;
    }

    /**
     * Starts false and is independent of showMultilineModelName, though both deal with multiline
     * model names.
     */
    public void setConvertMultilineModelHeadingToSingleLine(boolean aConvertMultilineModelHeadingToSingleLine) {
        boolean oldConvertMultilineModelHeadingToSingleLine = this.convertMultilineModelHeadingToSingleLine;
        this.convertMultilineModelHeadingToSingleLine = aConvertMultilineModelHeadingToSingleLine;
        firePropertyChange(convertMultilineModelHeadingToSingleLineKey, (oldConvertMultilineModelHeadingToSingleLine ? Boolean.TRUE : Boolean.FALSE), (aConvertMultilineModelHeadingToSingleLine ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getConvertMultilineModelHeadingToSingleLine() {
        return this.convertMultilineModelHeadingToSingleLine;
    }

    /**
     * Starts false.
     */
    public void setSuppressDetailsIfDuplicated(boolean aSuppressDetailsIfDuplicated) {
        boolean oldSuppressDetailsIfDuplicated = this.suppressDetailsIfDuplicated;
        this.suppressDetailsIfDuplicated = aSuppressDetailsIfDuplicated;
        firePropertyChange(suppressDetailsIfDuplicatedKey, (oldSuppressDetailsIfDuplicated ? Boolean.TRUE : Boolean.FALSE), (aSuppressDetailsIfDuplicated ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getSuppressDetailsIfDuplicated() {
        return this.suppressDetailsIfDuplicated;
    }

    /**
     * RTF appearance stores, announces, then checks against rtfChoice codes 0 to 2, with the
     * default clause repeating 0.
     */
    public void setRtfContentAppearence(byte aRtfContentAppearence) {
        byte oldRtfContentAppearence = this.rtfContentAppearence;
        this.rtfContentAppearence = aRtfContentAppearence;
        firePropertyChange(rtfContentAppearenceKey, new Byte(oldRtfContentAppearence), new Byte(aRtfContentAppearence));
        boolean valid = false;
        if (rtfChoice0 == aRtfContentAppearence) { valid = true; }
        if (rtfChoice1 == aRtfContentAppearence) { valid = true; }
        if (rtfChoice2 == aRtfContentAppearence) { valid = true; }
        if (rtfDefault == aRtfContentAppearence) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+rtfContentAppearenceKey);
        }
    }

    public byte getRtfContentAppearence() {
        return this.rtfContentAppearence;
    }

    /**
     * The event uses convertTagsToHTMLTagsKey, so listeners have to register for
     * ConvertTagsToHTMLTags, not a name built from this setter's spelling.
     */
    public void setConvertTagsToHtmlTags(boolean aConvertTagsToHtmlTags) {
        boolean oldConvertTagsToHtmlTags = this.convertTagsToHtmlTags;
        this.convertTagsToHtmlTags = aConvertTagsToHtmlTags;
        firePropertyChange(convertTagsToHTMLTagsKey, (oldConvertTagsToHtmlTags ? Boolean.TRUE : Boolean.FALSE), (aConvertTagsToHtmlTags ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getConvertTagsToHtmlTags() {
        return this.convertTagsToHtmlTags;
    }

    /**
     * Starts from suppressElementWithBlankDocDefault, which is false.
     */
    public void setSuppressElementWithBlankDocInSummaryTable(boolean aSuppressElementWithBlankDocInSummaryTable) {
        boolean oldSuppressElementWithBlankDocInSummaryTable = this.suppressElementWithBlankDocInSummaryTable;
        this.suppressElementWithBlankDocInSummaryTable = aSuppressElementWithBlankDocInSummaryTable;
        firePropertyChange(suppressElementWithBlankDocInSummaryTableKey, (oldSuppressElementWithBlankDocInSummaryTable ? Boolean.TRUE : Boolean.FALSE), (aSuppressElementWithBlankDocInSummaryTable ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getSuppressElementWithBlankDocInSummaryTable() {
        return this.suppressElementWithBlankDocInSummaryTable;
    }

    /**
     * Starts from suppressNonMasterViewDefault, which is false.
     */
    public void setSuppressNonMasterViewElement(boolean aSuppressNonMasterViewElement) {
        boolean oldSuppressNonMasterViewElement = this.suppressNonMasterViewElement;
        this.suppressNonMasterViewElement = aSuppressNonMasterViewElement;
        firePropertyChange(suppressNonMasterViewElementKey, (oldSuppressNonMasterViewElement ? Boolean.TRUE : Boolean.FALSE), (aSuppressNonMasterViewElement ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getSuppressNonMasterViewElement() {
        return this.suppressNonMasterViewElement;
    }

    /**
     * includeSubDiagramDetails, starting false, is a separate field from detailSubDiagrams, which
     * starts true.
     */
    public void setIncludeSubDiagramDetails(boolean aIncludeSubDiagramDetails) {
        boolean oldIncludeSubDiagramDetails = this.includeSubDiagramDetails;
        this.includeSubDiagramDetails = aIncludeSubDiagramDetails;
        firePropertyChange(includeSubDiagramDetailsKey, (oldIncludeSubDiagramDetails ? Boolean.TRUE : Boolean.FALSE), (aIncludeSubDiagramDetails ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getIncludeSubDiagramDetails() {
        return this.includeSubDiagramDetails;
    }

    /**
     * Starts from includeExtraDetailsDefault, which is false.
     */
    public void setIncludeExtraDetails(boolean aIncludeExtraDetails) {
        boolean oldIncludeExtraDetails = this.includeExtraDetails;
        this.includeExtraDetails = aIncludeExtraDetails;
        firePropertyChange(includeExtraDetailsKey, (oldIncludeExtraDetails ? Boolean.TRUE : Boolean.FALSE), (aIncludeExtraDetails ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getIncludeExtraDetails() {
        return this.includeExtraDetails;
    }

    /**
     * Starts from showMultilineModelNameDefault, which is false.
     */
    public void setShowMultilineModelName(boolean aShowMultilineModelName) {
        boolean oldShowMultilineModelName = this.showMultilineModelName;
        this.showMultilineModelName = aShowMultilineModelName;
        firePropertyChange(showMultilineModelNameKey, (oldShowMultilineModelName ? Boolean.TRUE : Boolean.FALSE), (aShowMultilineModelName ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getShowMultilineModelName() {
        return this.showMultilineModelName;
    }

    /**
     * int-coded, with Integer boxing for the event. The check lists only codes 0 and 1, and the
     * default clause repeats 0, so a value of 2 is stored, fired and then logged under
     * DiagramTitleStyle.
     */
    public void setDiagramTitleStyle(int aDiagramTitleStyle) {
        int oldDiagramTitleStyle = this.diagramTitleStyle;
        this.diagramTitleStyle = aDiagramTitleStyle;
        firePropertyChange(diagramTitleStyleKey, new Integer(oldDiagramTitleStyle), new Integer(aDiagramTitleStyle));
        boolean valid = false;
        if (diagramTitleChoice0 == aDiagramTitleStyle) { valid = true; }
        if (diagramTitleChoice1 == aDiagramTitleStyle) { valid = true; }
        if (diagramTitleDefault == aDiagramTitleStyle) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+diagramTitleStyleKey);
        }
    }

    public int getDiagramTitleStyle() {
        return this.diagramTitleStyle;
    }

    /**
     * Comment sort codes 0 and 1, with the default clause repeating 1. Like the other choice
     * setters, it stores and fires before checking, so an out-of-range int such as 5 stays in
     * effect after the log entry.
     */
    public void setDetailCommentsSortByDateTime(int aDetailCommentsSortByDateTime) {
        int oldDetailCommentsSortByDateTime = this.detailCommentsSortByDateTime;
        this.detailCommentsSortByDateTime = aDetailCommentsSortByDateTime;
        firePropertyChange(detailCommentsSortByDateTimeKey, new Integer(oldDetailCommentsSortByDateTime), new Integer(aDetailCommentsSortByDateTime));
        boolean valid = false;
        if (detailCommentsChoice0 == aDetailCommentsSortByDateTime) { valid = true; }
        if (detailCommentsChoice1 == aDetailCommentsSortByDateTime) { valid = true; }
        if (detailCommentsDefault == aDetailCommentsSortByDateTime) { valid = true; }
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this +"."+detailCommentsSortByDateTimeKey);
        }
    }

    public int getDetailCommentsSortByDateTime() {
        return this.detailCommentsSortByDateTime;
    }


    /**
     * Adds one child per field to aXmlElement, named by that field's key, with the value under the
     * attribute "value". Each call uses createChild for every property; it does not look for
     * existing children. No change events are fired, and the choice fields are written without any
     * range check.
     */
    @Override
    public void writeTo(XmlElement aXmlElement) {
        {
            // Each property sits in its own brace block, so the local name property can be reused
            // with a different type in every block. Booleans go through the boolean overload of
            // setAttribute.
            final boolean property = this.coverPageGen;
            aXmlElement.createChild(coverPageGenKey).setAttribute("value", property);
        }
        {
            // Strings go through the String overload, so the starting empty string is written as
            // an empty value.
            final String property = this.coverPageLogoImage;
            aXmlElement.createChild(coverPageLogoImageKey).setAttribute("value", property);
        }
        {
            final String property = this.coverPageReportTitle;
            aXmlElement.createChild(coverPageReportTitleKey).setAttribute("value", property);
        }
        {
            final String property = this.coverPageOrganizationName;
            aXmlElement.createChild(coverPageOrganizationNameKey).setAttribute("value", property);
        }
        {
            final String property = this.coverPageAuthorName;
            aXmlElement.createChild(coverPageAuthorNameKey).setAttribute("value", property);
        }
        {
            // The byte is widened to short so that setAttribute's short overload is chosen.
            // readFrom reads it back with getIntAttribute and casts to byte, so any value from
            // -128 to 127 survives the round trip unchanged.
            final byte property = this.coverPageLogoAlignment;
            aXmlElement.createChild(coverPageLogoAlignmentKey).setAttribute("value", (short)property);
        }
        {
            // Title alignment takes the same short widening as logo alignment.
            final byte property = this.coverPageTitleAlignment;
            aXmlElement.createChild(coverPageTitleAlignmentKey).setAttribute("value", (short)property);
        }
        {
            final byte property = this.coverPageOrganizationAlignment;
            aXmlElement.createChild(coverPageOrganizationAlignmentKey).setAttribute("value", (short)property);
        }
        {
            // Author alignment, also a byte widened to short.
            final byte property = this.coverPageAuthorAlignment;
            aXmlElement.createChild(coverPageAuthorAlignmentKey).setAttribute("value", (short)property);
        }
        {
            final String property = this.fileLocation;
            aXmlElement.createChild(fileLocationKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateDiagrams;
            aXmlElement.createChild(generateDiagramsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateReferenceLink;
            aXmlElement.createChild(generateReferenceLinkKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateModelsAndDiagramsLink;
            aXmlElement.createChild(generateModelsAndDiagramsLinkKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateUseCaseScheduling;
            aXmlElement.createChild(generateUseCaseSchedulingKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateStereotype;
            aXmlElement.createChild(generateStereotypeKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateActorsGridDiagram;
            aXmlElement.createChild(generateActorsGridDiagramKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateUseCasesGridDiagram;
            aXmlElement.createChild(generateUseCasesGridDiagramKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateRequirementsGridDiagram;
            aXmlElement.createChild(generateRequirementsGridDiagramKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateGlossaryGridDiagram;
            aXmlElement.createChild(generateGlossaryGridDiagramKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateUseCaseStatements;
            aXmlElement.createChild(generateUseCaseStatementsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateGeneralUserStories;
            aXmlElement.createChild(generateGeneralUserStoriesKey).setAttribute("value", property);
        }
        {
            // The template string is written as is; an empty template would be stored as an empty
            // value.
            final String property = this.template;
            aXmlElement.createChild(templateKey).setAttribute("value", property);
        }
        {
            final boolean property = this.graphicsAntiAliasing;
            aXmlElement.createChild(graphicsAntiAliasingKey).setAttribute("value", property);
        }
        {
            final boolean property = this.textAntiAliasing;
            aXmlElement.createChild(textAntiAliasingKey).setAttribute("value", property);
        }
        {
            final boolean property = this.showIndicatorsOnShapes;
            aXmlElement.createChild(showIndicatorsOnShapesKey).setAttribute("value", property);
        }
        {
            final boolean property = this.portrait;
            aXmlElement.createChild(portraitKey).setAttribute("value", property);
        }
        {
            final String property = this.pageSize;
            aXmlElement.createChild(pageSizeKey).setAttribute("value", property);
        }
        {
            // Margins go through the float overload; readFrom matches it by passing the float
            // field as its default argument.
            final float property = this.marginLeft;
            aXmlElement.createChild(marginLeftKey).setAttribute("value", property);
        }
        {
            final float property = this.marginRight;
            aXmlElement.createChild(marginRightKey).setAttribute("value", property);
        }
        {
            final float property = this.marginTop;
            aXmlElement.createChild(marginTopKey).setAttribute("value", property);
        }
        {
            final float property = this.marginBottom;
            aXmlElement.createChild(marginBottomKey).setAttribute("value", property);
        }
        {
            final boolean property = this.launchViewer;
            aXmlElement.createChild(launchViewerKey).setAttribute("value", property);
        }
        {
            // A Color is handed to a Color overload of setAttribute; how it turns into attribute
            // text is left to XmlElement.
            final Color property = this.headerBlockFontColor;
            aXmlElement.createChild(headerBlockFontColorKey).setAttribute("value", property);
        }
        {
            // int fields use setIntAttribute rather than an overloaded setAttribute, matched by
            // getIntAttribute in readFrom.
            final int property = this.headerBlockFontSize;
            aXmlElement.createChild(headerBlockFontSizeKey).setIntAttribute("value", property);
        }
        {
            final String property = this.headerBlockFontStyle;
            aXmlElement.createChild(headerBlockFontStyleKey).setAttribute("value", property);
        }
        {
            final String property = this.headerBlockFontName;
            aXmlElement.createChild(headerBlockFontNameKey).setAttribute("value", property);
        }
        {
            final String property = this.headerBlockFormat;
            aXmlElement.createChild(headerBlockFormatKey).setAttribute("value", property);
        }
        {
            // The header alignment byte is widened to short like the cover page alignments.
            final byte property = this.headerBlockAlignment;
            aXmlElement.createChild(headerBlockAlignmentKey).setAttribute("value", (short)property);
        }
        {
            final Color property = this.footerBlockFontColor;
            aXmlElement.createChild(footerBlockFontColorKey).setAttribute("value", property);
        }
        {
            // Footer size, written with setIntAttribute like the header size.
            final int property = this.footerBlockFontSize;
            aXmlElement.createChild(footerBlockFontSizeKey).setIntAttribute("value", property);
        }
        {
            final String property = this.footerBlockFontStyle;
            aXmlElement.createChild(footerBlockFontStyleKey).setAttribute("value", property);
        }
        {
            final String property = this.footerBlockFontName;
            aXmlElement.createChild(footerBlockFontNameKey).setAttribute("value", property);
        }
        {
            final String property = this.footerBlockFormat;
            aXmlElement.createChild(footerBlockFormatKey).setAttribute("value", property);
        }
        {
            // The footer alignment byte is widened to short.
            final byte property = this.footerBlockAlignment;
            aXmlElement.createChild(footerBlockAlignmentKey).setAttribute("value", (short)property);
        }
        {
            final String property = this.title;
            aXmlElement.createChild(titleKey).setAttribute("value", property);
        }
        {
            final String property = this.author;
            aXmlElement.createChild(authorKey).setAttribute("value", property);
        }
        {
            final String property = this.subject;
            aXmlElement.createChild(subjectKey).setAttribute("value", property);
        }
        {
            final String property = this.keywords;
            aXmlElement.createChild(keywordsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateHeaderSeparator;
            aXmlElement.createChild(generateHeaderSeparatorKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateFooterSeparator;
            aXmlElement.createChild(generateFooterSeparatorKey).setAttribute("value", property);
        }
        {
            // The shape type byte is widened to short.
            final byte property = this.shapeTypeStyle;
            aXmlElement.createChild(shapeTypeStyleKey).setAttribute("value", (short)property);
        }
        {
            final boolean property = this.generateTableOfContents;
            aXmlElement.createChild(generateTableOfContentsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateTableOfFigures;
            aXmlElement.createChild(generateTableOfFiguresKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateUseCaseRanks;
            aXmlElement.createChild(generateUseCaseRanksKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailChildren;
            aXmlElement.createChild(detailChildrenKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailChildrenDiagramBased;
            aXmlElement.createChild(detailChildrenDiagramBasedKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailMembers;
            aXmlElement.createChild(detailMembersKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailDiagrams;
            aXmlElement.createChild(detailDiagramsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailDocumentation;
            aXmlElement.createChild(detailDocumentationKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailProperties;
            aXmlElement.createChild(detailPropertiesKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailPmProperties;
            aXmlElement.createChild(detailPmPropertiesKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailRelationships;
            aXmlElement.createChild(detailRelationshipsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailReferences;
            aXmlElement.createChild(detailReferencesKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailReferencesDocumentation;
            aXmlElement.createChild(detailReferencesDocumentationKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailSubDiagrams;
            aXmlElement.createChild(detailSubDiagramsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailTaggedValues;
            aXmlElement.createChild(detailTaggedValuesKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailComments;
            aXmlElement.createChild(detailCommentsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailUseCaseDetails;
            aXmlElement.createChild(detailUseCaseDetailsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailOrmClassDetails;
            aXmlElement.createChild(detailOrmClassDetailsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailERDColumnDetails;
            aXmlElement.createChild(detailERDColumnDetailsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailERDEntityRecords;
            aXmlElement.createChild(detailERDEntityRecordsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.detailModelQualityProperties;
            aXmlElement.createChild(detailModelQualityPropertiesKey).setAttribute("value", property);
        }
        {
            // The sort type byte is widened to short.
            final byte property = this.sortType;
            aXmlElement.createChild(sortTypeKey).setAttribute("value", (short)property);
        }
        {
            final boolean property = this.generateDiagramProperties;
            aXmlElement.createChild(generateDiagramPropertiesKey).setAttribute("value", property);
        }
        {
            final boolean property = this.generateDiagramSummary;
            aXmlElement.createChild(generateDiagramSummaryKey).setAttribute("value", property);
        }
        {
            final boolean property = this.skipHeadingForEmptyModelSection;
            aXmlElement.createChild(skipHeadingForEmptyModelSectionKey).setAttribute("value", property);
        }
        {
            final boolean property = this.convertMultilineModelHeadingToSingleLine;
            aXmlElement.createChild(convertMultilineModelHeadingToSingleLineKey).setAttribute("value", property);
        }
        {
            final boolean property = this.suppressDetailsIfDuplicated;
            aXmlElement.createChild(suppressDetailsIfDuplicatedKey).setAttribute("value", property);
        }
        {
            // The RTF appearance byte is widened to short.
            final byte property = this.rtfContentAppearence;
            aXmlElement.createChild(rtfContentAppearenceKey).setAttribute("value", (short)property);
        }
        {
            // The element is named ConvertTagsToHTMLTags from the key constant, not from the
            // field's Html spelling.
            final boolean property = this.convertTagsToHtmlTags;
            aXmlElement.createChild(convertTagsToHTMLTagsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.suppressElementWithBlankDocInSummaryTable;
            aXmlElement.createChild(suppressElementWithBlankDocInSummaryTableKey).setAttribute("value", property);
        }
        {
            final boolean property = this.suppressNonMasterViewElement;
            aXmlElement.createChild(suppressNonMasterViewElementKey).setAttribute("value", property);
        }
        {
            final boolean property = this.includeSubDiagramDetails;
            aXmlElement.createChild(includeSubDiagramDetailsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.includeExtraDetails;
            aXmlElement.createChild(includeExtraDetailsKey).setAttribute("value", property);
        }
        {
            final boolean property = this.showMultilineModelName;
            aXmlElement.createChild(showMultilineModelNameKey).setAttribute("value", property);
        }
        {
            // The two int-coded settings are written with setIntAttribute and read back without
            // any byte cast, so their full int range is kept.
            final int property = this.diagramTitleStyle;
            aXmlElement.createChild(diagramTitleStyleKey).setIntAttribute("value", property);
        }
        {
            // Last child written; readFrom reads the same key last, though lookups there go by
            // name, so the order of children does not affect loading.
            final int property = this.detailCommentsSortByDateTime;
            aXmlElement.createChild(detailCommentsSortByDateTimeKey).setIntAttribute("value", property);
        }
    }

    // Missing child elements leave the current value unchanged.
    @Override
    public void readFrom(XmlElement aXmlElement) {
        {
            // Each block starts from the current field, overwrites it only when a child with this
            // key is found, and assigns the result back; the current field is also passed as
            // getAttribute's default argument. Fields are assigned directly, not through setters,
            // so loading fires no property change events and runs none of the choice checks or
            // logging.
            boolean property = this.coverPageGen;
            // Looks the child up by its key with index 0, the same name writeTo gave it.
            XmlElement child = aXmlElement.getChild(coverPageGenKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.coverPageGen);
            }
            this.coverPageGen = property;
        }
        {
            // String blocks pass the current string as the default argument. Whatever getAttribute
            // returns is stored without trimming or validation.
            String property = this.coverPageLogoImage;
            XmlElement child = aXmlElement.getChild(coverPageLogoImageKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.coverPageLogoImage);
            }
            this.coverPageLogoImage = property;
        }
        {
            String property = this.coverPageReportTitle;
            XmlElement child = aXmlElement.getChild(coverPageReportTitleKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.coverPageReportTitle);
            }
            this.coverPageReportTitle = property;
        }
        {
            String property = this.coverPageOrganizationName;
            XmlElement child = aXmlElement.getChild(coverPageOrganizationNameKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.coverPageOrganizationName);
            }
            this.coverPageOrganizationName = property;
        }
        {
            String property = this.coverPageAuthorName;
            XmlElement child = aXmlElement.getChild(coverPageAuthorNameKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.coverPageAuthorName);
            }
            this.coverPageAuthorName = property;
        }
        {
            byte property = this.coverPageLogoAlignment;
            XmlElement child = aXmlElement.getChild(coverPageLogoAlignmentKey, 0);
            if (child != null) {
                // Coded bytes are read as int and narrowed to byte. A stored value of 300 would
                // become 44 (300 minus 256), and -1 stays -1. Either is stored without the log
                // entry the setter would produce.
                property = (byte)child.getIntAttribute("value", this.coverPageLogoAlignment);
            }
            this.coverPageLogoAlignment = property;
        }
        {
            byte property = this.coverPageTitleAlignment;
            XmlElement child = aXmlElement.getChild(coverPageTitleAlignmentKey, 0);
            if (child != null) {
                // Title alignment is narrowed the same way, so an unknown code loads silently.
                property = (byte)child.getIntAttribute("value", this.coverPageTitleAlignment);
            }
            this.coverPageTitleAlignment = property;
        }
        {
            byte property = this.coverPageOrganizationAlignment;
            XmlElement child = aXmlElement.getChild(coverPageOrganizationAlignmentKey, 0);
            if (child != null) {
                property = (byte)child.getIntAttribute("value", this.coverPageOrganizationAlignment);
            }
            this.coverPageOrganizationAlignment = property;
        }
        {
            byte property = this.coverPageAuthorAlignment;
            XmlElement child = aXmlElement.getChild(coverPageAuthorAlignmentKey, 0);
            if (child != null) {
                // Author alignment is narrowed to byte; it is not checked against the orgAlign
                // codes while loading.
                property = (byte)child.getIntAttribute("value", this.coverPageAuthorAlignment);
            }
            this.coverPageAuthorAlignment = property;
        }
        {
            String property = this.fileLocation;
            XmlElement child = aXmlElement.getChild(fileLocationKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.fileLocation);
            }
            this.fileLocation = property;
        }
        {
            boolean property = this.generateDiagrams;
            XmlElement child = aXmlElement.getChild(generateDiagramsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateDiagrams);
            }
            this.generateDiagrams = property;
        }
        {
            boolean property = this.generateReferenceLink;
            XmlElement child = aXmlElement.getChild(generateReferenceLinkKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateReferenceLink);
            }
            this.generateReferenceLink = property;
        }
        {
            boolean property = this.generateModelsAndDiagramsLink;
            XmlElement child = aXmlElement.getChild(generateModelsAndDiagramsLinkKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateModelsAndDiagramsLink);
            }
            this.generateModelsAndDiagramsLink = property;
        }
        {
            boolean property = this.generateUseCaseScheduling;
            XmlElement child = aXmlElement.getChild(generateUseCaseSchedulingKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateUseCaseScheduling);
            }
            this.generateUseCaseScheduling = property;
        }
        {
            boolean property = this.generateStereotype;
            XmlElement child = aXmlElement.getChild(generateStereotypeKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateStereotype);
            }
            this.generateStereotype = property;
        }
        {
            boolean property = this.generateActorsGridDiagram;
            XmlElement child = aXmlElement.getChild(generateActorsGridDiagramKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateActorsGridDiagram);
            }
            this.generateActorsGridDiagram = property;
        }
        {
            boolean property = this.generateUseCasesGridDiagram;
            XmlElement child = aXmlElement.getChild(generateUseCasesGridDiagramKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateUseCasesGridDiagram);
            }
            this.generateUseCasesGridDiagram = property;
        }
        {
            boolean property = this.generateRequirementsGridDiagram;
            XmlElement child = aXmlElement.getChild(generateRequirementsGridDiagramKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateRequirementsGridDiagram);
            }
            this.generateRequirementsGridDiagram = property;
        }
        {
            boolean property = this.generateGlossaryGridDiagram;
            XmlElement child = aXmlElement.getChild(generateGlossaryGridDiagramKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateGlossaryGridDiagram);
            }
            this.generateGlossaryGridDiagram = property;
        }
        {
            boolean property = this.generateUseCaseStatements;
            XmlElement child = aXmlElement.getChild(generateUseCaseStatementsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateUseCaseStatements);
            }
            this.generateUseCaseStatements = property;
        }
        {
            boolean property = this.generateGeneralUserStories;
            XmlElement child = aXmlElement.getChild(generateGeneralUserStoriesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateGeneralUserStories);
            }
            this.generateGeneralUserStories = property;
        }
        {
            // The template is read as a string. A missing Template element keeps the current
            // value, which is Project Report on a new instance.
            String property = this.template;
            XmlElement child = aXmlElement.getChild(templateKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.template);
            }
            this.template = property;
        }
        {
            boolean property = this.graphicsAntiAliasing;
            XmlElement child = aXmlElement.getChild(graphicsAntiAliasingKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.graphicsAntiAliasing);
            }
            this.graphicsAntiAliasing = property;
        }
        {
            boolean property = this.textAntiAliasing;
            XmlElement child = aXmlElement.getChild(textAntiAliasingKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.textAntiAliasing);
            }
            this.textAntiAliasing = property;
        }
        {
            boolean property = this.showIndicatorsOnShapes;
            XmlElement child = aXmlElement.getChild(showIndicatorsOnShapesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.showIndicatorsOnShapes);
            }
            this.showIndicatorsOnShapes = property;
        }
        {
            boolean property = this.portrait;
            XmlElement child = aXmlElement.getChild(portraitKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.portrait);
            }
            this.portrait = property;
        }
        {
            String property = this.pageSize;
            XmlElement child = aXmlElement.getChild(pageSizeKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.pageSize);
            }
            this.pageSize = property;
        }
        {
            float property = this.marginLeft;
            XmlElement child = aXmlElement.getChild(marginLeftKey, 0);
            if (child != null) {
                // Passing the float field as the default selects the float overload of
                // getAttribute, matching the float overload used by writeTo.
                property = child.getAttribute("value", this.marginLeft);
            }
            this.marginLeft = property;
        }
        {
            float property = this.marginRight;
            XmlElement child = aXmlElement.getChild(marginRightKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.marginRight);
            }
            this.marginRight = property;
        }
        {
            float property = this.marginTop;
            XmlElement child = aXmlElement.getChild(marginTopKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.marginTop);
            }
            this.marginTop = property;
        }
        {
            float property = this.marginBottom;
            XmlElement child = aXmlElement.getChild(marginBottomKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.marginBottom);
            }
            this.marginBottom = property;
        }
        {
            boolean property = this.launchViewer;
            XmlElement child = aXmlElement.getChild(launchViewerKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.launchViewer);
            }
            this.launchViewer = property;
        }
        {
            Color property = this.headerBlockFontColor;
            XmlElement child = aXmlElement.getChild(headerBlockFontColorKey, 0);
            if (child != null) {
                // Passing the Color field as the default selects a Color-returning getAttribute,
                // pairing with the Color overload in writeTo.
                property = child.getAttribute("value", this.headerBlockFontColor);
            }
            this.headerBlockFontColor = property;
        }
        {
            int property = this.headerBlockFontSize;
            XmlElement child = aXmlElement.getChild(headerBlockFontSizeKey, 0);
            if (child != null) {
                // The int size is read with getIntAttribute. There is no cast, and no bound check
                // on the loaded size.
                property = child.getIntAttribute("value", this.headerBlockFontSize);
            }
            this.headerBlockFontSize = property;
        }
        {
            String property = this.headerBlockFontStyle;
            XmlElement child = aXmlElement.getChild(headerBlockFontStyleKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.headerBlockFontStyle);
            }
            this.headerBlockFontStyle = property;
        }
        {
            String property = this.headerBlockFontName;
            XmlElement child = aXmlElement.getChild(headerBlockFontNameKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.headerBlockFontName);
            }
            this.headerBlockFontName = property;
        }
        {
            String property = this.headerBlockFormat;
            XmlElement child = aXmlElement.getChild(headerBlockFormatKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.headerBlockFormat);
            }
            this.headerBlockFormat = property;
        }
        {
            byte property = this.headerBlockAlignment;
            XmlElement child = aXmlElement.getChild(headerBlockAlignmentKey, 0);
            if (child != null) {
                // The header alignment int is narrowed to byte, skipping the headerChoice check.
                property = (byte)child.getIntAttribute("value", this.headerBlockAlignment);
            }
            this.headerBlockAlignment = property;
        }
        {
            Color property = this.footerBlockFontColor;
            XmlElement child = aXmlElement.getChild(footerBlockFontColorKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.footerBlockFontColor);
            }
            this.footerBlockFontColor = property;
        }
        {
            int property = this.footerBlockFontSize;
            XmlElement child = aXmlElement.getChild(footerBlockFontSizeKey, 0);
            if (child != null) {
                property = child.getIntAttribute("value", this.footerBlockFontSize);
            }
            this.footerBlockFontSize = property;
        }
        {
            String property = this.footerBlockFontStyle;
            XmlElement child = aXmlElement.getChild(footerBlockFontStyleKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.footerBlockFontStyle);
            }
            this.footerBlockFontStyle = property;
        }
        {
            String property = this.footerBlockFontName;
            XmlElement child = aXmlElement.getChild(footerBlockFontNameKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.footerBlockFontName);
            }
            this.footerBlockFontName = property;
        }
        {
            String property = this.footerBlockFormat;
            XmlElement child = aXmlElement.getChild(footerBlockFormatKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.footerBlockFormat);
            }
            this.footerBlockFormat = property;
        }
        {
            byte property = this.footerBlockAlignment;
            XmlElement child = aXmlElement.getChild(footerBlockAlignmentKey, 0);
            if (child != null) {
                // The footer alignment int is narrowed to byte, skipping the footerChoice check.
                property = (byte)child.getIntAttribute("value", this.footerBlockAlignment);
            }
            this.footerBlockAlignment = property;
        }
        {
            String property = this.title;
            XmlElement child = aXmlElement.getChild(titleKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.title);
            }
            this.title = property;
        }
        {
            String property = this.author;
            XmlElement child = aXmlElement.getChild(authorKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.author);
            }
            this.author = property;
        }
        {
            String property = this.subject;
            XmlElement child = aXmlElement.getChild(subjectKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.subject);
            }
            this.subject = property;
        }
        {
            String property = this.keywords;
            XmlElement child = aXmlElement.getChild(keywordsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.keywords);
            }
            this.keywords = property;
        }
        {
            boolean property = this.generateHeaderSeparator;
            XmlElement child = aXmlElement.getChild(generateHeaderSeparatorKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateHeaderSeparator);
            }
            this.generateHeaderSeparator = property;
        }
        {
            boolean property = this.generateFooterSeparator;
            XmlElement child = aXmlElement.getChild(generateFooterSeparatorKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateFooterSeparator);
            }
            this.generateFooterSeparator = property;
        }
        {
            byte property = this.shapeTypeStyle;
            XmlElement child = aXmlElement.getChild(shapeTypeStyleKey, 0);
            if (child != null) {
                // The shape type int is narrowed to byte.
                property = (byte)child.getIntAttribute("value", this.shapeTypeStyle);
            }
            this.shapeTypeStyle = property;
        }
        {
            boolean property = this.generateTableOfContents;
            XmlElement child = aXmlElement.getChild(generateTableOfContentsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateTableOfContents);
            }
            this.generateTableOfContents = property;
        }
        {
            boolean property = this.generateTableOfFigures;
            XmlElement child = aXmlElement.getChild(generateTableOfFiguresKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateTableOfFigures);
            }
            this.generateTableOfFigures = property;
        }
        {
            boolean property = this.generateUseCaseRanks;
            XmlElement child = aXmlElement.getChild(generateUseCaseRanksKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateUseCaseRanks);
            }
            this.generateUseCaseRanks = property;
        }
        {
            boolean property = this.detailChildren;
            XmlElement child = aXmlElement.getChild(detailChildrenKey, 0);
            if (child != null) {
                // Detail switches load like every other boolean, one lookup per key. A file that
                // lacks some of these keys leaves those switches at their current values while
                // loading the rest.
                property = child.getAttribute("value", this.detailChildren);
            }
            this.detailChildren = property;
        }
        {
            boolean property = this.detailChildrenDiagramBased;
            XmlElement child = aXmlElement.getChild(detailChildrenDiagramBasedKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailChildrenDiagramBased);
            }
            this.detailChildrenDiagramBased = property;
        }
        {
            boolean property = this.detailMembers;
            XmlElement child = aXmlElement.getChild(detailMembersKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailMembers);
            }
            this.detailMembers = property;
        }
        {
            boolean property = this.detailDiagrams;
            XmlElement child = aXmlElement.getChild(detailDiagramsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailDiagrams);
            }
            this.detailDiagrams = property;
        }
        {
            boolean property = this.detailDocumentation;
            XmlElement child = aXmlElement.getChild(detailDocumentationKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailDocumentation);
            }
            this.detailDocumentation = property;
        }
        {
            boolean property = this.detailProperties;
            XmlElement child = aXmlElement.getChild(detailPropertiesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailProperties);
            }
            this.detailProperties = property;
        }
        {
            boolean property = this.detailPmProperties;
            XmlElement child = aXmlElement.getChild(detailPmPropertiesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailPmProperties);
            }
            this.detailPmProperties = property;
        }
        {
            boolean property = this.detailRelationships;
            XmlElement child = aXmlElement.getChild(detailRelationshipsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailRelationships);
            }
            this.detailRelationships = property;
        }
        {
            boolean property = this.detailReferences;
            XmlElement child = aXmlElement.getChild(detailReferencesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailReferences);
            }
            this.detailReferences = property;
        }
        {
            boolean property = this.detailReferencesDocumentation;
            XmlElement child = aXmlElement.getChild(detailReferencesDocumentationKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailReferencesDocumentation);
            }
            this.detailReferencesDocumentation = property;
        }
        {
            boolean property = this.detailSubDiagrams;
            XmlElement child = aXmlElement.getChild(detailSubDiagramsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailSubDiagrams);
            }
            this.detailSubDiagrams = property;
        }
        {
            boolean property = this.detailTaggedValues;
            XmlElement child = aXmlElement.getChild(detailTaggedValuesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailTaggedValues);
            }
            this.detailTaggedValues = property;
        }
        {
            boolean property = this.detailComments;
            XmlElement child = aXmlElement.getChild(detailCommentsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailComments);
            }
            this.detailComments = property;
        }
        {
            boolean property = this.detailUseCaseDetails;
            XmlElement child = aXmlElement.getChild(detailUseCaseDetailsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailUseCaseDetails);
            }
            this.detailUseCaseDetails = property;
        }
        {
            boolean property = this.detailOrmClassDetails;
            XmlElement child = aXmlElement.getChild(detailOrmClassDetailsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailOrmClassDetails);
            }
            this.detailOrmClassDetails = property;
        }
        {
            boolean property = this.detailERDColumnDetails;
            XmlElement child = aXmlElement.getChild(detailERDColumnDetailsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailERDColumnDetails);
            }
            this.detailERDColumnDetails = property;
        }
        {
            boolean property = this.detailERDEntityRecords;
            XmlElement child = aXmlElement.getChild(detailERDEntityRecordsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailERDEntityRecords);
            }
            this.detailERDEntityRecords = property;
        }
        {
            boolean property = this.detailModelQualityProperties;
            XmlElement child = aXmlElement.getChild(detailModelQualityPropertiesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.detailModelQualityProperties);
            }
            this.detailModelQualityProperties = property;
        }
        {
            byte property = this.sortType;
            XmlElement child = aXmlElement.getChild(sortTypeKey, 0);
            if (child != null) {
                // The sort type int is narrowed to byte without the sortChoice check.
                property = (byte)child.getIntAttribute("value", this.sortType);
            }
            this.sortType = property;
        }
        {
            boolean property = this.generateDiagramProperties;
            XmlElement child = aXmlElement.getChild(generateDiagramPropertiesKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateDiagramProperties);
            }
            this.generateDiagramProperties = property;
        }
        {
            boolean property = this.generateDiagramSummary;
            XmlElement child = aXmlElement.getChild(generateDiagramSummaryKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.generateDiagramSummary);
            }
            this.generateDiagramSummary = property;
        }
        {
            boolean property = this.skipHeadingForEmptyModelSection;
            XmlElement child = aXmlElement.getChild(skipHeadingForEmptyModelSectionKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.skipHeadingForEmptyModelSection);
            }
            this.skipHeadingForEmptyModelSection = property;
        }
        {
            boolean property = this.convertMultilineModelHeadingToSingleLine;
            XmlElement child = aXmlElement.getChild(convertMultilineModelHeadingToSingleLineKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.convertMultilineModelHeadingToSingleLine);
            }
            this.convertMultilineModelHeadingToSingleLine = property;
        }
        {
            boolean property = this.suppressDetailsIfDuplicated;
            XmlElement child = aXmlElement.getChild(suppressDetailsIfDuplicatedKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.suppressDetailsIfDuplicated);
            }
            this.suppressDetailsIfDuplicated = property;
        }
        {
            byte property = this.rtfContentAppearence;
            XmlElement child = aXmlElement.getChild(rtfContentAppearenceKey, 0);
            if (child != null) {
                // The RTF appearance int is narrowed to byte without the rtfChoice check.
                property = (byte)child.getIntAttribute("value", this.rtfContentAppearence);
            }
            this.rtfContentAppearence = property;
        }
        {
            boolean property = this.convertTagsToHtmlTags;
            // The lookup uses the same HTML-capitalised key that writeTo used, so the element name
            // matches.
            XmlElement child = aXmlElement.getChild(convertTagsToHTMLTagsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.convertTagsToHtmlTags);
            }
            this.convertTagsToHtmlTags = property;
        }
        {
            boolean property = this.suppressElementWithBlankDocInSummaryTable;
            XmlElement child = aXmlElement.getChild(suppressElementWithBlankDocInSummaryTableKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.suppressElementWithBlankDocInSummaryTable);
            }
            this.suppressElementWithBlankDocInSummaryTable = property;
        }
        {
            boolean property = this.suppressNonMasterViewElement;
            XmlElement child = aXmlElement.getChild(suppressNonMasterViewElementKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.suppressNonMasterViewElement);
            }
            this.suppressNonMasterViewElement = property;
        }
        {
            boolean property = this.includeSubDiagramDetails;
            XmlElement child = aXmlElement.getChild(includeSubDiagramDetailsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.includeSubDiagramDetails);
            }
            this.includeSubDiagramDetails = property;
        }
        {
            boolean property = this.includeExtraDetails;
            XmlElement child = aXmlElement.getChild(includeExtraDetailsKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.includeExtraDetails);
            }
            this.includeExtraDetails = property;
        }
        {
            boolean property = this.showMultilineModelName;
            XmlElement child = aXmlElement.getChild(showMultilineModelNameKey, 0);
            if (child != null) {
                property = child.getAttribute("value", this.showMultilineModelName);
            }
            this.showMultilineModelName = property;
        }
        {
            int property = this.diagramTitleStyle;
            XmlElement child = aXmlElement.getChild(diagramTitleStyleKey, 0);
            if (child != null) {
                // int-coded settings are read without narrowing, so a stored 2 loads as 2 even
                // though setDiagramTitleStyle would log it.
                property = child.getIntAttribute("value", this.diagramTitleStyle);
            }
            this.diagramTitleStyle = property;
        }
        {
            int property = this.detailCommentsSortByDateTime;
            XmlElement child = aXmlElement.getChild(detailCommentsSortByDateTimeKey, 0);
            if (child != null) {
                // Last block. A missing DetailCommentsSortByDateTime element leaves this field as
                // it was, even when a DetailComments element was found and loaded.
                property = child.getIntAttribute("value", this.detailCommentsSortByDateTime);
            }
            this.detailCommentsSortByDateTime = property;
        }
    }

}
