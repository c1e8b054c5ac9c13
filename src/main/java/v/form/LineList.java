package v.form;

import java.util.ArrayList;
import java.util.Collection;

public class LineList extends Widget
{
	public LineList(Names keys)
	{
		super(keys);
	}

	public String[] getLines()
	{
		return getNonEmptyLines();
	}

	/**
	 * Keeps lines that are not blank, untrimmed; null when there is no alias.
	 */
	public String[] getNonEmptyLines()
	{
		if (getAlias() != null)
		{
			Collection<String> array = new ArrayList<String>();
			
			for (String line : getAlias().split("\n"))
			{
				if (line != null && !"".equals(line.trim()))
				{
					array.add(line);
				}
			}
			
			return array.toArray(new String[array.size()]);
		}

		return null;
	}
}
