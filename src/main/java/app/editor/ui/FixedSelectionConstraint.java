/*
 * Selection constraint tied to a fixed list of element names: filter ignores its input and returns
 * that list, and the title names the elements.
 */
package app.editor.ui;

import app.i18n.LanguageManager;

public class FixedSelectionConstraint extends SelectionConstraint
{

	public FixedSelectionConstraint(int i, String as[])
	{
		super(i);
		elementNames = as;
	}

	public String buildTitle()
	{
		LanguageManager languagemanager = LanguageManager.getInstance();
		StringBuffer stringbuffer = new StringBuffer();
		String as[] = elementNames;
		int i = as.length;
		for (int j = 0; j < i; j++)
		{
			String s = as[j];
			stringbuffer.append(s).append(", ");
		}

		// Trims the trailing ", ", for example ["A","B"] builds "A, B, " and becomes "A, B".
		stringbuffer.delete(stringbuffer.length() - 2, stringbuffer.length());
		// A maxCount of exactly 1 picks the singular message; any other value picks the plural
		// one.
		if (maxCount == 1)
		{
			return languagemanager.formatOne("Select Model Element: {0}", stringbuffer.toString());
		} else
		{
			return languagemanager.formatOne("Select Model Elements: {0}", stringbuffer.toString());
		}
	}

	public String[] filter(String as[])
	{
		return elementNames;
	}

	private final String[] elementNames;
}
