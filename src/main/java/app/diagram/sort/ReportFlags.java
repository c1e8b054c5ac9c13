package app.diagram.sort;

/**
 * Layout flags that control which parts of a report are shown.
 * 
 */
public class ReportFlags
{
	/**
	 * Page Number style: none
	 */
	public static final int PAGE_NUMBER_STYLE_NONE = 0;
	
	/**
	 * Page Number style: plain text
	 */
	public static final int PAGE_NUMBER_STYLE_PLAIN = 1;
	
	/**
	 * Default layout option is to show the header margin
	 */
	public static final boolean DEFAULT_SHOW_HEADER = true;
	

	/**
	 * Default layout option is to show the footer
	 */
	public static final boolean DEFAULT_SHOW_FOOTER = true;
	
	
	/**
	 * Default layout option is to not show the actual date
	 */
	public static final boolean DEFAULT_SHOW_DATE = false;

	/**
	 * Default layout option is to show the current time
	 */
	public static final boolean DEFAULT_SHOW_TIME = true;

	/**
	 * Default layout option is to show the project name
	 */
	public static final boolean DEFAULT_SHOW_PROJECT_NAME = true;

	/**
	 * Default layout option is to show the file name
	 */
	public static final boolean DEFAULT_SHOW_FILE_NAME = true;

	/**
	 * Default layout option is to show the user name
	 */
	public static final boolean DEFAULT_SHOW_USER_NAME = true;

	/**
	 * Default layout option is to show the TeamWork project revision
	 */
	public static final boolean DEFAULT_SHOW_TEAMWORK_REVISION = true;

	/**
	 * Default layout option is to not show the page count
	 */
	public static final boolean DEFAULT_SHOW_PAGE_COUNT = false;

	/**
	 * Default layout option is to not show the table of contents
	 */
	public static final boolean DEFAULT_SHOW_TABLE_OF_CONTENTS = false;

	/**
	 * Default layout option is to show the index
	 */
	public static final boolean DEFAULT_SHOW_INDEX = true;

	/**
	 * Default page number style is a simple page number
	 */
	public static final int DEFAULT_PAGE_NUMBER_STYLE = PAGE_NUMBER_STYLE_PLAIN;

	/**
	 * Default layout option is to show the legend
	 */
	public static final boolean DEFAULT_SHOW_LEGEND = true;

	/**
	 * Default layout option is to show the cover page
	 */
	public static final boolean DEFAULT_SHOW_COVER_PAGE = true;

	/**
	 * Default layout option is to show the notes
	 */
	public static final boolean DEFAULT_SHOW_NOTES = true;

	/**
	 * Default layout option is to show the diagram list
	 */
	public static final boolean DEFAULT_SHOW_DIAGRAM_LIST = true;

	/**
	 * Default layout option is to not show the document author
	 */
	public static final boolean DEFAULT_SHOW_AUTHOR = false;

	/**
	 * Default layout option is to show page numbers
	 */
	public static final boolean DEFAULT_SHOW_PAGE_NUMBERS = true;

	/**
	 * Layout option that defines whether to show the header margin
	 */
	private boolean showHeader = DEFAULT_SHOW_HEADER;
	
	/**
	 * Layout option that defines whether to show the page footer
	 */
	private boolean showFooter = false;

	/**
	 * Layout option that defines whether to show page numbers
	 */
	private boolean showPageNumbers = DEFAULT_SHOW_PAGE_NUMBERS;

	/**
	 * Layout option that defines how to show the page number
	 */
	private int pageNumberStyle = DEFAULT_PAGE_NUMBER_STYLE;
	
	/**
	 * Layout option that defines whether to show the actual date
	 */
	private boolean showDate = true;
	
	/**
	 * Layout option that defines whether to show the current time
	 */
	private boolean showTime = false;
	
	/**
	 * Layout option that defines whether to show the project name
	 */
	private boolean showProjectName = false;
	
