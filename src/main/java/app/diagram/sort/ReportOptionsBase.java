/*
 * Holds the settings of one report on top of what ReportConfig keeps, and exposes them under many
 * names. Most accessors in the lower part read or write one of a small set of fields or
 * ReportFlags bits, so several names share one value. Writing through any one setter changes every
 * accessor mapped to the same field; for example, setCoverPageLogoImageWidth and setMarginBottom2
 * write the same int. Subclasses supply loading and saving through the abstract load,
 * loadFromHandle, loadFromFile, save and saveToHandle. Text styles are copied per instance from
 * static defaults.
 */
package app.diagram.sort;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.File;

import pdf.config.PageSizeRegistry;
import pdf.config.ReportConfig;
import app.report.util.ReportFonts;
import app.preferences.ReportPreferences3;
import app.project.Project2;
import app.xml.XmlElement;

public abstract class ReportOptionsBase extends ReportConfig {

	public static final String DEFAULT_HEADER = "";

	public static final String DEFAULT_FOOTER = "";

	public static final String DEFAULT_PREFIX = "";

	public static final String DEFAULT_SUFFIX = "";

	public static final String DEFAULT_SEPARATOR = "";

	public static final String DEFAULT_CAPTION = "";

	public static final String DEFAULT_NOTE = "";

	public static final String[] DEFAULT_NAMES = new String[0];

	public static final boolean SHOW_TITLE = true;

	public static final boolean SHOW_HEADER = true;

	public static final boolean SHOW_FOOTER = true;

	public static final boolean SHOW_PAGE_NUMBERS = true;

	public static final boolean SHOW_DATE = true;

	public static final boolean SHOW_AUTHOR = true;

	public static final boolean SHOW_LOGO = true;

	public static final boolean SHOW_LEGEND = true;

	/**
	 * The ids are not in declaration order: CODE is 13 and LIST is 14, although LIST is declared
	 * first. Compare them by value.
	 */
	public static final short STYLE_ID_TITLE = 1;

	public static final short STYLE_ID_HEADING = 2;

	public static final short STYLE_ID_BODY = 3;

	public static final short STYLE_ID_TABLE = 11;

	public static final short STYLE_ID_CAPTION = 12;

	public static final short STYLE_ID_LIST = 14;

	public static final short STYLE_ID_CODE = 13;

	public static final short STYLE_ID_QUOTE = 15;

	public static final short STYLE_ID_NOTE = 16;

	/**
	 * The same codes 0, 1 and 2 that WordReportOptions keeps for header and footer block
	 * alignment.
	 */
	public static final int ALIGN_LEFT = 0;

	public static final int ALIGN_CENTER2 = 1;

	public static final int ALIGN_RIGHT = 2;

	/**
	 * The initial value of displayMode; setDisplayMode can replace it with any of the three
	 * NameDisplayMode constants.
	 */
	public static final NameDisplayMode DEFAULT_HEADING_MODE = NameDisplayMode.TypeAndName;

	public static final boolean SHOW_HEADINGS = true;

	public static final boolean SHOW_TOC = true;

	public static final boolean SHOW_INDEX = true;

	public static final boolean SHOW_BORDERS = true;

	public static final short DEFAULT_DEPTH = 1;

	public static final boolean SHOW_SUMMARY = true;

	public static final boolean SHOW_NOTES = true;

	public static final short DEFAULT_LINE_SPACING = 11;

	public static final boolean INCLUDE_IMAGES = false;

	public static final boolean INCLUDE_LINKS = false;

	public static final boolean INCLUDE_CODE = false;

	public static final boolean SHOW_PAGE_BREAKS = true;

	public static final String DEFAULT_LABEL_ONE = "";

	public static final String DEFAULT_LABEL_TWO = "";

	public static final String DEFAULT_LABEL_THREE = "";

	public static final String DEFAULT_LABEL_FOUR = "";

	public static final int DEFAULT_START_INDEX = 0;

	public static final int DEFAULT_STEP = 1;

	public static final int DEFAULT_MIN_LEVEL = 1;

	public static final int DEFAULT_MAX_LEVEL = 1;

	public static final boolean SHOW_CHART = true;

	public static final boolean INCLUDE_NOTES = false;

	public static final boolean INCLUDE_TABLES = false;

	public static final boolean INCLUDE_FIGURES = false;

	public static final boolean KEEP_LAYOUT = true;

	public static final boolean INCLUDE_FOOTNOTES = false;

	public static final boolean INCLUDE_APPENDIX = false;

	/**
	 * These reserved keys can sit in the selected-names array next to real diagram ids, so code
	 * that walks the selection must tell the two kinds apart.
	 */
	public static final String USE_CASE_SCHEDULING_KEY = "_use_case_scheduling";

	public static final String USE_CASE_RANKS_KEY = "_use_case_ranks";

	public static final String STEREOTYPES_KEY = "_stereotypes";

	public static final String STORYBOARDS_KEY = "_storyboards";

	public static final String ACTOR_GRID_DIAGRAM_KEY = "_actorGridDiagram";

	public static final String USE_CASE_GRID_DIAGRAM_KEY = "_useCaseGridDiagram";

	public static final String REQUIREMENT_GRID_DIAGRAM_KEY = "_requirementGridDiagram";

	public static final String GLOSSARY_GRID_DIAGRAM_KEY = "_glossaryGridDiagram";

	private static final boolean USE_DEFAULT_HEADERS = true;

	private static final boolean USE_DEFAULT_FOOTERS = true;

	private static final boolean USE_DEFAULT_FONTS = true;

	private static final boolean USE_DEFAULT_COLORS = true;

	/**
	 * These defaults are shared static instances; each option object starts from its own style
	 * copied from these, so changes made through a returned style stay with that object.
	 */
	private static final TextStyle2 DEFAULT_PRIMARY_STYLE = new TextStyle2(0);

	/**
	 * The int passed to each default is its alignment: the primary, header and note defaults use
	 * 0, 1 and 2 in the same pattern as primary, secondary and tertiary.
	 */
	private static final TextStyle2 DEFAULT_SECONDARY_STYLE = new TextStyle2(1);

