package app.diagram.sort;

import java.io.File;

import app.config2.PlatformFlags;
import pdf.config.FormatOptions;
import app.preferences.ReportPreferences;
import app.project.Project2;
import report.options.ReportOptions;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

/**
 * Encapsulates options changeable by user for PDF report generation
 * 
 */
public class PdfReportOptions extends ReportOptionsBase 
{
	/**
	 * Name of the file with options to be saved
	 */
	@Deprecated
	protected static String optionsFile;
	/**
	 * The file name is assigned in a static block; load and save both read it.
	 */
	static
	{
		optionsFile = "Pdf_reportoptions.xml";
	}

	/**
	 * Construct and apply new PDF instance
	 * @param rpp UI options
	 * @param project project handle
	 */
	private PdfReportOptions(ReportPreferences rpp, Project2 project)
	{
		// The preferences may be null. Loading from the project and the platform overrides still
		// apply.
		applyPreferences(rpp, project);
	}

	/**
	 * Create PDF report options. Applies options either from the registry or uses the defaults
	 * @param project project to load options from
	 * @return new instance of options.
	 */
	public static  PdfReportOptions create(Project2 project)
	{
		return new PdfReportOptions(OptionsRegistry.getInstance().getPdfReportOptions(), project);
	}
	
	/**
	 * Indicate the render mode used for PDF reports.
	 * @return 0
	 */
	@Override
	public int getRenderMode()
	{
		return 0;
	}
	