	/**
	 * Layout option that defines whether to show the file name
	 */
	private boolean showFileName = DEFAULT_SHOW_FILE_NAME;
	
	/**
	 * Layout option that defines whether to show the user name
	 */
	private boolean showUserName = DEFAULT_SHOW_USER_NAME;
	
	/**
	 * Layout option that defines whether to show the TeamWork project revision
	 */
	private boolean showTeamworkRevision = DEFAULT_SHOW_TEAMWORK_REVISION;

	/**
	 * Layout option that defines whether to show the page count
	 */
	private boolean showPageCount = true;
	
	/**
	 * Layout option that defines whether to show the table of contents
	 */
	private boolean showTableOfContents = true;
	
	/**
	 * Layout option that defines whether to show the index
	 */
	private boolean showIndex = false;
	
	/**
	 * Layout option that defines whether to show the legend
	 */
	private boolean showLegend = DEFAULT_SHOW_LEGEND;
	
	/**
	 * Layout option that defines whether to show the cover page
	 */
	private boolean showCoverPage = DEFAULT_SHOW_COVER_PAGE;

	/**
	 * Layout option that defines whether to show the notes
	 */
	private boolean showNotes = DEFAULT_SHOW_NOTES;
	
	/**
	 * Layout option that detemines whether to show the diagram list
	 */
	private boolean showDiagramList = DEFAULT_SHOW_DIAGRAM_LIST;
	
	/**
	 * Layout option that defines whether to show the document author
	 */
	private boolean showAuthor = true;
	
	/**
	 * Indicate whether the header should be shown
	 * @return true if the header should be shown
	 */
	public boolean showHeader() 
	{
		return showHeader;
	}

	/**
	 * Indicate whether the header should be shown
	 * @param showHeader true if the header should be shown
	 */
	public void showHeader(boolean showHeader) 
	{
		this.showHeader = showHeader;
	}

	/**
	 * Indicate whether the footer should be shown
	 * @return true if the footer should be shown
	 */
	public boolean showFooter() 
	{
		return showFooter;
	}

	/**
	 * Indicate whether the footer should be shown
	 * @param showFooter true if the footer should be shown
	 */
	public void showFooter(boolean showFooter) 
	{
		this.showFooter = showFooter;
	}
	
	/**
	 * Obtain flat indicating whether page numbers should be shown
	 * @return true if page numbers should be shown
	 */
	public boolean showPageNumbers()
	{
		return showPageNumbers;
	}

	/**
	 * Assign flag indicating whether page numbers should be shown
	 * @param showPageNumbers true if page numbers should be shown
	 */
	public void showPageNumbers(boolean showPageNumbers)
	{
		this.showPageNumbers = showPageNumbers;
	}

	/**
	 * Read the page number style
	 * @return the page number style.
	 */
	public int pageNumberStyle()
	{
		return pageNumberStyle;
	}

	/**
	 * Assign the page number style
	 * @param pageNumberStyle style to apply
	 */
	public void pageNumberStyle(int pageNumberStyle) 
	{
		this.pageNumberStyle = pageNumberStyle;
	}
	
	/**
	 * Set the field controlling actual date of production
	 * @param showDate the actual date field value to set
	 */
	public void showDate(boolean showDate) 
	{
		this.showDate = showDate;
	}

	/**
	 * Get the field controlling actual date of production
	 * @return the actual date field value
	 */
	public boolean showDate() 
	{
		return showDate;
	}

	/**
	 * Set the field controlling production time
	 * @param showTime the flag to show the time
	 */
	public void showTime(boolean showTime) 
	{
		this.showTime = showTime;
	}
	
	/**
	 * Get the field controlling actual time of production
	 * @return the actual time field value
	 */
	public boolean showTime()
	{
		return showTime;
	}

	/**
	 * Set the field controlling project name visibility
	 * @param showProjectName set to true to show the project name
	 */
	public void showProjectName(boolean showProjectName) 
	{
		this.showProjectName = showProjectName;
	}

