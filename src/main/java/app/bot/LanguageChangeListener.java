/*
 * Adjusts the option checkboxes whenever the language selection changes. C++ disables and clears
 * synchronized transition methods. Java and C++ enable and select the sample box; any other
 * language clears and disables it.
 */
package app.bot;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LanguageChangeListener implements ItemListener
{
	final GenerateCodeDialog dialog;

	LanguageChangeListener(GenerateCodeDialog generateDialog)
	{
		dialog = generateDialog;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Returns early when the combo has no selection, so the equals calls never run on null.
		if (dialog.languageCombo.getSelectedItem() == null)
			return;
		boolean isCpp = dialog.languageCombo.getSelectedItem().equals(GenerateCodeSettings.LANGUAGE_CPP);
		dialog.synchronizedCheck.setEnabled(!isCpp);
		if (isCpp)
			dialog.synchronizedCheck.setSelected(false);

		if (dialog.languageCombo.getSelectedItem().equals(GenerateCodeSettings.LANGUAGE_JAVA) ||
			dialog.languageCombo.getSelectedItem().equals(GenerateCodeSettings.LANGUAGE_CPP))
		{
			dialog.sampleCheck.setSelected(true);
			dialog.sampleCheck.setEnabled(true);
		}
		else
		{
			dialog.sampleCheck.setSelected(false);
			dialog.sampleCheck.setEnabled(false);
		}
	}
}
