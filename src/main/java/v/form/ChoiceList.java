/*
 * A Widget whose options come from its alias text. getLines defers to getOptions, which splits the
 * alias into lines.
 */
package v.form;

import java.util.ArrayList;
import java.util.List;

public class ChoiceList extends Widget
{
	public ChoiceList(Names keys)
	{
		super(keys);
	}
	
	public String[] getLines()
	{
		return getOptions();
	}

	public String[] getOptions()
	{
		if (getAlias() != null)
		{
			List<String> list = new ArrayList<String>();
			
			// Splits on \n only and drops lines that are blank after trimming, but keeps the other
			// lines untrimmed, so "a\n \n b" gives {"a", " b"}.
			for (String line : getAlias().split("\n"))
			{
				if (line != null && !"".equals(line.trim()))
				{
					list.add(line);
				}
			}
			
			return list.toArray(new String[list.size()]);
		}

		// A null alias gives null, not an empty array.
		return null;
	}
}