	/**
	 * Get the field controlling project name visibility
	 * @return true if the project name should be shown
	 */
	public boolean showProjectName() 
	{
		return showProjectName;
	}

	/**
	 * Set the field controlling file name visibility
	 * @param showFileName set to true to show the file name
	 */
	public void showFileName(boolean showFileName) 
	{
		this.showFileName = showFileName;
	}

	/**
	 * Get the field controlling file name visibility
	 * @return true if the file name should be shown
	 */
	public boolean showFileName() 
	{
		return showFileName;
	}

	/**
	 * Set the field controlling user name visibility
	 * @param showUserName set to true to show the user name
	 */
	public void showUserName(boolean showUserName) 
	{
		this.showUserName = showUserName;
	}

	/**
	 * Get the field controlling user name visibility
	 * @return true if the user name should be shown
	 */
	public boolean showUserName() 
	{
		return showUserName;
	}

	/**
	 * Set the field controlling TeamWork project revision visibility
	 * @param showTeamworkRevision set to true to show the TeamWork project revision
	 */
	public void showTeamworkRevision(boolean showTeamworkRevision) 
	{
		this.showTeamworkRevision = showTeamworkRevision;
	}

	/**
	 * Get the field controlling TeamWork project revision visibility
	 * @return true if the TeamWork project revision should be shown
	 */
	public boolean showTeamworkRevision() 
	{
		return showTeamworkRevision;
	}
	
	/**
	 * Set the field controlling page count visibility.
	 * @param showPageCount the flag to show the page count
	 */
	public void showPageCount(boolean showPageCount)
	{
		this.showPageCount = showPageCount;
	}
	
	/**
	 * Get the field controlling page count visibility.
	 * @return <code>true</code> if the page count should be shown;
	 *         <code>false</code> otherwise
	 */
	public boolean showPageCount()
	{
		return showPageCount;
	}

	/**
	 * Set the field controlling table of contents visibility.
	 * @param showTableOfContents the flag to show the table of contents
	 */
	public void showTableOfContents(boolean showTableOfContents)
	{
		this.showTableOfContents = showTableOfContents;
	}
	
	/**
	 * Get the field controlling table of contents visibility.
	 * @return <code>true</code> if the table of contents should be shown;
	 *         <code>false</code> otherwise
	 */
	public boolean showTableOfContents()
	{
		return showTableOfContents;
	}
	
	/**
	 * Set the field controlling index visibility.
	 * @param showIndex the flag to show the index
	 */
	public void showIndex(boolean showIndex)
	{
		this.showIndex = showIndex;
	}
	
	/**
	 * Get the field controlling index visibility.
	 * @return <code>true</code> if the index should be shown;
	 *         <code>false</code> otherwise
	 */
	public boolean showIndex()
	{
		return showIndex;
	}
	
	/**
	 * Set the field controlling the legend visibility
	 * @param showLegend the flag to show the legend
	 */
	public void showLegend(boolean showLegend) 
	{
		this.showLegend = showLegend;		
	}

	/**
	 * Get the field controlling the legend visibility
	 * @return true if the legend should be shown
	 */
	public boolean showLegend() 
	{
		return showLegend;
	}
	
	/**
	 * Check if any of the layout fields (other than footer, time, project name, index and author) is true
	 * @return true if any of these layout fields is true
	 */
	public boolean isAnyShown()
	{
		// Footer, time, project name, index and author are deliberately excluded. pageNumberStyle
		// is not a flag and does not count either.
		return showHeader ||
				showPageNumbers ||
				showDate ||
				showFileName ||
				showUserName ||
				showTeamworkRevision || 
				showPageCount ||
				showTableOfContents ||
				showLegend ||
				showCoverPage ||
				showNotes ||
				showDiagramList;
	}
	
