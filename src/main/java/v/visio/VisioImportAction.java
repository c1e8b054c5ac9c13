/*
 * Runs a Visio import from the UI. A modal dialog collects the file and two options, and on OK the
 * file is passed to ImportAction inside a logged action. The shape, handler and converter
 * registries are reset whether or not the import throws. A FormatException is shown as a
 * translated "Invalid format." message, while any other exception is logged and shown as its text.
 */
package v.visio;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.diagram.archimatebpmn.ConverterRegistry;
import app.diagram.archimatebpmn.HandlerRegistry;
import app.diagram6.ImportAction;
import app.diagram6.ShapeRegistry;
import app.dialog.Dialogs;
import v.form.Flags;
import app.parser.FormatException;
import app.i18n.LanguageManager;
import app.model.ModelRepository2;
import app.util.Logger;
import app.tree3.VisioImportDialog;
import app.dialog.DialogWindow;

public class VisioImportAction {
	public void importVisio(Component parent, ModelRepository2 currentModel) {
		try {
			VisioImportDialog dialog = new VisioImportDialog();
			DialogWindow dlg = DialogWindow.create(parent, true);
			dlg.setTitle(LanguageManager.getInstance().translate("Import Visio"));
			dlg.setContent(dialog);
			dlg.pack();
			// Any other result than OK does nothing.
			if (DialogWindow.OK == dlg.showDialog()) {
			    Object[] context = Logger.beginAction();
				File file = dialog.getFile();
				// The dialog's colour/font option travels in the bold flag and its auto-fit option
				// in the italic flag.
				Flags flags = new Flags();
				flags.setBold(dialog.isImportColorFont());
				flags.setItalic(dialog.isAutoFit());
				try {
					new ImportAction().importFile(parent, file, currentModel, flags);
				} finally {
					ShapeRegistry.resetInstance();
					HandlerRegistry.reportUnresolved();
					ConverterRegistry.reset();
				}
				// Reached only when importFile returns normally; otherwise the exception goes to
				// the handlers below.
				Logger.endAction("Import Visio", context);
			}
		} catch (FormatException fe) {
			showError(LanguageManager.getInstance().translate(
					"Invalid format."), parent);
		} catch (Exception e) {
			Logger.logException(e);
			showError("" + e, parent);
		}
	}

	private void showError(String message, Component component) {
		String title = LanguageManager.getInstance().translate("Error");
		Dialogs.showMessage(component, message, title,
				JOptionPane.ERROR_MESSAGE);
	}
}
