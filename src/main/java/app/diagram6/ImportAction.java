/*
 * Imports a file in three steps: it reads the file into a Document2, shows an
 * ImportSelectionDialog in a modal window, and on OK runs an ImportRunnable under a progress
 * dialog. The sheets and the name-keyed widget map are taken from the document before the dialog
 * opens and are passed on to the task.
 */
package app.diagram6;

import java.awt.Component;
import java.io.File;
import java.util.Map;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.dialog.DialogWindow;

import v.form.Document2;
import v.form.Flags;
import v.form.Sheet;
import app.i18n.LanguageManager;
import app.model.ModelRepository2;
import app.tree3.ImportSelectionDialog;
import app.tree3.ProgressDialog;
import app.tree3.ProgressSink;

public class ImportAction
{
	public ImportAction()
	{
	}

	public void importFile(final Component component, final File file, final ModelRepository2 context, final Flags settings)
	{
		// A missing file returns quietly, with no message.
		if(!file.exists())
		{
			return;
		}

		VisioDocumentReader reader = new VisioDocumentReader();
		Document2 document = reader.readDocument(file, settings);

		Sheet[] models = document.getSheets();
		Map idMap = document.getWidgetsByName();

		// Only a null array is treated as an error; an empty array still opens the dialog.
		if(models != null)
		{
			ImportSelectionDialog dialog = new ImportSelectionDialog(document, settings);
			DialogWindow window = DialogWindow.create(component, true);

			window.setContent(dialog);

			if(DialogWindow.OK == window.showModal())
			{
				ProgressDialog progress = new ProgressDialog();

				progress.setTitle(LanguageManager.getInstance().translate("Import"));

				// The sink must exist before the task is built, because the task reports progress
				// through it.
				ProgressSink wrapper = progress.beginProgress();
				ImportRunnable task = new ImportRunnable(this, models, context, settings, wrapper, idMap, progress);

				progress.run(component, task);
			}
		}
		else
		{
			LanguageManager languageManager = LanguageManager.getInstance();
			Dialogs.showMessageDialog(component, languageManager.translate("No supported model found ."), languageManager.translate("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
