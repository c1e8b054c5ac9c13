/*
 * Orders objects by the Integer that each one maps to in the given map, using the difference of
 * the two values. A missing key or a non-Integer value is logged, and the pair compares as equal.
 */
package docx.html;

import java.util.Comparator;
import java.util.Map;

import app.util.Logger;

class IndexComparator implements Comparator
{
	final Map indexes;
	final DocxToHtmlConverter owner;
	
	IndexComparator(DocxToHtmlConverter owner, Map indices)
	{
		super();
		this.owner = owner;
		this.indexes = indices;
	}

	public int compare(Object arg0, Object arg1)
	{
		int result = 0;
		try
		{
			int const0 = ((Integer) indexes.get(arg0)).intValue();
			int const1 = ((Integer) indexes.get(arg1)).intValue();
			result = const0 - const1;
		}
		catch (Exception e)
		{
			Logger.logError(e);
		}
		return result;
	}
}
