package app.format.panel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * The question asked before elements are deleted, shown as the content of a {@link DialogWindow}.
 * It names the one element given (an element, or an array of one); with none or several it speaks
 * of the selected elements. Yes closes the window with result 0 ({@link DialogWindow#OK}), No with
 * {@link DialogWindow#CANCEL}; closing the window leaves {@link DialogWindow#CLOSED}. Callers delete
 * only on 0.
 */
public class DeleteConfirmation extends BaseDialog2 {

	/**
	 * @param elements the element, or array of elements, to delete; null when several are deleted
	 * @param owner the project, repository or model that holds them
	 */
	public DeleteConfirmation(Object elements, Object owner) {
		setDialogTitle("Confirm Delete");
		JLabel message = new JLabel(messageFor(elements));
		message.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		add(message, BorderLayout.CENTER);

		JButton yes = new JButton("Yes");
		JButton no = new JButton("No");
		yes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close(DialogWindow.OK);
			}
		});
		no.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close(DialogWindow.CANCEL);
			}
		});
		ButtonBar buttons = new ButtonBar();
		buttons.add(yes);
		buttons.add(no);
		add(buttons, BorderLayout.SOUTH);
		setDefaultButton(yes);
		setCancelButton(no);
	}

	static String messageFor(Object elements) {
		Object element = elements;
		if (elements instanceof Object[]) {
			Object[] array = (Object[]) elements;
			element = array.length == 1 ? array[0] : null;
		}
		if (element == null)
			return "Are you sure you want to delete the selected elements?";
		return "Are you sure you want to delete \"" + element + "\"?";
	}

	/** 0 when the user confirmed the delete. */
	public int getResult() {
		return getDialogResult();
	}

	public int getAnswer() {
		return getResult();
	}
}
