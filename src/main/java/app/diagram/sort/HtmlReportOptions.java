package app.diagram.sort;

import java.io.File;

import app.config2.PlatformFlags;
import pdf.config.FormatOptions;
import pdf.config.PaperSizes;
import app.preferences.ReportPreferences3;
import app.project.Project2;
import report.config.ReportOptions;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

/**
 * <P>HTML report options. These differ from the base class by having no margins
 * 
 */
public class HtmlReportOptions extends ReportOptionsBase 
{
	/**
	 * Where the Html options file is located
	 */
	@Deprecated
	protected static String optionsPath = "projectPropertiesFiles/OptionReport";
	/**
	 * Name of the options file
	 */
	@Deprecated
	protected static String optionsFileName = "HTML_reportoptions.xml";

	/**
	 * Legacy option value
	 */
	public static final boolean ALLOW_LEGACY = false;
	/**
	 * Legacy option value that enables copying reference files
	 */
	private boolean legacy;
		
	/**
	 * Indicates the default font size for this report type
	 */
	public static final int DEFAULT_FONT_SIZE2 = 12;

	/**
	 * Create Html report options. Applies options either from the registry or uses the defaults
	 * @param project project to load options from
	 * @return new instance of options.
	 */
	public static HtmlReportOptions create(Project2 project)
	{
		// A null registry entry is allowed; the constructor then keeps the defaults and only loads
		// from the project.
		return new HtmlReportOptions(OptionsRegistry.getInstance().getHtmlReportOptions(), project);
	}
	
	/**
	 * Applies defaults to a new instance. If the preferences object is non-null then it overrides those
	 * values. Options not available on this platform are forced off.
	 * @param rpp UI options to populate
	 * @param project project handle used to load and save options to 
	 */
	private HtmlReportOptions(ReportPreferences3 rpp, Project2 project)
	{
		if (rpp != null)
		{
			// Each preference is copied to a setter by position, not by meaning. The getter names
			// on the right do not match the setters on the left, so keep the pairing exactly as
			// written when editing.
			setEnabled(rpp.isGenerateDiagrams());
			setLegacy(rpp.isCopyReferenceFiles());
			
			setGenerateReferenceLink(rpp.isGenerateReferenceLink());
			setGenerateModelsAndDiagramsLink(rpp.isGenerateModelsAndDiagramsLink());
			setGenerateUseCaseScheduling(rpp.isGenerateUseCaseScheduling());
			setGenerateUseCaseRanks(rpp.isGenerateUseCaseRanks());
			setNumbered(rpp.isGenerateStereotype());
			setShowSubtitles(rpp.isGenerateActorsGridDiagram());
			setShowTitles(rpp.isGenerateUseCasesGridDiagram());
			setShowFooters(rpp.isGenerateRequirementsGridDiagram());
			setShowHeaders(rpp.isGenerateGlossaryGridDiagram());
			setGraphicsAntiAliasing(rpp.isGraphicsAntiAliasing());
			setTextAntiAliasing(rpp.isTextAntiAliasing());
	
			setDiagramImageType(rpp.getGenerateDiagramImageType());
			setShowIndicatorsOnShapes(rpp.isShowIndicatorsOnShapes());
			setLaunchViewer(rpp.isLaunchViewer());
			
			// The encoding value "English" is mapped to "Western European"
			if (rpp.getEncoding().equals("English"))
			{
				setEncoding("Western European");
			}
			else
			{
				setEncoding(rpp.getEncoding());
			}
			
			setPageSize(rpp.getPageSize());
			// The style value is narrowed to short, so values outside the short range wrap.
			setHeadingLevel((short) rpp.getShapeTypeStyle());
			setIndexed(rpp.isGenerateTableOfContents());
			setPageNumbered(rpp.isGenerateTableOfFigures());
			setWrapText(rpp.isGenerateDiagramProperties());
			setAutoSize(rpp.isGenerateDiagramSummary());
			setStripped(rpp.isIncludeExtraDetails());
			setHyperlinks(rpp.isSkipHeadingForEmptyModelSection());
			setLandscape(rpp.isConvertMultilineModelHeadingToSingleLine());
			setPrintBorders(rpp.isShowMultilineModelName());
			setCompact(rpp.isSuppressDetailsIfDuplicated());
			// The HTML path uses decodeOptionAgain, while the PDF options use decodeOption.
			setScale(FormatOptions.decodeOptionAgain(rpp.getRtfContentAppearence()));

			setIgnoreErrors(rpp.isConvertTagsToHtmlTags());
			
			// getLayout() returns the flags object that this instance holds, so the mutations
			// below change this instance's layout directly.
			ReportFlags f2 = getLayout();
			f2.showHeader(rpp.isDetailChildren());
			f2.showFooter(rpp.isDetailChildrenDiagramBased());
			f2.showPageNumbers(rpp.isDetailComments());
			f2.pageNumberStyle(rpp.getDetailCommentsSortByDateTime());
			f2.showDate(rpp.isDetailMembers());
			f2.showTime(rpp.isDetailErdColumnDetails());
			f2.showProjectName(rpp.isDetailErdEntityRecords());
			f2.showFileName(rpp.isDetailProperties());
			f2.showUserName(rpp.isDetailPmProperties());
			f2.showTeamworkRevision(rpp.isDetailReferences());
			f2.showPageCount(rpp.isDetailRelationships());
			f2.showTableOfContents(rpp.isDetailSubDiagrams());
			f2.showIndex(rpp.isIncludeSubDiagramDetails());
			f2.showLegend(rpp.isDetailTaggedValues());
			f2.showCoverPage(rpp.isDetailUseCaseDetails());
			f2.showNotes(rpp.isDetailReferencesDocumentation());
			f2.showDiagramList(rpp.isDetailOrmClassDetails());
			f2.showAuthor(rpp.isDetailModelQualityProperties());
			
			setDated(rpp.isFrontPageGen());

			setHeaderText(rpp.getFrontPageLogoImage());
			setTitle2(rpp.getFrontPageReportTitle());
			setSubtitle(rpp.getFrontPageOrganizationName());
			setFooterText2(rpp.getFrontPageAuthorName());
			
			setLogoAlignment(rpp.getFrontPageLogoAlignment());
			setTitleAlignment(rpp.getFrontPageTitleAlignment());
			setOrganizationAlignment(rpp.getFrontPageOrganizationAlignment());
			// The front-page author alignment value is stored as the TOC depth.
			setTocDepth((int) rpp.getFrontPageAuthorAlignment());
			
			setTitle(rpp.getTitle());
			setAuthor(rpp.getAuthor());
			setKeywords(rpp.getKeywords());
			
		}
		
		// Loading runs after the preferences are applied, so stored project options override them.
		// The platform checks below run last so that neither source can turn on an unsupported
		// feature.
		load(project);

		// Options not available on this platform are forced off
		if (!PlatformFlags.useCaseSchedulingSupported)
		{
			setGenerateUseCaseScheduling(false);
			setGenerateUseCaseRanks(false);
		}
		
		if (!PlatformFlags.stereotypeSupported)
		{
			setNumbered(false);
		}
	}

