/*
 * Cleanup step run as a filter: it reports a translated progress message, releases the XML
 * resources, then deletes the temporary directory and everything in it. It always returns true,
 * and the deletion result is not checked.
 */
package app.report;

import java.io.File;

import v.filter.Filter;
import app.i18n.LanguageManager;
import app.support.FileUtils;
import app.support.ProgressLogger;
import app.xml.XmlDocument2;

public class TempCleanupTask extends Filter
{
	private final File tempDir;
	private final XmlDocument2 resources;

	private static final String REMOVING_MESSAGE = LanguageManager.getInstance().translate("Removing temporary resources");
	
	public TempCleanupTask(File tempDir, XmlDocument2 resources)
	{
		this.tempDir = tempDir;
		this.resources = resources;
	}

	@Override
	public boolean matches(ProgressLogger sink)
	{
		sink.info(REMOVING_MESSAGE);
		
		resources.release();
		
		FileUtils.deleteRecursively(tempDir);
		
		return true;
	}
	
	public static int priority()
	{
		return 1;
	}
	
}
