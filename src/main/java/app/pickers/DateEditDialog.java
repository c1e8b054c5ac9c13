package app.pickers;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import app.dialog.OkCancelBar;
import app.i18n.Translator;

/**
 * The content of a dialog that edits a date: a spinner of the date, and "No date" to clear it.
 * OK sets the result DialogWindow.OK, Cancel DialogWindow.CANCEL; getDate gives the date chosen,
 * null for no date.
 */
public class DateEditDialog extends app.dialog.BaseDialog2 {

	final JSpinner spinner;
	final JCheckBox none;

	public DateEditDialog(Date date, String title) {
		this(date, title, "yyyy-MM-dd");
	}

	protected DateEditDialog(Date date, String title, String pattern) {
		setDialogTitle(Translator.translate(title));
		spinner = new JSpinner(new SpinnerDateModel(date != null ? date : new Date(), null, null, Calendar.DAY_OF_MONTH));
		spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
		none = new JCheckBox(Translator.translate("No date"), date == null);
		spinner.setEnabled(date != null);
		none.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				spinner.setEnabled(!none.isSelected());
			}
		});
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(spinner);
		fields.add(none);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(fields, BorderLayout.CENTER);
		add(new OkCancelBar(this, () -> true), BorderLayout.SOUTH);
	}

	/** The date chosen; null for no date. */
	public Date getDate() {
		return none.isSelected() ? null : (Date) spinner.getValue();
	}
}