	private static final TextStyle2 DEFAULT_TERTIARY_STYLE = new TextStyle2(2);

	private static final TextStyle2 DEFAULT_HEADER_STYLE = new TextStyle2(0);

	private static final TextStyle2 DEFAULT_FOOTER_STYLE = new TextStyle2(1);

	private static final TextStyle2 DEFAULT_NOTE_STYLE = new TextStyle2(2);

	public static final boolean SHOW_SECTION = true;

	public static final int DEFAULT_MODE_FIRST = 0;

	public static final int DEFAULT_MODE_SECOND = 1;

	public static final int DEFAULT_MODE_THIRD = 0;

	/**
	 * Each argument sets one property of a new TextStyle2, and each call returns a new object. The
	 * last argument becomes text(), which is the property isShowHeader and isShowFooter test for
	 * non-empty content.
	 */
	protected TextStyle2 createStyle(int alignment, Color color, int fontSize, String fontName, String labelText, String labelTextLayout) {
		TextStyle2 style = new TextStyle2(alignment);
		style.color(color);
		style.fontSize(fontSize);
		style.fontName(fontName);
		style.labelText(labelText);
		style.text(labelTextLayout);
		return style;
	}

	private boolean enabled = true;

	private boolean numbered = true;

	private boolean italic = true;

	private boolean linked = true;

	private short headingLevel = DEFAULT_DEPTH;

	private boolean showSubtitles = SHOW_TITLE;

	private boolean showTitles = SHOW_TITLE;

	private boolean showFooters = SHOW_FOOTER;

	private boolean showHeaders = SHOW_FOOTER;

	private TextStyle2 titleStyle = DEFAULT_PRIMARY_STYLE.copy();

	private TextStyle2 headingStyle = DEFAULT_SECONDARY_STYLE.copy();

	private TextStyle2 bodyStyle = DEFAULT_TERTIARY_STYLE.copy();

	private TextStyle2 footerStyle = DEFAULT_HEADER_STYLE.copy();

	private TextStyle2 headerStyle = DEFAULT_FOOTER_STYLE.copy();

	private TextStyle2 captionStyle = DEFAULT_NOTE_STYLE.copy();

	private boolean dated = true;

	private String headerText = DEFAULT_HEADER;

	/**
	 * These two ints also carry the cover-page logo size. setCoverPageLogoImageWidth writes
	 * marginBottom2 and setCoverPageLogoImageHeight writes marginTop2, and the matching getters
	 * read them back.
	 */
	private int marginBottom2;

	private int marginTop2;

	private String title2 = DEFAULT_HEADER;

	private String subtitle = DEFAULT_HEADER;

	private String footerText2 = DEFAULT_FOOTER;

	/**
	 * startPage, spacing, columnCount and tocDepth also hold the cover-page alignments of the
	 * logo, title, organization and author. The setters in this class and in WordReportOptions
	 * write them under those names.
	 */
	private int startPage = 0;

	private int spacing = 1;

	private int columnCount = 1;

	private int tocDepth = 1;

	private boolean indexed = true;

	private boolean pageNumbered = true;

	/**
	 * Many detail accessors below read bits of this one object. setLayout replaces it outright,
	 * and readers pick up the new flags on their next call.
	 */
	private ReportFlags layout = new ReportFlags();

	private boolean autoSize = true;

	private boolean stripped = false;

	private boolean keepBreaks = false;

	private boolean keepNotes = false;

	private boolean wrapText = true;

	private NameDisplayMode displayMode = DEFAULT_HEADING_MODE;

	private boolean hyperlinks = false;

	private boolean landscape = false;

	private boolean printBorders = false;

	private boolean compact = false;

	private boolean ignoreErrors = false;

	public static final int DEFAULT_SCALE_VALUE = 2;

	/**
	 * Starts at DEFAULT_SCALE_VALUE, 2. The same int is returned as the text format, documentation
	 * mode, output format, version and RTF content appearance.
	 */
	private int scale = DEFAULT_SCALE_VALUE;

	/**
	 * Starts from SHOW_TITLE, true. getLayoutSettings also reads this flag.
	 */
	private boolean showNotesFlag = SHOW_TITLE;

	private int indent = 0;

	private String author = "";

	private String subject = "";

	private String keywords = "";

	private String infoHeader = "";

	private String infoHeaderContent = "";

	/**
	 * enabled is also read as isShowImage, getImageSettings and, in WordReportOptions,
	 * isShowModelsLink, so one switch drives all of them.
	 */
	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Each style getter returns the instance's own TextStyle2, not a copy. Setting text on the
	 * returned title, heading or body style is what makes isShowHeader true.
	 */
	public TextStyle2 getHeaderStyle() {
		return headerStyle;
	}

	public void setHeaderStyle(TextStyle2 headerStyle) {
		this.headerStyle = headerStyle;
	}

	public TextStyle2 getFooterStyle() {
		return footerStyle;
	}

	public void setFooterStyle(TextStyle2 footerStyle) {
		this.footerStyle = footerStyle;
	}

	public TextStyle2 getCaptionStyle() {
		return captionStyle;
	}

	public void setCaptionStyle(TextStyle2 captionStyle) {
		this.captionStyle = captionStyle;
	}

	public TextStyle2 getHeadingStyle() {
		return headingStyle;
	}

	public void setHeadingStyle(TextStyle2 headingStyle) {
		this.headingStyle = headingStyle;
	}

	public TextStyle2 getTitleStyle() {
		return titleStyle;
	}

	public void setTitleStyle(TextStyle2 titleStyle) {
		this.titleStyle = titleStyle;
	}

	public TextStyle2 getBodyStyle() {
		return bodyStyle;
	}

	public void setBodyStyle(TextStyle2 bodyStyle) {
		this.bodyStyle = bodyStyle;
	}

	/**
	 * numbered also carries the stereotype chapter switch, which WordReportOptions reads and
	 * writes as isGenerateStereotype.
	 */
	public boolean getNumbered() {
		return numbered;
	}

