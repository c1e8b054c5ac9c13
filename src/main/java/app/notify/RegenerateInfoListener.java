/*
 * Handles the dialog's info button by showing an information message. The message explains that
 * committing updates the shared chart or matrix content only after intentional changes, while
 * passive changes such as renaming row or column elements need a manual re-generation. isChart is
 * fixed at construction and chooses the chart or matrix title and text.
 */
package app.notify;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.i18n.Translator;
import app.ui.ComponentFactory;
import app.dialog.Dialogs;

class RegenerateInfoListener implements ActionListener
{
	final RegenerateDialog parent;
	final boolean isChart;

	RegenerateInfoListener(RegenerateDialog dlg, boolean isChart )
	{
		this.parent = dlg;
		this.isChart = isChart;
	}

	public void actionPerformed(ActionEvent event)
	{
		String title;
		String msg;

		if (isChart)
		{
			title = Translator.translate("Re-generate Chart");
			msg = Translator.translate("By committing project, the chart content shared via SelriTia will be updated automatically to follow the chart in the project. However, the update will be triggered only when intentional changes have been made. For instance, a change of code selection of a cell. For passive changes like the renaming of row/column model elements, you need to perform a manual re-generation of chart content in order to have it updated.");
		}
		else
		{
			title = Translator.translate("Re-generate Matrix");
			msg = Translator.translate("By committing project, the content of matrix shared via SelriTia will be updated automatically to follow the matrix in the project. However, the update will be triggered only when intentional changes have been made. For instance, the swapping of elements on rows and columns. For passive changes like the renaming of row/column model elements, you need to perform a manual re-generation of matrix content in order to have it updated.");
		}

		// The text goes into a wrapped text area fitted to a width of 600 and a 600 by 250 size.
		// The message is shown over the root window of the button that fired the event.
		JTextArea jta = ComponentFactory.createTextArea(msg);
		ComponentFactory.fitTextArea(msg, jta, 600, new Dimension(600, 250));
		Dialogs.showMessage(SwingUtilities.getRoot((Component) event.getSource()), jta, title, JOptionPane.INFORMATION_MESSAGE);

	}
}
