/*
 * Runs on the Swing event thread after an import stops on an unresolved variable. It asks whether
 * to define the variable now; on yes, it opens the variable dialog for that one name on the given
 * property file. If the file was saved, it then tells the user to run the import again. All these
 * dialogs use the component of the task held in RoseImporter.progress as their parent.
 */
package app.petal;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class VariableDefinitionPrompt implements Runnable
{
	final String variableName;

	final String propertyFile;

	final RoseImporter importer;

	VariableDefinitionPrompt(RoseImporter importer, String variableName,
	        String propertyFile)
	{
		this.importer = importer;
		this.variableName = variableName;
		this.propertyFile = propertyFile;
	}

	public void run()
	{
		if (Dialogs.showConfirm(RoseImporter.progress.getComponent(),
		        LanguageManager
		                .getInstance().translate("Import failed!")
		                + "\n" + LanguageManager.getInstance().translate("Please define") + " "
		                + variableName + " " + LanguageManager.getInstance().translate("in property file") + " " + propertyFile
		                + ".\n" + LanguageManager.getInstance().translate("Do you want to define it now?"),
		        LanguageManager.getInstance().translate("Import Rose"),
		        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
		{
			// The import is not restarted here, and the re-import message appears only after a
			// successful save.
			if (VariableConfigDialog.showConfigDialog(
			        RoseImporter.progress.getComponent(),
			        propertyFile, new String[]
			        { variableName }))
			{
				Dialogs
				        .showMessage(RoseImporter.progress
				                .getComponent(), LanguageManager
				                .getInstance().translate("Please import Rose project again."), LanguageManager
				                .getInstance().translate("Import Rose"),
				                JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