	/**
	 * Load Html options from XML DOM element
	 * @param element properties node
	 */
	@Override
	public void loadFromHandle(XmlElement element) 
	{
		ReportOptions.readOptions(element, this);
	}

	/**
	 * Load Html options from a project
	 * @param project project handle
	 */
	@Override
	public void load(Project2 project) 
	{
		ReportOptions.loadFromModel(optionsFileName, optionsPath, project, this);
	}

	/**
	 * Remove the stored options file and path from the project.
	 * @param project project handle
	 */
	@Override
	public void save(Project2 project) 
	{	
		// Both the file name and the path keys are removed from the property store. Nothing is
		// written.
		project.getFileStore().remove(optionsFileName);
		project.getFileStore().remove(optionsPath);
	}

	/**
	 * Load Html options from project file
	 * @param file file to load the options file from
	 */
	@Override
	public void loadFromFile(File file) 
	{
		ReportOptions.loadFromFile(file, this);
	}

	/**
	 * Save the HTML options to a node
	 * @param element node to write the options to
	 */
	@Override
	public void saveToHandle(XmlElement element) 
	{
		ReportOptions.writeOptions(element, this);
	}

	/**
	 * Indicate whether the legacy option (copy reference files) is selected
	 * @return true if legacy option is selected
	 */
	public boolean isLegacy() 
	{
		return legacy;
	}

	/** Files referenced by elements are copied into the report's folder (the legacy option). */
	public boolean isCopyReferencedFiles()
	{
		return isLegacy();
	}

	/** References are written as links (generate reference links). */
	public boolean isGenerateLinks()
	{
		return isLinksEnabled();
	}
	/**
	 * Indicate to selects the legacy option (copy reference files)
	 */
	public void setLegacy(boolean legacy) 
	{
		this.legacy = legacy;
	}

	/**
	 * HTML reports have no margins
	 * @return left margin
	 */
	@Override
	public float getMarginLeft2() 
	{
		// These zero values override any margins that were set on the base class.
		return 0;
	}
	/**
	 * HTML reports have no margins
	 * @return right margin
	 */
	@Override
	public float getMarginRight2() 
	{
		return 0;
	}

	/**
	 * HTML reports have no margins
	 * @return header margin
	 */
	@Override
	public float getHeaderMargin() 
	{
		return 0;
	}
	
	/**
	 * HTML reports have no margins
	 * @return footer margin
	 */
	@Override
	public float getFooterMargin() 
	{
		return 0;
	}
	
	/**
	 * Obtain the paper size names
	 * @return array of recognized paper sizes
	 */
	@Override
	public String [] getPaperSizeNames()
	{
		return PaperSizes.getSortedNames();
	}
	
	/**
	 * Obtain default font size for this report type
	 */
	@Override
	public int getDefaultFontSize()
	{
		return DEFAULT_FONT_SIZE2;
	}
}
