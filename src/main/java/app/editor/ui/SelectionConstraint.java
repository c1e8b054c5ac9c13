/*
 * Base for rules on how many model elements may be picked. maxCount is fixed at construction, and
 * subclasses supply the title and the filtering of names.
 */
package app.editor.ui;

import javax.swing.JLabel;

import app.classifier.ui.ModelTree;
import app.i18n.LanguageManager;

public abstract class SelectionConstraint
{

	public SelectionConstraint(int i)
	{
		maxCount = i;
	}

	public final boolean isMultiple()
	{
		// Any count other than 1 counts as multiple, including zero and negative values.
		return maxCount != 1;
	}

	public void setDescription(String s)
	{
		description = s;
	}

	public String getDescription()
	{
		return description;
	}

	public abstract String buildTitle();

	public abstract String[] filter(String as[]);

	public final void updateLabel(ModelTree modeltree, JLabel jlabel)
	{
		// Only counts above 1 show and fill the label, for example 3 gives the arguments "3" and
		// "(0/3)"; otherwise the label is left untouched.
		if(maxCount > 1) {
			jlabel.setVisible(true);
			LanguageManager languagemanager = LanguageManager.getInstance();
			String as[] = {
				String.valueOf(maxCount), "(0/" + maxCount + ")"
			};
			jlabel.setText(languagemanager.format("You can select {0} elements. {1}", as));
		}
	}

	protected final int maxCount;
	private String description;
}