	/**
	 * Set the field controlling notes visibility
	 * @param showNotes set to true to show the notes
	 */
	public void showNotes(boolean showNotes) 
	{
		this.showNotes = showNotes;		
	}

	/**
	 * Get the field controlling cover page visibility
	 * @return true if the cover page should be shown
	 */
	public boolean showCoverPage() 
	{
		return showCoverPage;
	}

	/**
	 * Set the field controlling cover page visibility
	 * @param showCoverPage set to true to show the cover page
	 */
	public void showCoverPage(boolean showCoverPage) 
	{
		this.showCoverPage = showCoverPage;
	}
	
	/**
	 * Set the field controlling diagram list visibility
	 * @param showDiagramList set to true to show diagram list
	 */
	public void showDiagramList(boolean showDiagramList) 
	{
		this.showDiagramList = showDiagramList;		
	}

	/**
	 * Get the field controlling notes visibility
	 * @return true if the notes should be shown
	 */
	public boolean showNotes() 
	{
		return showNotes;
	}

	
	/**
	 * Set the field controlling document author visibility
	 * @param showAuthor set to true to show document author
	 */
	public void showAuthor(boolean showAuthor) 
	{
		this.showAuthor = showAuthor;		
	}
	
	/**
	 * Get the field controlling diagram list visibility
	 * @return true if diagram list should be shown
	 */
	public boolean showDiagramList() 
	{
		return showDiagramList;
	}
	
	/**
	 * Get the field controlling document author visibility
	 * @return true if document author should be shown
	 */
	public boolean showAuthor() 
	{
		return showAuthor;
	}

	/**
	 * Copy method.
	 * 
	 * @return a shallow copy of the current instance
	 */
	public ReportFlags copy()
	{
		return copyOf(this);
	}

	/**
	 * Create a copy of the supplied report flags
	 * @param source report flags to be copied
	 * @return copy of the report flags
	 */
	private static ReportFlags copyOf(ReportFlags source) 
	{
		// Every field, including pageNumberStyle, is copied through the setters, so nothing keeps
		// a constructor default. Any new field must be added here too, or the copy will carry the
		// field's initial value instead.
		ReportFlags copy = new ReportFlags();
		
		copy.showHeader(source.showHeader());
		copy.showFooter(source.showFooter());
		copy.showDate(source.showDate());
		copy.showTime(source.showTime());
		copy.showProjectName(source.showProjectName());
		copy.showFileName(source.showFileName());
		copy.showUserName(source.showUserName());
		copy.showPageCount(source.showPageCount());
		copy.showTeamworkRevision(source.showTeamworkRevision());
		copy.showNotes(source.showNotes());
		copy.showTableOfContents(source.showTableOfContents());
		copy.showIndex(source.showIndex());
		copy.showLegend(source.showLegend());
		copy.showPageNumbers(source.showPageNumbers());
		copy.pageNumberStyle(source.pageNumberStyle());
		copy.showCoverPage(source.showCoverPage());
		copy.showDiagramList(source.showDiagramList());
		copy.showAuthor(source.showAuthor());
		copy.setDetailChildren(source.getDetailChildren());
		copy.setDetailChildrenDiagramBased(source.getDetailChildrenDiagramBased());
		copy.setDetailDiagrams(source.getDetailDiagrams());
		copy.setDetailMembers(source.getDetailMembers());
		copy.setDetailERDColumnDetails(source.getDetailERDColumnDetails());
		copy.setDetailERDEntityRecords(source.getDetailERDEntityRecords());
		copy.setDetailProperties(source.getDetailProperties());
		copy.setDetailPmProperties(source.getDetailPmProperties());
		copy.setDetailReferences(source.getDetailReferences());
		copy.setDetailRelationships(source.getDetailRelationships());
		copy.setDetailSubDiagrams(source.getDetailSubDiagrams());
		copy.setDetailTaggedValues(source.getDetailTaggedValues());
		copy.setDetailDocumentation(source.getDetailDocumentation());
		copy.setDetailReferencesDocumentation(source.getDetailReferencesDocumentation());
		copy.setDetailOrmClassDetails(source.getDetailOrmClassDetails());
		copy.setDetailModelQualityProperties(source.getDetailModelQualityProperties());
		copy.setIncludeSubDiagramDetails(source.getIncludeSubDiagramDetails());
		
		return copy;
	}

