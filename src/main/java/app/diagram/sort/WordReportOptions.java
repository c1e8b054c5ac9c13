/*
 * Report options filled from stored preferences and then from the project. The private
 * constructor, reached through create, first collects the installed font family names. It then
 * copies each preference into a base-class field or ReportFlags bit, loads the project's stored
 * options over those values, and last turns off chapters the platform does not support. Loading
 * and saving go through report.options.ReportOptions, and save removes the project's stored entry
 * instead of writing one. The accessors at the end expose the same fields under the names the
 * settings files use, so each name must keep pointing at the field the constructor filled.
 */
package app.diagram.sort;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;

import pdf.config.FormatOptions;
import pdf.config.StandardPageSizes;
import app.config2.PlatformFlags;
import app.settings2.OptionsRegistry;
import app.preferences.ReportPreferences2;
import app.project.Project2;
import app.xml.XmlElement;
import report.options.ReportOptions;

public class WordReportOptions extends ReportOptionsBase {

	/**
	 * The name of the entry in the project's file store that load reads and save removes.
	 */
	@Deprecated
	private static String REPORT_OPTIONS_FILE = "Word_reportoptions.xml";

	/**
	 * Both defaults use alignment 0; each instance starts from its own style copied from these,
	 * so changing one through the getter stays with that instance.
	 */
	private static final TextStyle2 DEFAULT_DARK_STYLE = new TextStyle2(0);

	private static final TextStyle2 DEFAULT_LIGHT_STYLE = new TextStyle2(0);

	/**
	 * When preferences exist, the constructor replaces this with a style built from the header
	 * block settings, and altStyle with one built from the footer block settings.
	 */
	private TextStyle2 defaultStyle = DEFAULT_DARK_STYLE.copy();

	private TextStyle2 altStyle = DEFAULT_LIGHT_STYLE.copy();

	/**
	 * getDocumentSize returns this value in place of the body font size that the base class
	 * reports.
	 */
	public static final int DEFAULT_ROW_LIMIT = 10;

	private boolean autoFormat;

	private String templateName;

	/**
	 * Filled once by the constructor. getLineTexts returns this same array for any option
	 * argument, so callers share it.
	 */
	private String[] fontFamilies;

	/**
	 * Takes the preferences from the OptionsRegistry singleton. If they are null, the constructor
	 * skips the copy and only loads the project's stored options.
	 */
	public static WordReportOptions create(Project2 document) {
		return new WordReportOptions(OptionsRegistry.getInstance().getWordReportOptions(), document);
	}

	@Override
	public String[] getLineTexts(String option) {
		return fontFamilies;
	}

	@Override
	public String[] getFontNames() {
		return StandardPageSizes.getPageSizeNames2();
	}

