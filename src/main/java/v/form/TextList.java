package v.form;

import java.util.ArrayList;
import java.util.List;

public class TextList extends Widget
{
	public TextList(Names keys)
	{
		super(keys);
	}

	/**
	 * Splits the alias on newlines and drops lines that are blank after trimming; kept lines are
	 * not trimmed.
	 */
	public String[] getLines()
	{
		if (getAlias() != null)
		{
			List<String> list = new ArrayList<String>();
			
			for (String line : getAlias().split("\n"))
			{
				if (line != null && !"".equals(line.trim()))
				{
					list.add(line);
				}
			}
			
			return list.toArray(new String[list.size()]);
		}

		return null;
	}
}
