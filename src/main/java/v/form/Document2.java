/*
 * Holds one loaded document: the source file, its sheets in order, and a map from name to widget
 * for lookups. All three are plain references that callers set, and each stays null until set.
 */
package v.form;

import java.io.File;
import java.util.Map;

public class Document2 
{
	private File file;
	private Sheet[] sheets;
	private Map<String,Widget> widgetsByName;

	public Sheet[] getSheets() 
	{
		return sheets;
	}
	
	public void setSheets(Sheet[] sheets) 
	{
		this.sheets = sheets;
	}

	public File getFile() 
	{
		return file;
	}
	public void setFile(File file) 
	{
		this.file = file;
	}
	
	public void setWidgetsByName(Map<String,Widget> widgetsByName)
	{
		this.widgetsByName = widgetsByName;
	}
	
	public Map<String,Widget> getWidgetsByName()
	{
		return widgetsByName;
	}
}