	private WordReportOptions(ReportPreferences2 opt, Project2 document) {
		// getAllFonts lists every face, and two faces of one family report the same family, so the
		// contains check keeps each family once, in the order its first face appears.
		ArrayList families = new ArrayList();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font[] fonts = ge.getAllFonts();
		for (int i = 0; i < fonts.length; i++) {
			if (!families.contains(fonts[i].getFamily()))
				families.add(fonts[i].getFamily());
		}
		fontFamilies = (String[]) families.toArray(new String[families.size()]);
		if (opt != null) {
			// Many preferences land in fields whose names do not match theirs. The accessors below
			// read them back under the preference names; for example, isGenerateDiagrams reads
			// isShowPageBorder.
			setShowPageBorder(opt.isGenerateDiagrams());
			setShowPageNumbers(opt.isGenerateReferenceLink());
			setEnabled(opt.isGenerateModelsAndDiagramsLink());
			setShowSummaryFlag(opt.isGenerateUseCaseScheduling());
			setShowDetailsFlag(opt.getGenerateUseCaseRanks());
			setNumbered(opt.isGenerateStereotype());
			setShowSubtitles(opt.isGenerateActorsGridDiagram());
			setShowTitles(opt.isGenerateUseCasesGridDiagram());
			setShowFooters(opt.isGenerateRequirementsGridDiagram());
			setShowHeaders(opt.isGenerateGlossaryGridDiagram());
			setTitle(opt.getTemplate());
			setGraphicsAntiAliasing(opt.isGraphicsAntiAliasing());
			setTextAntiAliasing(opt.isTextAntiAliasing());
			setShowLogo(opt.isShowIndicatorsOnShapes());
			setShowDetails(opt.getPortrait());
			setPageSize(opt.getPageSize());
			setMarginLeft(opt.getMarginLeft());
			setMarginRight(opt.getMarginRight());
			setMarginTop(opt.getMarginTop());
			setMarginBottom(opt.getMarginBottom());
			setLaunchViewer(opt.getLaunchViewer());
			setHeadingLevel((short) opt.getShapeTypeStyle());
			setIndexed(opt.getGenerateTableOfContents());
			setPageNumbered(opt.getGenerateTableOfFigures());
			setWrapText(opt.getGenerateDiagramProperties());
			setAutoSize(opt.getGenerateDiagramSummary());
			setStripped(opt.getIncludeExtraDetails());
			setHyperlinks(opt.getSkipHeadingForEmptyModelSection());
			setLandscape(opt.getConvertMultilineModelHeadingToSingleLine());
			setPrintBorders(opt.getShowMultilineModelName());
			setCompact(opt.getSuppressDetailsIfDuplicated());
			// scale keeps the encoded form, so getRtfContentAppearance returns the encoded value
			// and not the raw preference.
			setScale(FormatOptions.encodeOptionThird(opt.getRtfContentAppearence()));
			setIgnoreErrors(opt.getConvertTagsToHtmlTags());
			// getLayout returns the live ReportFlags object, so these setters change this
			// instance's flags directly.
			ReportFlags f = getLayout();
			f.setDetailChildren(opt.getDetailChildren());
			f.setDetailChildrenDiagramBased(opt.getDetailChildrenDiagramBased());
			f.setDetailDiagrams(opt.getDetailDiagrams());
			f.setDetailMembers(opt.getDetailMembers());
			f.setDetailERDColumnDetails(opt.getDetailERDColumnDetails());
			f.setDetailERDEntityRecords(opt.getDetailERDEntityRecords());
			f.setDetailProperties(opt.getDetailProperties());
			f.setDetailPmProperties(opt.getDetailPmProperties());
			f.setDetailReferences(opt.getDetailReferences());
			f.setDetailRelationships(opt.getDetailRelationships());
			f.setDetailSubDiagrams(opt.getDetailSubDiagrams());
			f.setIncludeSubDiagramDetails(opt.getIncludeSubDiagramDetails());
			f.setDetailTaggedValues(opt.getDetailTaggedValues());
			f.setDetailDocumentation(opt.getDetailDocumentation());
			f.setDetailReferencesDocumentation(opt.getDetailReferencesDocumentation());
			f.setDetailOrmClassDetails(opt.getDetailOrmClassDetails());
			f.setDetailModelQualityProperties(opt.getDetailModelQualityProperties());
			// headers and footers

			byte headerAlignment = opt.getHeaderBlockAlignment();
			byte footerAlignment = opt.getFooterBlockAlignment();

			// Stays -1 when the stored alignment is outside 0 to 2. Each case maps a code to
			// itself, so 1 stays 1 and 5 becomes -1.
			int headerAlign = -1;
			switch (headerAlignment) {
			case 0:
				headerAlign = 0;
				break;

			case 1:
				headerAlign = 1;
				break;

			case 2:
				headerAlign = 2;
				break;
			}

			int footerAlign = -1;

			switch (footerAlignment) {
			case 0:
				footerAlign = 0;
				break;

			case 1:
				footerAlign = 1;
				break;

			case 2:
				footerAlign = 2;
				break;
			}

			// createStyle receives the values by position: alignment, colour and size, then three
			// strings. The last string, the block's format, becomes the style's text.
			setDefaultStyle(createStyle(headerAlign, opt.getHeaderBlockFontColor(), opt.getHeaderBlockFontSize(),
					opt.getHeaderBlockFontStyle(), opt.getHeaderBlockFontName(), opt.getHeaderBlockFormat()));
			setAltStyle(createStyle(footerAlign, opt.getFooterBlockFontColor(), opt.getFooterBlockFontSize(),
					opt.getFooterBlockFontStyle(), opt.getFooterBlockFontName(), opt.getFooterBlockFormat()));
			setItalic(opt.getGenerateHeaderSeparator());
			setLinked(opt.getGenerateFooterSeparator());
			setDated(opt.getCoverPageGen());
			setHeaderText(opt.getCoverPageLogoImage());
			setTitle2(opt.getCoverPageReportTitle());
			setSubtitle(opt.getCoverPageOrganizationName());
			setFooterText2(opt.getCoverPageAuthorName());
			// The cover-page alignments go into startPage, spacing, columnCount and tocDepth.
			// getCoverLogoAlignment and the three getters after it read them back.
			setStartPage(opt.getCoverPageLogoAlignment());
			setSpacing(opt.getCoverPageTitleAlignment());
			setColumnCount(opt.getCoverPageOrganizationAlignment());
			setTocDepth((int) opt.getCoverPageAuthorAlignment());
			// Document title, author, subject and keywords are stored in ReportConfig's header
			// left, footer left, header center and header right. getDocumentTitle,
			// getDocumentAuthor, getDocumentSubject and getDocumentKeywords read them from there.
			setHeaderLeft(opt.getTitle());
			setFooterLeft(opt.getAuthor());
			setHeaderCenter(opt.getSubject());
			setHeaderRight(opt.getKeywords());
		}
		// load runs after the preference copy, so stored project options replace preference
		// values. The platform checks run last, so an unsupported chapter stays off whatever was
		// loaded.
		load(document);
		if (!PlatformFlags.useCaseSchedulingSupported) {
			setShowSummaryFlag(false);
			setShowDetailsFlag(false);
		}
		if (!PlatformFlags.stereotypesSupported) {
			setNumbered(false);
		}
	}

