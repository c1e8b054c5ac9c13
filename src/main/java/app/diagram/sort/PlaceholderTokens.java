package app.diagram.sort;

import app.i18n.LanguageManager;
import app.project.Project2;
import app.project.ProjectInfo;

/**
 * Symbols that represent placeholders in template string
 * 
 */
public class PlaceholderTokens 
{
	/**
	 * Used to identify the start of an image placeholder symbol
	 */
	public static final String imageStart	= "&[Image{";

	/**
	 * Used to identify the end of an image placeholder symbol
	 */
	public static final String imageEnd		= "}]";

	/**
	 * Image placeholder with '#' in place of the image location
	 */
	public static final String imagePlaceholder	= imageStart + "#" + imageEnd;

	/**
	 * Tokenizing symbol for current page number
	 */
	public static final String page = "&[Page]";
	
	/**
	 * Tokenizing symbol for page count
	 */
	public static final String pages = "&[Pages]";
	
	/**
	 * Tokenizing symbol for current date
	 */
	public static final String date = "&[Date]";
	
	/**
	 * Tokenizing symbol for current time
	 */
	public static final String time = "&[Time]";
	
	/**
	 * Tokenizing symbol for project name
	 */
	public static final String projectName = "&[ProjectName]";

	/**
	 * Tokenizing symbol for project disk file name
	 */
	public static final String fileName = "&[FileName]";

	/**
	 * Tokenizing symbol for current user name
	 */
	public static final String userName = "&[UserName]";

	/**
	 * Template placeholder for Teamwork Revision ID
	 */
	public static final String teamworkRevision		= "&[TeamworkProjectRevision]";
	
	/**
	 * Convert the revision information from the current project so that it can
	 * optionally be displayed in the header
	 * @param p2 project handle
	 * @return project revision, if available
	 */
	public static String revisionText(Project2 p2)
	{
		String revision = null;
		
		// A project without info, or with null info, yields the translated "N/A" rather than null.
		if (p2.hasProjectInfo())
		{
			ProjectInfo pi = p2.getProjectInfo();
			
			if (pi != null)
			{
				// String.valueOf never returns null, so once info exists the fallback below is
				// skipped.
				revision = String.valueOf(pi.getRevision());
			}
		}
			
		if (revision == null)
		{
			revision = LanguageManager.getInstance().translate("N/A");
		}
		
		return revision;
	}

	
}