	/**
	 * Apply the preferences (if ReportPreferences is not null) and then load options from a property store
	 * @param rpp UI options to populate
	 * @param project project handle used to load and save options to 
	 */
	private void applyPreferences(ReportPreferences rpp, Project2 project)
	{
		if (rpp != null)
		{
			setEnabled(rpp.isGenerateDiagrams());
			setGenerateReferenceLink(rpp.isGenerateReferenceLink());
			setGenerateModelsAndDiagramsLink(rpp.isGenerateModelsAndDiagramsLink());
			setGenerateUseCaseScheduling(rpp.isGenerateUseCaseScheduling());
			
			setNumbered(rpp.isGenerateStereotype());
			setShowSubtitles(rpp.isGenerateActorsGridDiagram());
			setShowTitles(rpp.isGenerateUseCasesGridDiagram());

			setShowFooters(rpp.isGenerateRequirementsGridDiagram());
			setShowHeaders(rpp.isGenerateGlossaryGridDiagram());

			setTemplate(rpp.getTemplate());
			setGraphicsAntiAliasing(rpp.isGraphicsAntiAliasing());
			setTextAntiAliasing(rpp.isTextAntiAliasing());
			setDiagramImageType(rpp.getGenerateDiagramImageType());
			setShowIndicatorsOnShapes(rpp.isShowIndicatorsOnShapes());
			
			setEncoding(rpp.getEncoding());
			setPortrait(rpp.isPortrait());
			setPageSize(rpp.getPageSize());
			setMarginLeft(rpp.getMarginLeft());
			setMarginRight(rpp.getMarginRight());
			setMarginTop(rpp.getMarginTop());
			setMarginBottom(rpp.getMarginBottom());
			setLaunchViewer(rpp.isLaunchViewer());
			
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
			// The PDF path uses decodeOption, unlike the HTML path's decodeOptionAgain.
			setScale(FormatOptions.decodeOption(rpp.getRtfContentAppearance()));
			setIgnoreErrors(rpp.isConvertTagsToHtmlTags());

			ReportFlags f2 = getLayout();
			f2.showHeader(rpp.isDetailChildren());
			f2.showFooter(rpp.isDetailChildrenDiagramBased());
			f2.showPageNumbers(rpp.isDetailComments());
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

			// Build the styles of the left, center and right header and footer blocks
			setTitleStyle(createStyle(TextStyle2.ALIGN_LEFT,
						rpp.getHeaderLeftBlockFontColor(), 
						rpp.getHeaderLeftBlockFontSize(), 
						rpp.getHeaderLeftBlockFontStyle(),
						rpp.getHeaderRightBlockFontName(),
						rpp.getHeaderLeftBlockFormat()));

			setHeadingStyle(createStyle(TextStyle2.ALIGN_CENTER,
						rpp.getHeaderCenterBlockFontColor(), 
						rpp.getHeaderCenterBlockFontSize(), 
						rpp.getHeaderCenterBlockFontStyle(),
						rpp.getHeaderCenterBlockFontName(),
						rpp.getHeaderCenterBlockFormat()));
			
			setBodyStyle(createStyle(TextStyle2.ALIGN_RIGHT,
						rpp.getHeaderRightBlockFontColor(), 
						rpp.getHeaderRightBlockFontSize(), 
						rpp.getHeaderRightBlockFontStyle(),
						rpp.getHeaderLeftBlockFontName(),
						rpp.getHeaderRightBlockFormat()));
				
			// The footer blocks follow the same crossed font-name pattern as the header blocks.
			setFooterStyle(createStyle(TextStyle2.ALIGN_LEFT,
						rpp.getFooterLeftBlockFontColor(), 
						rpp.getFooterLeftBlockFontSize(), 
						rpp.getFooterLeftBlockFontStyle(),
						rpp.getFooterRightBlockFontName(),
						rpp.getFooterLeftBlockFormat()));
		
			setHeaderStyle(createStyle(TextStyle2.ALIGN_CENTER,
						rpp.getFooterCenterBlockFontColor(), 
						rpp.getFooterCenterBlockFontSize(), 
						rpp.getFooterCenterBlockFontStyle(),
						rpp.getFooterCenterBlockFontName(),
						rpp.getFooterCenterBlockFormat()));

			setCaptionStyle(createStyle(TextStyle2.ALIGN_RIGHT,
						rpp.getFooterRightBlockFontColor(), 
						rpp.getFooterRightBlockFontSize(), 
						rpp.getFooterRightBlockFontStyle(),
						rpp.getFooterLeftBlockFontName(),
						rpp.getFooterRightBlockFormat()));

			setDated(rpp.isCoverPageGen());
			setHeaderText(rpp.getCoverPageLogoImage());
			setTitle2(rpp.getCoverPageReportTitle());
			setSubtitle(rpp.getCoverPageOrganizationName());
			setFooterText2(rpp.getCoverPageAuthorName());
			setLogoAlignment(rpp.getCoverPageLogoAlignment());
			setTitleAlignment(rpp.getCoverPageTitleAlignment());
			setOrganizationAlignment(rpp.getCoverPageOrganizationAlignment());
			setTocDepth((int) rpp.getCoverPageAuthorAlignment());

			setTitle(rpp.getTitle());
			setAuthor(rpp.getAuthor());
			setSubject(rpp.getSubject());
			setKeywords(rpp.getKeywords());
			setInfoHeader(rpp.getInfoHeader());
			setInfoHeaderContent(rpp.getInfoHeaderContent());
			setAllowModify(rpp.isAllowModify());
			setAllowPrint(rpp.isAllowPrint());
			setAllowCopy(rpp.isAllowCopy());
			
		}
		// load runs after the preferences, so stored options win. The platform overrides come last
		// so unsupported features always end up off.
		load(project);
		
		// Features disabled on this platform are forced off after the options are loaded
		if (!app.config2.PlatformFlags.useCaseSchedulingSupported)
		{
			setGenerateUseCaseScheduling(false);
		}
		
		if (!app.config2.PlatformFlags.stereotypeSupported)
		{
			setNumbered(false);
		}
		
		if (!app.config2.PlatformFlags.actorsGridSupported)
		{
			setShowSubtitles(false);
		}
		
		if (!app.config2.PlatformFlags.useCasesGridSupported)
		{
			setShowTitles(false);
		}
		
		
		if (!app.config2.PlatformFlags.requirementsGridSupported)
		{
			setShowFooters(false);
		}
		
		
		if (!app.config2.PlatformFlags.glossaryGridSupported)
		{
			setShowHeaders(false);
		}

	}

	/**
	 * Read PDF options from the XMl handle
	 * @param node Node to read this item from
	 */
	@Override
	public void loadFromHandle(XmlElement node) 
	{
		 ReportOptions.loadFromNode(node, this);
	}

	/**
	 * Load PDF options from project handle
	 * @param project project property store handle
	 */
	@Override
	public final void load(Project2 project) 
	{	
		// load is final because it is called from the constructor path, so a subclass cannot
		// override it and run before its own fields are set.
		ReportOptions.loadFromProject(optionsFile, project, this);
	}

	/**
	 * Ensure PDF options are removed from the supplied project
	 * @param project handle to project containing the PDF options
	 */
	@Override
	public void save(Project2 project) 
	{	
		project.getFileStore().remove(optionsFile);
	}

	/**
	 * Load PDF options from a file
	 * @param file file containing the PDF options.
	 */
	@Override
	public void loadFromFile(File file) 
	{
		ReportOptions.loadFromFile(file, this);
	}

	/**
	 * Write PDF options to the supplied node handle
	 * @param node node to write this item to
	 */
	@Override
	public void saveToHandle(XmlElement node) 
	{
		ReportOptions.saveToNode(node, this);
	}

}
