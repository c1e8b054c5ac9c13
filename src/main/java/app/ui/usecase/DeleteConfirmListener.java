/*
 * Action behind the context menu's delete item. It asks for a yes/no confirmation, placed over the
 * root window of the clicked component. On yes it runs RemoveUseCaseEntryCommand for the captured
 * entry, against the panel's project reached through the adapter.
 */
package app.ui.usecase;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.routing.RemoveUseCaseEntryCommand;
import app.usecase.UseCaseEntry;
import app.i18n.Translator;

class DeleteConfirmListener implements ActionListener {

	final Component parent;
	final UseCaseEntry useCase;
	final ContextMenuAdapter handler;

	DeleteConfirmListener(ContextMenuAdapter handler,Component parent,UseCaseEntry useCase) {
		this.handler=handler;
		this.parent=parent;
		this.useCase=useCase;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (Dialogs.confirm(
				SwingUtilities.getRoot(parent),
				Translator.translate("Are you sure you want to delete this use case?"),
				Translator.translate("Delete Use Case"),
				JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
			// Any result other than YES_OPTION leaves the entry untouched.
			new RemoveUseCaseEntryCommand(useCase.getId()).execute(handler.panel.project);
		}
	}

}
