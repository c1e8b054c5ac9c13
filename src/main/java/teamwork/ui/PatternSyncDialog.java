/*
 * Modal dialog that lists a pattern set in a table where the user picks how each pattern is
 * synchronized, with an optional comment box below. OK closes only once the table reports no
 * conflicts left, while Cancel closes at once, and each passes its own result code. The comment
 * can be read from the dialog afterwards.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.model8.FileList;
import app.dialog.BaseDialog2;

public class PatternSyncDialog
	extends BaseDialog2
{
	private final FileList patternSet;
	private final boolean showComment;
	private PatternTablePanel syncPanel;
	private JTextArea commentArea;

	public PatternSyncDialog(
		FileList patternSet,
		boolean showComment)
	{
		this.patternSet      = patternSet;
		this.showComment     = showComment;
		// The fields must be set first, because building the layout reads the pattern set and the
		// comment flag.
		this.initLayout();
		this.initDialog();
	}

	private void initLayout()
	{
		this.setLayout(new BorderLayout());
		this.add(this.createTablePane() , BorderLayout.CENTER);
		this.add(this.createButtonPane() , BorderLayout.SOUTH);
	}

	private Component createTablePane()
	{
		this.syncPanel = new PatternTablePanel(patternSet);
		// With the flag off no comment area is built, so getComment returns null.
		if ( this.showComment )
		{
			JPanel contentPanel = new JPanel(new BorderLayout());
			contentPanel.add(this.syncPanel , BorderLayout.CENTER);
			contentPanel.add(this.createCommentPane() , BorderLayout.SOUTH);
			return contentPanel;
		}

		return this.syncPanel;
	}

	private Component createCommentPane()
	{
		JTextArea textArea = new JTextArea();
		// Four rows tall; the scroll pane takes longer text.
		textArea.setRows(4);
		this.commentArea = textArea;

		JLabel label = new JLabel(LanguageManager.getInstance().translate("Comment:"));

		JScrollPane scrollPane = new JScrollPane(textArea);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(label , BorderLayout.NORTH);
		panel.add(scrollPane , BorderLayout.CENTER);

		return panel;
	}

	private void initDialog()
	{
		this.setModal(true);
		this.setTitle(LanguageManager.getInstance().translate("Pattern Synchronization"));
		this.setSize(400 , 400);
		this.setDialogStyle(4);
	}

	final void onOk()
	{
		// While a conflict remains, the panel shows an error and the dialog stays open.
		if ( this.syncPanel.confirm() )
		{
			this.closeWithResult(0);
			this.hideDialog();
		}
	}

	final void onCancel()
	{
		this.closeWithResult(2);
		this.hideDialog();
	}

	private Component createButtonPane()
	{
		JButton okButton = this.createButton("OK" , 'o' , new OkListener(this));
		this.addOkButton(okButton);

		JButton cancelButton = this.createButton("Cancel" , 'c' , new CancelListener2(this));
		this.addCancelButton(cancelButton);

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.setButtons(new JComponent[] { okButton , cancelButton });
		buttonBar.setButtonWidth(75);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(okButton);
		panel.add(cancelButton);
		return panel;
	}

	private JButton createButton(String text , char key , ActionListener listener)
	{
		JButton button = new JButton(LanguageManager.getInstance().translate(text));
		button.setMnemonic(key);
		button.addActionListener(listener);
		return button;
	}

	public String getComment()
	{
		if ( this.commentArea != null )
		{
			String text = this.commentArea.getText();
			// Blank or whitespace-only text gives null. For example, "  " yields null, while " fix
			// " is returned untrimmed.
			if ( text != null && text.trim().equals("") )
				text = null;

			return text;
		}

		return null;
	}
}