	public void setNumbered(boolean numbered) {
		this.numbered = numbered;
	}

	private boolean dirty2 = false;

	/**
	 * getDirty reads what this setter stores; the flag starts as false.
	 */
	public void setDirty2(boolean dirty) {
		this.dirty2 = dirty;
	}

	public boolean getDirty() {
		return dirty2;
	}

	/**
	 * True when at least one of the three styles has non-empty text; a null style or null text
	 * counts as empty. For example, if only bodyStyle.text() is "x", the result is true.
	 */
	@Override
	public boolean isShowHeader() {
		boolean flag1 = titleStyle != null && titleStyle.text() != null&& titleStyle.text().length() > 0;
		boolean flag2 = headingStyle != null && headingStyle.text() != null&& headingStyle.text().length() > 0;
		boolean flag3 = bodyStyle != null && bodyStyle.text() != null && bodyStyle.text().length() > 0;
		return flag1 || flag2 || flag3;
	}

	/**
	 * Tests the footer, header and caption styles in the same way as isShowHeader, so any one of
	 * them with non-empty text makes the result true.
	 */
	@Override
	public boolean isShowFooter() {
		boolean flag1 = footerStyle != null && footerStyle.text() != null&& footerStyle.text().length() > 0;
		boolean flag2 = headerStyle != null && headerStyle.text() != null&& headerStyle.text().length() > 0;
		boolean flag3 = captionStyle != null && captionStyle.text() != null && captionStyle.text().length() > 0;
		return flag1 || flag2 || flag3;
	}

	/**
	 * linked and italic also hold the footer and header separator switches that WordReportOptions
	 * exposes as isShowFooterSeparator and isShowHeaderSeparator.
	 */
	public boolean getLinked() {
		return linked;
	}

	public void setLinked(boolean linked) {
		this.linked = linked;
	}

	public boolean getItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	/**
	 * footerText2, headerText, subtitle and title2 also hold the cover page's author name, logo
	 * path, organization name and report title.
	 */
	public String getFooterText2() {
		return footerText2;
	}

	public void setFooterText2(String footerText) {
		this.footerText2 = footerText;
	}

	public String getHeaderText() {
		return headerText;
	}

	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	/**
	 * dated also holds the generate-cover-page switch (setGenerateCoverPage and
	 * isGenerateCoverPage in WordReportOptions).
	 */
	public boolean isDated() {
		return dated;
	}

	public void setDated(boolean dated) {
		this.dated = dated;
	}

	/**
	 * headingLevel also stores the shape type style, which the WordReportOptions constructor casts
	 * to short from the preferences.
	 */
	public short getHeadingLevel() {
		return headingLevel;
	}

	public void setHeadingLevel(short headingLevel) {
		this.headingLevel = headingLevel;
	}

	/**
	 * pageNumbered holds the table-of-figures switch and indexed holds the table-of-contents
	 * switch.
	 */
	public boolean getPageNumbered() {
		return pageNumbered;
	}

	public void setPageNumbered(boolean pageNumbered) {
		this.pageNumbered = pageNumbered;
	}

	public boolean isIndexed() {
		return indexed;
	}

	public void setIndexed(boolean indexed) {
		this.indexed = indexed;
	}

	public abstract void loadFromHandle(XmlElement handle);

	/**
	 * WordReportOptions calls load from its constructor after copying preferences, so the values
	 * in the project's stored options replace those values.
	 */
	public abstract void load(Project2 parent);

	public abstract void loadFromFile(File file);

	/** Takes the options from the given options file, as a command-line export names it. */
	public void setProjectFile(File file) {
		loadFromFile(file);
	}

	public abstract void saveToHandle(XmlElement root);

	public ReportFlags getLayout() {
		return layout;
	}

	public void setLayout(ReportFlags layout) {
		// Replaces the whole flags object. A ModelOptions created earlier still sees the new
		// flags, because it reads the layout field at each call.
		this.layout = layout;
	}

	/**
	 * wrapText holds the diagram-properties switch and autoSize holds the diagram-summary switch.
	 */
	public boolean getWrapText() {
		return wrapText;
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}

	public boolean getAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	/**
	 * hyperlinks holds the skip-heading-for-empty-model-section option; the six aliases from
	 * isSkipEmptySections to isDescriptionIncluded all return it.
	 */
	public boolean getHyperlinks() {
		return hyperlinks;
	}

	public void setHyperlinks(boolean hyperlinks) {
		this.hyperlinks = hyperlinks;
	}

	public int getTocDepth() {
		return tocDepth;
	}

	public void setTocDepth(int tocDepth) {
		this.tocDepth = tocDepth;
	}