	@Override
	public void loadFromHandle(XmlElement handle) {
		ReportOptions.loadFromNode(handle, this);
	}

	@Override
	public void load(Project2 parent) {
		ReportOptions.loadFromProject(REPORT_OPTIONS_FILE, parent, this);
	}

	@Override
	public void save(Project2 document) {
		// Writes nothing; it only removes the entry named REPORT_OPTIONS_FILE from the project's
		// file store.
		document.getFileStore().remove(REPORT_OPTIONS_FILE);
	}

	@Override
	public void loadFromFile(File file) {
		ReportOptions.loadFromFile(file, this);
	}

	@Override
	public void saveToHandle(XmlElement root) {
		ReportOptions.saveToNode(root, this);

	}

	public TextStyle2 getDefaultStyle() {
		return defaultStyle;
	}

	public void setDefaultStyle(TextStyle2 defaultStyle) {
		this.defaultStyle = defaultStyle;
	}

	public TextStyle2 getAltStyle() {
		return altStyle;
	}

	public void setAltStyle(TextStyle2 altStyle) {
		this.altStyle = altStyle;
	}

	@Override
	public int getDocumentSize() {
		return DEFAULT_ROW_LIMIT;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public boolean getAutoFormat() {
		return autoFormat;
	}

	public void setAutoFormat(boolean autoFormat) {
		this.autoFormat = autoFormat;
	}

	// The Word settings file (app.settings.SettingsWriter) reads the options under these names;
	// each reads the field that the constructor copies the preference of that name into.

	public boolean isGenerateDiagrams() {
		// Reads the page-border flag, into which the constructor copies the generate-diagrams
		// preference; isGenerateReference reads page numbers in the same way.
		return isShowPageBorder();
	}

	public boolean isGenerateReference() {
		return isShowPageNumbers();
	}

	public boolean isGraphicAntiAliased() {
		return isGraphicsAntiAliasing();
	}

	public boolean isTextAntiAliased() {
		return isTextAntiAliasing();
	}

	public String[] getDiagramNames() {
		return getSelectedNames();
	}

	/** Whether the generated document is opened when done (launch viewer). */
	public boolean shouldOpen() {
		return isLaunchViewer();
	}

	public boolean isGenerateCoverPage() {
		return isDated();
	}

	public String getCoverLogoPath() {
		return getHeaderText();
	}

	/**
	 * The logo width and height come from marginBottom2 and marginTop2 through the base-class
	 * cover-page getters.
	 */
	public int getCoverLogoWidth() {
		return getCoverPageLogoImageWidth();
	}

	public int getCoverLogoHeight() {
		return getCoverPageLogoImageHeight();
	}

	public String getCoverTitle() {
		return getTitle2();
	}

	public String getCoverOrganizationName() {
		return getSubtitle();
	}

	public String getCoverAuthorName() {
		return getFooterText2();
	}

	public int getCoverLogoAlignment() {
		return getStartPage();
	}

	public int getCoverTitleAlignment() {
		return getSpacing();
	}

	public int getCoverOrganizationAlignment() {
		return getColumnCount();
	}

	public int getCoverAuthorAlignment() {
		return getTocDepth();
	}

	public String getDocumentTitle() {
		return getHeaderLeft();
	}

	public String getDocumentAuthor() {
		return getFooterLeft();
	}

	public String getDocumentSubject() {
		return getHeaderCenter();
	}

	public String getDocumentKeywords() {
		return getHeaderRight();
	}

	// The Word options file (app.settings.WordReportOptions) stores the options under these names;
	// each reads and writes the field that the constructor copies the preference of that name into.

	private boolean generateStoryboards;

	public String getDestinationLocation() {
		return getOutputPath();
	}

	public void setDestinationLocation(String path) {
		setOutputPath(path);
	}

	/**
	 * Shares the enabled field with the base class's isShowImage and getImageSettings, so setting
	 * one changes the others.
	 */
	public boolean isShowModelsLink() {
		return getEnabled();
	}

	public void setShowModelsLink(boolean show) {
		setEnabled(show);
	}

	/**
	 * Reads numbered, which the constructor forces to false when
	 * PlatformFlags.stereotypesSupported is off.
	 */
	public boolean isGenerateStereotype() {
		return getNumbered();
	}

	public void setGenerateStereotype(boolean generate) {
		setNumbered(generate);
	}

	public boolean isGenerateStoryboards() {
		return generateStoryboards;
	}

	public void setGenerateStoryboards(boolean generate) {
		generateStoryboards = generate;
	}

	public void setGenerateActorGridDiagram(boolean generate) {
		setShowSubtitles(generate);
	}

	public void setGenerateUseCaseGridDiagram(boolean generate) {
		setShowTitles(generate);
	}

	public void setGenerateRequirementGridDiagram(boolean generate) {
		setShowFooters(generate);
	}

	public void setGenerateGlossaryGridDiagram(boolean generate) {
		setShowHeaders(generate);
	}

	public short getShapeTypeStyle() {
		return getHeadingLevel();
	}

	public void setShapeTypeStyle(short style) {
		setHeadingLevel(style);
	}

	public boolean isGenerateTableOfContents() {
		return isIndexed();
	}

	public void setGenerateTableOfContents(boolean generate) {
		setIndexed(generate);
	}

	public boolean isGenerateTableOfFigures() {
		return getPageNumbered();
	}

	public void setGenerateTableOfFigures(boolean generate) {
		setPageNumbered(generate);
	}

	public NameDisplayMode getDiagramTitleStyle() {
		return getDisplayMode();
	}

	/**
	 * Any code that matches neither NameOnly nor TypeAndName becomes HeadingTypeAndName.
	 */
	public void setDiagramTitleStyle(int style) {
		setDisplayMode(style);
	}

	public boolean isGenerateDiagramProperties() {
		return getWrapText();
	}

	public void setGenerateDiagramProperties(boolean generate) {
		setWrapText(generate);
	}

	public boolean isGenerateDiagramSummary() {
		return getAutoSize();
	}

	public void setGenerateDiagramSummary(boolean generate) {
		setAutoSize(generate);
	}

	public void setIncludeExtraDetails(boolean include) {
		setStripped(include);
	}

	public void setSuppressBlankDocInSummary(boolean suppress) {
		setKeepBreaks(suppress);
	}

	public void setSuppressNonMasterViewElement(boolean suppress) {
		setKeepNotes(suppress);
	}

	public void setSkipHeadingForEmptyModelSection(boolean skip) {
		setHyperlinks(skip);
	}

	public boolean isConvertMultilineHeadingToSingleLine() {
		return isLandscape();
	}

	public void setConvertMultilineHeadingToSingleLine(boolean convert) {
		setLandscape(convert);
	}

	public void setShowMultilineModelName(boolean show) {
		setPrintBorders(show);
	}

	public void setSuppressDetailsIfDuplicated(boolean suppress) {
		setCompact(suppress);
	}

	/**
	 * Stores the value as given, while the constructor stores FormatOptions.encodeOptionThird of
	 * the preference.
	 */
	public void setRtfContentAppearance(int appearance) {
		setScale(appearance);
	}

	public boolean isConvertTagsToHtmlTags() {
		return isIgnoreErrors();
	}

	public void setConvertTagsToHtmlTags(boolean convert) {
		setIgnoreErrors(convert);
	}

	/**
	 * Returns the same live object as getLayout.
	 */
	public ReportFlags getReportFlags() {
		return getLayout();
	}

	public boolean isShowHeaderSeparator() {
		return getItalic();
	}

	public void setShowHeaderSeparator(boolean show) {
		setItalic(show);
	}

	public boolean isShowFooterSeparator() {
		return getLinked();
	}

	public void setShowFooterSeparator(boolean show) {
		setLinked(show);
	}

	public void setGenerateCoverPage(boolean generate) {
		setDated(generate);
	}

	public String getCoverPageLogoName() {
		return getHeaderText();
	}

	public void setCoverPageLogoName(String file) {
		setHeaderText(file);
	}

	public String getCoverPageReportTitle() {
		return getTitle2();
	}

	public void setCoverPageReportTitle(String title) {
		setTitle2(title);
	}

	public String getCoverPageOrganizationName() {
		return getSubtitle();
	}

	public void setCoverPageOrganizationName(String name) {
		setSubtitle(name);
	}

	public String getCoverPageAuthorName() {
		return getFooterText2();
	}

	public void setCoverPageAuthorName(String name) {
		setFooterText2(name);
	}

	public void setCoverPageLogoNameAlignment(int alignment) {
		setStartPage(alignment);
	}

	public void setCoverPageReportTitleAlignment(int alignment) {
		setSpacing(alignment);
	}

	public void setCoverPageOrganizationNameAlignment(int alignment) {
		setColumnCount(alignment);
	}

	/**
	 * Reads tocDepth, which getCoverAuthorAlignment and the base getTocDepth also return.
	 */
	public int getCoverPageAuthorNameAlignment() {
		return getTocDepth();
	}

	public void setCoverPageAuthorNameAlignment(int alignment) {
		setTocDepth(alignment);
	}

	/**
	 * Reads footerLeft, the same value getDocumentAuthor returns.
	 */
	public String getDocInfoAuth() {
		return getFooterLeft();
	}

	public void setDocInfoAuth(String author) {
		setFooterLeft(author);
	}
}
