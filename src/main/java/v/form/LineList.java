/*
 * A Widget that stores its text in the alias and reads it back as lines. setContent writes the
 * alias, and getLines delegates to getNonEmptyLines.
 */
package v.form;

import java.util.ArrayList;
import java.util.Collection;

public class LineList extends Widget
{
	public LineList(Names keys)
	{
		super(keys);
	}

	/** The text the lines are read from, held as the alias. */
	public void setContent(String content)
	{
		setAlias(content);
	}

	public String[] getLines()
	{
		return getNonEmptyLines();
	}

	public String[] getNonEmptyLines()
	{
		if (getAlias() != null)
		{
			Collection<String> array = new ArrayList<String>();
			
			// Splits on \n only. For "x\n\n y" the result is {"x", " y"}: blank lines are skipped,
			// but kept lines are not trimmed.
			for (String line : getAlias().split("\n"))
			{
				if (line != null && !"".equals(line.trim()))
				{
					array.add(line);
				}
			}
			
			return array.toArray(new String[array.size()]);
		}

		// Null when no content was set.
		return null;
	}
}