	/**
	 * The option loaders keep "detail comments" in the page number flag and "detail children,
	 * diagram based" in the footer flag (PdfReportOptions); the diagram renderers ask them by these
	 * names.
	 */
	public boolean isCommentsEnabled()
	{
		return isShowComments();
	}

	public boolean isDetailsEnabled()
	{
		return isShowDetails();
	}

	public boolean isShowComments()
	{
		return showPageNumbers();
	}

	public boolean isShowDetails()
	{
		return showFooter();
	}

	// The option loaders (report.options.ReportOptions) set each flag as a bean property.

	public void setShowHeader(boolean value)
	{
		showHeader(value);
	}

	public void setShowFooter(boolean value)
	{
		showFooter(value);
	}

	public void setShowPageNumbers(boolean value)
	{
		showPageNumbers(value);
	}

	public void setShowDate(boolean value)
	{
		showDate(value);
	}

	public void setShowTime(boolean value)
	{
		showTime(value);
	}

	public void setShowProjectName(boolean value)
	{
		showProjectName(value);
	}

	public void setShowFileName(boolean value)
	{
		showFileName(value);
	}

	public void setShowUserName(boolean value)
	{
		showUserName(value);
	}

	public void setShowTeamworkRevision(boolean value)
	{
		showTeamworkRevision(value);
	}

	public void setShowPageCount(boolean value)
	{
		showPageCount(value);
	}

	public void setShowTableOfContents(boolean value)
	{
		showTableOfContents(value);
	}

	public void setShowIndex(boolean value)
	{
		showIndex(value);
	}

	public void setShowLegend(boolean value)
	{
		showLegend(value);
	}

	public void setShowCoverPage(boolean value)
	{
		showCoverPage(value);
	}

	public void setShowNotes(boolean value)
	{
		showNotes(value);
	}

	public void setShowDiagramList(boolean value)
	{
		showDiagramList(value);
	}

	public void setShowAuthor(boolean value)
	{
		showAuthor(value);
	}

	public void setPageNumberStyle(int style)
	{
		pageNumberStyle(style);
	}

	// The Word settings file asks the detail flags under these names.

	public boolean isShowChildren()
	{
		return getDetailChildren();
	}

	public boolean isShowMembers()
	{
		return getDetailMembers();
	}

	public boolean isShowProperties()
	{
		return getDetailProperties();
	}

	public boolean isShowRelationships()
	{
		return getDetailRelationships();
	}

	public boolean isShowReferences()
	{
		return getDetailReferences();
	}

	public boolean isShowSubDiagrams()
	{
		return getDetailSubDiagrams();
	}

	public boolean isShowTaggedValues()
	{
		return getDetailTaggedValues();
	}

	/** Use case details, kept in the cover page flag as ReportOptionsBase reads them. */
	public boolean isShowUseCaseDetails()
	{
		return showCoverPage();
	}

	// The detail flags: which parts of each element the report details (ReportPreferences2's
	// detail options, copied in by the option loaders).

	private boolean detailChildren = true;

	public boolean getDetailChildren()
	{
		return detailChildren;
	}

	public void setDetailChildren(boolean value)
	{
		detailChildren = value;
	}

	private boolean detailChildrenDiagramBased = true;

	public boolean getDetailChildrenDiagramBased()
	{
		return detailChildrenDiagramBased;
	}

	public void setDetailChildrenDiagramBased(boolean value)
	{
		detailChildrenDiagramBased = value;
	}

	private boolean detailDiagrams = true;

