/*
 * Constraint that returns the names passed to filter unchanged and picks the singular or plural
 * title by whether maxCount is 1.
 */
package app.editor.ui;

import app.i18n.LanguageManager;

public class SingleSelectionConstraint extends SelectionConstraint
{

	public SingleSelectionConstraint(int i)
	{
		super(i);
	}

	public String buildTitle()
	{
		if(maxCount == 1)
			return LanguageManager.getInstance().translate("Select Model Element");
		else
			return LanguageManager.getInstance().translate("Select Model Elements");
	}

	public String[] filter(String as[])
	{
		return as;
	}
}