	public int getStartPage() {
		return startPage;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getSpacing() {
		return spacing;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public int getMarginTop2() {
		return marginTop2;
	}

	public void setMarginTop2(int marginTop) {
		this.marginTop2 = marginTop;
	}

	public int getMarginBottom2() {
		return marginBottom2;
	}

	public void setMarginBottom2(int marginBottom) {
		this.marginBottom2 = marginBottom;
	}

	/**
	 * landscape, printBorders and compact hold the convert-multiline-heading,
	 * show-multiline-model-name and suppress-details-if-duplicated options.
	 */
	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public boolean isPrintBorders() {
		return printBorders;
	}

	public void setPrintBorders(boolean printBorders) {
		this.printBorders = printBorders;
	}

	public boolean isCompact() {
		return compact;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	/** What joins the lines of a multi-line label when labels are put on one line (scale 2). */
	public String getSeparator() {
		return DEFAULT_SEPARATOR;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * Gives the size of the shared body font from ReportFonts, cast to int. WordReportOptions
	 * overrides this to return DEFAULT_ROW_LIMIT.
	 */
	public int getDocumentSize() {
		return (int) ReportFonts.getInstance().getBodyFont().getSize();
	}

	/**
	 * ignoreErrors holds the convert-tags-to-HTML-tags option. XmlEntityDecoder turns "&lt;" and
	 * "&gt;" back into brackets only while this is true.
	 */
	public boolean isIgnoreErrors() {
		return ignoreErrors;
	}

	public void setIgnoreErrors(boolean ignoreErrors) {
		this.ignoreErrors = ignoreErrors;
	}

	public abstract void save(Project2 document);

	/**
	 * stripped, keepBreaks and keepNotes hold the extra-details, suppress-blank-documentation and
	 * suppress-non-master-view options.
	 */
	public void setStripped(boolean stripped) {
		this.stripped = stripped;
	}

	public boolean isStripped() {
		return stripped;
	}

	public void setKeepBreaks(boolean keepBreaks) {
		this.keepBreaks = keepBreaks;
	}

	public boolean isKeepBreaks() {
		return keepBreaks;
	}

	public void setKeepNotes(boolean keepNotes) {
		this.keepNotes = keepNotes;
	}

	public boolean isKeepNotes() {
		return keepNotes;
	}

	/**
	 * The four title and header flags also decide the grid diagram chapters: glossary uses
	 * showHeaders, requirement uses showFooters, use case uses showTitles and actor uses
	 * showSubtitles.
	 */
	public boolean getShowHeaders() {
		return showHeaders;
	}

	public void setShowHeaders(boolean showHeaders) {
		this.showHeaders = showHeaders;
	}

	public boolean getShowFooters() {
		return showFooters;
	}

	public void setShowFooters(boolean showFooters) {
		this.showFooters = showFooters;
	}

	public boolean getShowTitles() {
		return showTitles;
	}

	public void setShowTitles(boolean showTitles) {
		this.showTitles = showTitles;
	}

	public boolean getShowSubtitles() {
		return showSubtitles;
	}

	public void setShowSubtitles(boolean showSubtitles) {
		this.showSubtitles = showSubtitles;
	}

	public boolean getShowNotes() {
		return showNotesFlag;
	}

	public void setShowNotes(boolean showNotes) {
		this.showNotesFlag = showNotes;
	}

	/**
	 * Maps an int code to the enum by comparing it with each constant's value. Any code that
	 * matches neither NameOnly nor TypeAndName, for example 7, becomes HeadingTypeAndName instead
	 * of raising an error.
	 */
	public void setDisplayMode(int newMode) {
		if (NameDisplayMode.NameOnly.value == newMode)
			displayMode = NameDisplayMode.NameOnly;
		else if (NameDisplayMode.TypeAndName.value == newMode)
			displayMode = NameDisplayMode.TypeAndName;
		else
			displayMode = NameDisplayMode.HeadingTypeAndName;
	}

	public NameDisplayMode getDisplayMode() {
		return displayMode;
	}

	public int getIndent() {
		return indent;
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	/**
	 * author, subject and keywords are what getDocInfoAuthor, getDocInfoSubject and
	 * getDocInfoKeywords return.
	 */
	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * The name and value of the custom entry that DiagramDocument.addMetadata adds to the PDF's
	 * document info.
	 */
	public String getHeaderName() {
		return infoHeader;
	}

	public void setInfoHeader(String infoHeader) {
		this.infoHeader = infoHeader;
	}

	public String getHeaderValue() {
		return infoHeaderContent;
	}

	public void setInfoHeaderContent(String infoHeaderContent) {
		this.infoHeaderContent = infoHeaderContent;
	}

	/**
	 * The ids of the diagrams chosen for the report: the selected names the options hold.
	 */
	public String[] getSelectedIds() {
		return getSelectedNames();
	}

	public String getReportTitle() {
		return getTitle();
	}

	/**
	 * The report's output file, as the report dialog and the PDF generator set it.
	 */
	private String outputPath = "";

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * Builds a new File from outputPath on each call, so the result follows later calls to
	 * setOutputPath or any alias of it.
	 */
	public File getOutputFile() {
		return new File(outputPath);
	}

	/**
	 * The report generator's name (ReportGeneratorFactory); the project report is the only one.
	 */
	public String getReportType() {
		return "Project Report";
	}

	/**
	 * The sections of the report, in order: diagram ids and the reserved keys of the generated
	 * chapters (USE_CASE_SCHEDULING_KEY, STEREOTYPES_KEY), as selected.
	 */
	public String[] getSectionNames() {
		return getSelectedNames();
	}

	public String[] getSections() {
		return getSelectedNames();
	}

	/**
	 * A public report is written without permission flags. No option sets them, and the report's
	 * second pass (the header and footer stamps) re-reads the first, which it can do only when
	 * the first carries none.
	 */
	public boolean isPublic() {
		return true;
	}

	public String getFontEncoding() {
		return getEncoding();
	}

	/**
	 * The width of ReportConfig's page rectangle, narrowed to float.
	 */
	public float getPageWidth() {
		return (float) getPageRect().getWidth();
	}

	/**
	 * "Skip heading for empty model section", as the option loaders set it (setHyperlinks): when it
	 * is off, the section builders write an element's heading before they know whether rows follow.
	 */
	public boolean isSkipEmptySections() {
		return getHyperlinks();
	}

	/**
	 * Like isSkipEmptySections, these names read the hyperlinks field and have no setters of their
	 * own; setHyperlinks or setSkipHeadingForEmptyModelSection changes all of them.
	 */
	public boolean isOmitEmptySections() {
		return getHyperlinks();
	}

	public boolean isShowEmpty() {
		return getHyperlinks();
	}

	public boolean isInline() {
		return getHyperlinks();
	}

	public boolean isHeaderDeferred() {
		return getHyperlinks();
	}

	public boolean isDescriptionIncluded() {
		return getHyperlinks();
	}

	/**
	 * How rich text (documentation) is written; 3 converts it from HTML. The option loaders keep it
	 * as the scale (the decoded RTF content appearance).
	 */
	public int getTextFormat() {
		return getScale();
	}

	public int getDocumentationMode() {
		return getScale();
	}

	public int getOutputFormat() {
		return getScale();
	}

	/** Reference links between the report's elements and diagrams (generate reference link). */
	private boolean generateReferenceLink = true;

	/**
	 * Read only through isTypeLinking; nothing else in this class reads this field.
	 */
	private boolean generateModelsAndDiagramsLink = true;

	/**
	 * Read by isShowUseCases, isGenerateUseCaseScheduling, isUseCaseScheduling and
	 * isUseCaseSchedulingEnabled, and written by setGenerateUseCaseScheduling and
	 * setUseCaseScheduling.
	 */
	private boolean generateUseCaseScheduling = true;

	public void setGenerateReferenceLink(boolean generateReferenceLink) {
		this.generateReferenceLink = generateReferenceLink;
	}

	public void setGenerateModelsAndDiagramsLink(boolean generateModelsAndDiagramsLink) {
		this.generateModelsAndDiagramsLink = generateModelsAndDiagramsLink;
	}

	public void setGenerateUseCaseScheduling(boolean generateUseCaseScheduling) {
		this.generateUseCaseScheduling = generateUseCaseScheduling;
	}

	public boolean isShowUseCases() {
		return generateUseCaseScheduling;
	}

	/**
	 * This method, the five after it and isShowReferencesLink all return generateReferenceLink, so
	 * setShowReferencesLink switches every one of them together.
	 */
	public boolean isLinksEnabled() {
		return generateReferenceLink;
	}

	public boolean isHyperlinked() {
		return generateReferenceLink;
	}

	public boolean isCreateLinks() {
		return generateReferenceLink;
	}

	public boolean isCrossLinking() {
		return generateReferenceLink;
	}

	public boolean isInternalLinks() {
		return generateReferenceLink;
	}

	public boolean isLinkingEnabled() {
		return generateReferenceLink;
	}

	public boolean isTypeLinking() {
		return generateModelsAndDiagramsLink;
	}

	/** The diagrams chosen for the report by name, as getSelectedNames. */
	public String[] getSelectedDiagramNames() {
		return getSelectedNames();
	}

	/** The report's output kind, as its generator gives it: 0 HTML, 1 PDF, 2 Word. */
	public int getOutputType() {
		// Checks HtmlReportOptions first and WordReportOptions second. Any other subclass falls
		// through to 1, so a new report type counts as PDF unless a case is added for it.
		return this instanceof HtmlReportOptions ? 0 : this instanceof WordReportOptions ? 2 : 1;
	}

	/** The export storage's first flag (PdfProjectStorage's include-hidden): whether diagram images are shown. */
	public boolean getImageSettings() {
		return isShowImage();
	}

	/** The export storage's second flag (PdfProjectStorage's include-notes): whether notes are shown. */
	public boolean getLayoutSettings() {
		return getShowNotes();
	}

	/** Diagram images in the report (generate diagrams, setEnabled). */
	public boolean isShowImage() {
		return getEnabled();
	}

	/**
	 * The content options the section builders ask under several names: each reads the detail flag
	 * the option loaders store (ReportFlags holds them, see PdfReportOptions).
	 */
	public ReportOptionsBase getFeatures() {
		return this;
	}

	/**
	 * Each of these views returns this same object, so anything read through them is a live value
	 * and never a snapshot.
	 */
	public ReportOptionsBase getContentOptions() {
		return this;
	}

	public ReportOptionsBase getSectionOptions() {
		return this;
	}

	public ReportOptionsBase getContentFilter() {
		return this;
	}

	public ReportOptionsBase getSectionFilter() {
		return this;
	}

	public ReportOptionsBase getPdfOptions() {
		return this;
	}

	public ReportOptionsBase getDiagramOptions() {
		return this;
	}

	public ReportOptionsBase getReportOptions() {
		return this;
	}

	public ReportOptionsBase getSettings() {
		return this;
	}

	public ReportOptionsBase getContentSettings() {
		return this;
	}

	/** The model details of the HTML report's element sections (extra details). */
	public boolean isShowModelDetails() {
		return isModelDetailsIncluded();
	}

	public boolean showModelDetails() {
		return isModelDetailsIncluded();
	}

	public boolean isModelSupported() {
		return isModelDetailsIncluded();
	}

	public boolean isShowCrcDetails() {
		return isModelDetailsIncluded();
	}

	public boolean isShowChildren() {
		return isChildModelsIncluded();
	}

	public boolean isDiagramElementsEnabled() {
		return isShowContainedElements();
	}

	public boolean showComments() {
		return isCommentsIncluded();
	}

	/**
	 * Resolves in two steps: isShowProperties calls isPropertiesEnabled, which reads the
	 * showFileName bit of layout.
	 */
	public boolean isShowProperties() {
		return isPropertiesEnabled();
	}

	/** The property rows of an element section (detail properties). */
	public boolean isEnabled() {
		return isPropertiesEnabled();
	}

	/** The column details of the database sections (ERD column details). */
	public boolean showDatabaseDetails() {
		return layout.showTime();
	}

	public boolean isSupported() {
		return isModelDetailsIncluded();
	}

	public boolean isAttributeEnabled() {
		return isShowAttributes();
	}

	/** Slots, template parameters, triggers and variables (detail members). */
	public boolean supportsModelStructure() {
		return isShowAttributes();
	}

	public boolean supportsTaggedValues() {
		return isTaggedValuesEnabled();
	}

	/**
	 * Relationships read the showPageCount bit and references read the showTeamworkRevision bit,
	 * so the two can be switched separately.
	 */
	public boolean isShowRelationships() {
		return isRelationships();
	}

	public boolean isShowOperations() {
		return isOperationsEnabled();
	}

	public boolean isShowReferences() {
		return isReferences();
	}

	public boolean supportsSubDiagrams() {
		return isSubDiagramsEnabled();
	}

	public boolean supportsUseCases() {
		return includeUseCaseDescriptions();
	}

	/** BPMN 2.0 elements: the edition's BPMN feature. */
	public boolean isBpmnEnabled() {
		return app.config2.PlatformFlags.bpmnEnabled;
	}

	/** The report's text kind, as getScale gives it (3: plain text, else rich text). */
	public int getVersion() {
		return getScale();
	}

	/** Whether stereotype names are written as links to their pages (generate reference links). */
	public boolean getStereotypeLookup() {
		return isLinksEnabled();
	}

	/**
	 * Like getStereotypeLookup, these four return generateReferenceLink through isLinksEnabled.
	 */
	public boolean getStereotypeOptions() {
		return isLinksEnabled();
	}

	public boolean getStereotypes() {
		return isLinksEnabled();
	}

	public boolean getProfile() {
		return isLinksEnabled();
	}

	public boolean getHtmlContext() {
		return isLinksEnabled();
	}

	/** Extra details (include extra details, setStripped). */
	public boolean isDetailEnabled() {
		return isStripped();
	}

	public boolean isDetailed() {
		return isStripped();
	}

	/**
	 * Reads the stripped field. isShowModelDetails, showModelDetails, isModelSupported,
	 * isShowCrcDetails and isSupported all reach it through this method.
	 */
	public boolean isModelDetailsIncluded() {
		return isStripped();
	}

	/** Children (detail children). */
	public boolean isChildModelsIncluded() {
		return layout.showHeader();
	}

	public boolean isChildrenEnabled() {
		return layout.showHeader();
	}

	public boolean isShowContainedElements() {
		return layout.showHeader();
	}

	public boolean includeContainedElements() {
		return layout.showHeader();
	}

	/** Comments (detail comments). */
	public boolean isCommentsIncluded() {
		return layout.showPageNumbers();
	}

	/** Members: attributes, operations, ports, slots, template parameters (detail members). */
	public boolean isAttributesEnabled() {
		return layout.showDate();
	}

	public boolean isShowAttributes() {
		return layout.showDate();
	}

	public boolean isAttributesIncluded() {
		return layout.showDate();
	}

	public boolean isOperationsEnabled() {
		return layout.showDate();
	}

	public boolean isPortsEnabled() {
		return layout.showDate();
	}

	public boolean isStructureEnabled() {
		return layout.showDate();
	}

	public boolean isResidentComponentsEnabled() {
		return layout.showDate();
	}

	public boolean isClassifiersEnabled() {
		return layout.showDate();
	}

	/** Properties (detail properties). */
	public boolean isPropertiesEnabled() {
		return layout.showFileName();
	}

	public boolean isPropertiesIncluded() {
		return layout.showFileName();
	}

	public boolean includeModelProperties() {
		return layout.showFileName();
	}

	/** References and relationships (detail references, detail relationships). */
	public boolean isReferences() {
		return layout.showTeamworkRevision();
	}

	public boolean isRelationships() {
		return layout.showPageCount();
	}

	/** Sub-diagrams, tagged values, use case details. */
	public boolean isSubDiagramsEnabled() {
		return layout.showTableOfContents();
	}

	public boolean isTaggedValuesEnabled() {
		return layout.showLegend();
	}

	public boolean includeUseCaseDescriptions() {
		return layout.showCoverPage();
	}

	/**
	 * The model options of the state, interaction and database sections: extra details, ERD column
	 * details (indexes) and children (nested nodes and artifacts).
	 */
	public ModelOptions getModelOptions() {
		// Returns a new inner object on each call. It holds no state of its own and reads the
		// outer options whenever it is asked.
		return new ModelOptions();
	}

	public class ModelOptions {
		public boolean isEnabled() {
			return isStripped();
		}

		/**
		 * Reads the same showTime bit as showDatabaseDetails, so ERD column details and indexes
		 * switch on and off together.
		 */
		public boolean isIndexed() {
			return layout.showTime();
		}

		/**
		 * Reads the same showHeader bit as isChildModelsIncluded and isShowContainedElements.
		 */
		public boolean isNested() {
			return layout.showHeader();
		}
	}

	// The report options dialog and its loaders (report.options.ReportOptions, PdfGenerator, the
	// settings manager) call the options below; where a loader stores the same value under another
	// name, the accessor reads that one.

	private boolean showDiagram = true;

	/**
	 * Starts true; setGenerateUseCaseRanks and setUseCaseRanks write it.
	 */
	private boolean generateUseCaseRanks = true;

	/**
	 * template starts as null. WordReportOptions keeps a separate templateName with its own
	 * accessors.
	 */
	private String template;

	private boolean graphicsAntiAliasing = true;

	private boolean textAntiAliasing = true;

	/**
	 * Starts from getDefaultDiagramImageType, which returns
	 * ReportPreferences3.GENERATE_DIAGRAM_IMAGE_TYPE_DEFAULT unless a subclass overrides it.
	 */
	private int diagramImageType = getDefaultDiagramImageType();

	private boolean showIndicatorsOnShapes;

	private String language;

	/**
	 * All four font files stay null until setFontFiles sets them together in one call.
	 */
	private File fontFile;

	private File boldFontFile;

	private File italicFontFile;

	private File boldItalicFontFile;

	/**
	 * portrait starts true; setPortrait is its only writer here.
	 */
	private boolean portrait = true;

	private boolean launchViewer = true;

	private boolean allowModify;

	/**
	 * Final, so it is never replaced. getWatermarkOptions hands out this one object, and any
	 * change made on it changes these options.
	 */
	private final TextStyle watermark = new TextStyle();

	/**
	 * The PDF, HTML and plain destination-location names all read and write outputPath.
	 */
	public String getDestinationLocationPdf() {
		return getOutputPath();
	}

	public void setDestinationLocationPdf(String path) {
		setOutputPath(path);
	}

	public boolean isShowDiagram() {
		return showDiagram;
	}

	public void setShowDiagram(boolean showDiagram) {
		this.showDiagram = showDiagram;
	}

	public boolean isShowReferencesLink() {
		return generateReferenceLink;
	}

	public void setShowReferencesLink(boolean show) {
		setGenerateReferenceLink(show);
	}

	public boolean isGenerateUseCaseScheduling() {
		return generateUseCaseScheduling;
	}

	public boolean isGenerateUseCaseRanks() {
		return generateUseCaseRanks;
	}

	public void setGenerateUseCaseRanks(boolean generateUseCaseRanks) {
		this.generateUseCaseRanks = generateUseCaseRanks;
	}

	/** The grid diagram chapters, kept as the option loaders set them (see PdfReportOptions). */
	public boolean isGenerateActorGridDiagram() {
		return getShowSubtitles();
	}

	public boolean isGenerateUseCaseGridDiagram() {
		return getShowTitles();
	}

	public boolean isGenerateRequirementGridDiagram() {
		return getShowFooters();
	}

	public boolean isGenerateGlossaryGridDiagram() {
		return getShowHeaders();
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public boolean isGraphicsAntiAliasing() {
		return graphicsAntiAliasing;
	}

	public void setGraphicsAntiAliasing(boolean graphicsAntiAliasing) {
		this.graphicsAntiAliasing = graphicsAntiAliasing;
	}

	public boolean isTextAntiAliasing() {
		return textAntiAliasing;
	}

	public void setTextAntiAliasing(boolean textAntiAliasing) {
		this.textAntiAliasing = textAntiAliasing;
	}

	public int getDiagramImageType() {
		return diagramImageType;
	}

	public void setDiagramImageType(int diagramImageType) {
		this.diagramImageType = diagramImageType;
	}

	public int getDefaultDiagramImageType() {
		return ReportPreferences3.GENERATE_DIAGRAM_IMAGE_TYPE_DEFAULT;
	}

	public boolean isShowIndicatorsOnShapes() {
		return showIndicatorsOnShapes;
	}

	public void setShowIndicatorsOnShapes(boolean showIndicatorsOnShapes) {
		this.showIndicatorsOnShapes = showIndicatorsOnShapes;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public File getFontFile() {
		return fontFile;
	}

	public File getBoldFontFile() {
		return boldFontFile;
	}

	public File getItalicFontFile() {
		return italicFontFile;
	}

	public File getBoldItalicFontFile() {
		return boldItalicFontFile;
	}

	/**
	 * The only writer of the four font files. Each argument is stored as given, null included.
	 */
	public void setFontFiles(File font, File bold, File italic, File boldItalic) {
		this.fontFile = font;
		this.boldFontFile = bold;
		this.italicFontFile = italic;
		this.boldItalicFontFile = boldItalic;
	}

	public boolean isPortrait() {
		return portrait;
	}

	public void setPortrait(boolean portrait) {
		this.portrait = portrait;
	}

	public boolean getLaunchViewer() {
		return launchViewer;
	}

	public void setLaunchViewer(boolean launchViewer) {
		this.launchViewer = launchViewer;
	}

	/**
	 * The same launchViewer field that getLaunchViewer, isLaunchViewer, isAutoOpen and
	 * WordReportOptions.shouldOpen return.
	 */
	public boolean isOpenAfterGeneration() {
		return launchViewer;
	}

	/** The cover page, as the option loaders keep it: logo file, logo size and alignments. */
	public void setCoverPageLogoFile(String file) {
		setHeaderText(file);
	}

	public void setCoverPageLogoImageWidth(int width) {
		setMarginBottom2(width);
	}

	public void setCoverPageLogoImageHeight(int height) {
		setMarginTop2(height);
	}

	/**
	 * The byte widens to int without change. For example, 2 stored here in startPage reads back as
	 * 2 from getCoverPageLogoNameAlignment.
	 */
	public void setLogoAlignment(byte alignment) {
		setStartPage(alignment);
	}

	public void setTitleAlignment(byte alignment) {
		setSpacing(alignment);
	}

	public void setOrganizationAlignment(byte alignment) {
		setColumnCount(alignment);
	}

	/** The PDF document information. */
	public String getDocInfoTitle() {
		return getTitle();
	}

	/**
	 * Writes ReportConfig's title, which getDocInfoTitle and getReportTitle both read.
	 */
	public void setDocInfoTitle(String title) {
		setTitle(title);
	}

	public String getDocInfoAuthor() {
		return getAuthor();
	}

	public void setDocInfoAuthor(String author) {
		setAuthor(author);
	}

	public String getDocInfoSubject() {
		return getSubject();
	}

	public void setDocInfoSubject(String subject) {
		setSubject(subject);
	}

	public String getDocInfoKeywords() {
		return getKeywords();
	}

	public void setDocInfoKeywords(String keywords) {
		setKeywords(keywords);
	}

	public String getDocInfoInfoheader() {
		return getHeaderName();
	}

	public void setDocInfoInfoheader(String header) {
		setInfoHeader(header);
	}

	public String getDocInfoInfoheaderContent() {
		return getHeaderValue();
	}

	public void setDocInfoInfoheaderContent(String content) {
		setInfoHeaderContent(content);
	}

	/**
	 * Starts false. Both setDocInfoIsAllowModify and setAllowModify write it.
	 */
	public boolean getDocInfoIsAllowModify() {
		return allowModify;
	}

	public void setDocInfoIsAllowModify(boolean allowModify) {
		this.allowModify = allowModify;
	}

	public void setAllowModify(boolean allowModify) {
		this.allowModify = allowModify;
	}

	/** The diagrams chosen for the report, as the Word options file reads them back. */
	public void setDiagramNames(String[] names) {
		setSelectedNames(names);
	}

	/** The diagrams (and reserved chapter keys) selected for the report. */
	public String[] getDiagrams() {
		return getSelectedNames();
	}

	/**
	 * Every diagram-list accessor here reads the one selected-names array that this method,
	 * setDiagramNames and ReportConfig's setter write. That includes getSelectedIds,
	 * getSectionNames, getSections, getSelectedDiagramNames, getDiagrams and getDiagramKeys.
	 */
	public void setDiagrams(String[] diagrams) {
		setSelectedNames(diagrams);
	}

	public TextStyle getWatermarkOptions() {
		return watermark;
	}

	/**
	 * Looks the page size up through ReportConfig.findPageRect.
	 */
	public Rectangle getPageBounds(String pageSize) {
		return findPageRect(pageSize);
	}

	/** The page image drawn behind each page (the licence manager's watermark, or none). */
	public void setImage(Image image) {
		setLogoImage(image);
	}

	public String[] getExcludedIds() {
		return getExcludedNames();
	}

	/**
	 * True only when an excluded-names array exists and has at least one entry; a null array and
	 * an empty one both give false.
	 */
	public boolean isExcludeEnabled() {
		String[] excluded = getExcludedNames();
		return excluded != null && excluded.length > 0;
	}

	private boolean allowPrint = true;

	private boolean allowCopy = true;

	/**
	 * allowPrint and allowCopy both start true and change only through their setters.
	 */
	public boolean isAllowPrint() {
		return allowPrint;
	}

	public void setAllowPrint(boolean allowPrint) {
		this.allowPrint = allowPrint;
	}

	public boolean isAllowCopy() {
		return allowCopy;
	}

	public void setAllowCopy(boolean allowCopy) {
		this.allowCopy = allowCopy;
	}

	/** How diagrams are rendered into the report; each report type gives its own. */
	public int getRenderMode() {
		return 0;
	}

	public static final boolean DEFAULT_TEXT_ANTIALIASING = true;

	/** The HTML report options' names (report.config.ReportOptions), read from the same fields. */
	public String getDestinationLocationHtml() {
		return getOutputPath();
	}

	public void setDestinationLocationHtml(String path) {
		setOutputPath(path);
	}

	public void setUseCaseScheduling(boolean value) {
		setGenerateUseCaseScheduling(value);
	}

	public void setUseCaseRanks(boolean value) {
		setGenerateUseCaseRanks(value);
	}

	/**
	 * Each grid setter writes the field its isGenerate getter reads: actor writes showSubtitles,
	 * use case writes showTitles, requirement writes showFooters and glossary writes showHeaders.
	 */
	public void setActorGridDiagram(boolean value) {
		setShowSubtitles(value);
	}

	public void setUseCaseGridDiagram(boolean value) {
		setShowTitles(value);
	}

	public void setRequirementGridDiagram(boolean value) {
		setShowFooters(value);
	}

	public void setGlossaryGridDiagram(boolean value) {
		setShowHeaders(value);
	}

	public int getDiagramImageTypeDefault() {
		return getDefaultDiagramImageType();
	}

	public boolean isLaunchViewer() {
		return getLaunchViewer();
	}

	/**
	 * These read back the fields the WordReportOptions constructor fills from the preferences of
	 * the same names: extra details from stripped, blank documentation from keepBreaks, non-master
	 * view from keepNotes, multiline heading from landscape, multiline name from printBorders and
	 * duplicated details from compact.
	 */
	public boolean isIncludeExtraDetails() {
		return isStripped();
	}

	public boolean isSuppressBlankDocInSummary() {
		return isKeepBreaks();
	}

	public boolean isSuppressNonMasterViewElement() {
		return isKeepNotes();
	}

	public boolean isSkipHeadingForEmptyModelSection() {
		return getHyperlinks();
	}

	public boolean isConvertMultilineModelHeading() {
		return isLandscape();
	}

	public boolean isShowMultilineModelName() {
		return isPrintBorders();
	}

	public boolean isSuppressDetailsIfDuplicated() {
		return isCompact();
	}

	/**
	 * WordReportOptions stores FormatOptions.encodeOptionThird of the preference in scale, so this
	 * returns that encoded value and not the raw preference.
	 */
	public int getRtfContentAppearance() {
		return getScale();
	}

	public int getCoverPageLogoImageWidth() {
		return getMarginBottom2();
	}

	public int getCoverPageLogoImageHeight() {
		return getMarginTop2();
	}

	/**
	 * The three alignment getters read startPage, spacing and columnCount. WordReportOptions keeps
	 * the author alignment in tocDepth.
	 */
	public int getCoverPageLogoNameAlignment() {
		return getStartPage();
	}

	public int getCoverPageReportTitleAlignment() {
		return getSpacing();
	}

	public int getCoverPageOrganizationNameAlignment() {
		return getColumnCount();
	}

	/** The page margins a report type uses (an HTML report has none). */
	public float getMarginLeft2() {
		return getMarginLeft();
	}

	public float getMarginRight2() {
		return getMarginRight();
	}

	/**
	 * The header and footer margins are ReportConfig's top and bottom margins, not settings of
	 * their own.
	 */
	public float getHeaderMargin() {
		return getMarginTop();
	}

	public float getFooterMargin() {
		return getMarginBottom();
	}

	public String[] getPaperSizeNames() {
		return PageSizeRegistry.getPageSizeNames();
	}

	/**
	 * DEFAULT_FONT_SIZE is inherited from ReportConfig.
	 */
	public int getDefaultFontSize() {
		return DEFAULT_FONT_SIZE;
	}

	/** The paper size (page size option); for an HTML report one of the browser window widths. */
	public String getPaperSize() {
		return getPageSize();
	}

	/**
	 * The image size option shares the page size value with getPaperSize.
	 */
	public String getImageSizeOption() {
		return getPageSize();
	}

	/** The diagram image with its links to the shapes' models (show diagram). */
	public boolean isImageMapEnabled() {
		return isShowDiagram();
	}

	public String[] getDiagramKeys() {
		return getDiagrams();
	}

	public boolean isUseCaseScheduling() {
		return isGenerateUseCaseScheduling();
	}

	public boolean isUseCaseSchedulingEnabled() {
		return isGenerateUseCaseScheduling();
	}

	/**
	 * Resolves in two steps to the landscape field, which WordReportOptions writes through
	 * setConvertMultilineHeadingToSingleLine.
	 */
	public boolean isSingleLineNames() {
		return isConvertMultilineModelHeading();
	}

	public boolean isAutoOpen() {
		return isLaunchViewer();
	}

	/**
	 * Resolves through getRtfContentAppearance to scale, so it returns the same encoded value.
	 */
	public int getDocumentationFormat() {
		return getRtfContentAppearance();
	}
}