	public boolean getDetailDiagrams()
	{
		return detailDiagrams;
	}

	public void setDetailDiagrams(boolean value)
	{
		detailDiagrams = value;
	}

	private boolean detailMembers = true;

	public boolean getDetailMembers()
	{
		return detailMembers;
	}

	public void setDetailMembers(boolean value)
	{
		detailMembers = value;
	}

	private boolean detailERDColumnDetails = true;

	public boolean getDetailERDColumnDetails()
	{
		return detailERDColumnDetails;
	}

	public void setDetailERDColumnDetails(boolean value)
	{
		detailERDColumnDetails = value;
	}

	private boolean detailERDEntityRecords = true;

	public boolean getDetailERDEntityRecords()
	{
		return detailERDEntityRecords;
	}

	public void setDetailERDEntityRecords(boolean value)
	{
		detailERDEntityRecords = value;
	}

	private boolean detailProperties = true;

	public boolean getDetailProperties()
	{
		return detailProperties;
	}

	public void setDetailProperties(boolean value)
	{
		detailProperties = value;
	}

	private boolean detailPmProperties = true;

	public boolean getDetailPmProperties()
	{
		return detailPmProperties;
	}

	public void setDetailPmProperties(boolean value)
	{
		detailPmProperties = value;
	}

	private boolean detailReferences = true;

	public boolean getDetailReferences()
	{
		return detailReferences;
	}

	public void setDetailReferences(boolean value)
	{
		detailReferences = value;
	}

	private boolean detailRelationships = true;

	public boolean getDetailRelationships()
	{
		return detailRelationships;
	}

	public void setDetailRelationships(boolean value)
	{
		detailRelationships = value;
	}

	private boolean detailSubDiagrams = true;

	public boolean getDetailSubDiagrams()
	{
		return detailSubDiagrams;
	}

	public void setDetailSubDiagrams(boolean value)
	{
		detailSubDiagrams = value;
	}

	private boolean detailTaggedValues = true;

	public boolean getDetailTaggedValues()
	{
		return detailTaggedValues;
	}

	public void setDetailTaggedValues(boolean value)
	{
		detailTaggedValues = value;
	}

	private boolean detailDocumentation = true;

	public boolean getDetailDocumentation()
	{
		return detailDocumentation;
	}

	public void setDetailDocumentation(boolean value)
	{
		detailDocumentation = value;
	}

	private boolean detailReferencesDocumentation = true;

	public boolean getDetailReferencesDocumentation()
	{
		return detailReferencesDocumentation;
	}

	public void setDetailReferencesDocumentation(boolean value)
	{
		detailReferencesDocumentation = value;
	}

	private boolean detailOrmClassDetails = true;

	public boolean getDetailOrmClassDetails()
	{
		return detailOrmClassDetails;
	}

	public void setDetailOrmClassDetails(boolean value)
	{
		detailOrmClassDetails = value;
	}

	private boolean detailModelQualityProperties = true;

	public boolean getDetailModelQualityProperties()
	{
		return detailModelQualityProperties;
	}

	public void setDetailModelQualityProperties(boolean value)
	{
		detailModelQualityProperties = value;
	}

	private boolean includeSubDiagramDetails = false;

	public boolean getIncludeSubDiagramDetails()
	{
		return includeSubDiagramDetails;
	}

	public void setIncludeSubDiagramDetails(boolean value)
	{
		includeSubDiagramDetails = value;
	}

	/**
	 * Whether the diagrams are written out with their display details; the export's display
	 * options follow it.
	 */
	public boolean isOutputEnabled()
	{
		return detailDiagrams;
	}

	/**
	 * Whether a report's item cells carry their links to the elements' own pages; on, as no
	 * option turns it off.
	 */
	private boolean referenceLinkingEnabled = true;

	public boolean isReferenceLinkingEnabled()
	{
		return referenceLinkingEnabled;
	}
}
