/*
 * Shows the conflict table for an ItemList in a modal dialog, optionally with a comment area below
 * it, and closes with a result code. OK first calls ConflictPanel.allResolved, so the dialog stays
 * open while any entry is unresolved. Cancel always closes with result 2. After closing,
 * getComment returns the typed comment, or null when there is no comment area or only whitespace.
 */
package app.branch;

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

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.vcs.model.ItemList;

/**
 * Dialog for showing the result of pattern synchronization.
 */
public class PatternSyncDialog extends BaseDialog2
{
	private final ItemList pattern;
	private final boolean withComment;
	
	/**
	 * The conflict panel.
	 */
	private ConflictPanel conflictPanel;
	/**
	 * The comment area.
	 */
	private JTextArea commentArea;

	public PatternSyncDialog(ItemList pattern, boolean withComment)
	{
		this.pattern = pattern;
		this.withComment = withComment;
		// Initialize UI.
		initLayout();
		configure();
	}

	private void initLayout()
	{
		setLayout(new BorderLayout());
		add(createCenter(), BorderLayout.CENTER);
		add(createButtons(),  BorderLayout.SOUTH);
	}
	private Component createCenter()
	{
		conflictPanel = new ConflictPanel(pattern);
		// Without the comment panel, commentArea stays null, which getComment treats as no input.
		if(withComment)
		{
			JPanel p = new JPanel(new BorderLayout());
			p.add(conflictPanel, BorderLayout.CENTER);
			p.add(createCommentPanel(), BorderLayout.SOUTH);
			return p;
		}
		else
			return conflictPanel;
	}
	private Component createCommentPanel()
	{
		JTextArea c = new JTextArea();
		c.setRows(4);
		commentArea = c;
		JPanel p = new JPanel(new BorderLayout());
		LanguageManager lm = LanguageManager.getInstance();
		String msg = lm.translate("Comment:");
		
		p.add(new JLabel(msg), BorderLayout.NORTH);
		p.add(new JScrollPane(c), BorderLayout.CENTER);
		return p;
	}
	private void configure()
	{
		setModalDialog(true);
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate("Pattern Synchronization"));
		setDialogSize(400, 400);
		setDialogOptions(4);
	}
	final void onOk()
	{
		// On failure, allResolved has already shown an error dialog, so nothing more is done here
		// and the dialog stays open.
		if(conflictPanel.allResolved())
		{
			setResult(0);
			closeDialog();
		}
	}
	final void onCancel()
	{
		setResult(2);
		closeDialog();
	}
	
	private Component createButtons()
	{
		JButton bt = createButton("OK", 'o', new PatternOkListener(this));
		setDefaultButton(bt);
		JButton bc = createButton("Cancel", 'c', new PatternCancelListener(this));
		setCancelButton(bc);	
		ButtonBar bar = new ButtonBar();
		bar.setComponents(new JComponent[]{bt, bc});
		bar.setButtonWidth(75);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		p.add(bt);
		p.add(bc);
		return p;
	}
	/**
	 * The label is translated and the mnemonic is the given character: 'o' for OK and 'c' for
	 * Cancel.
	 */
	private JButton createButton(String txt, char ch, ActionListener l)
	{
		LanguageManager lm = LanguageManager.getInstance();
		JButton b = new JButton(lm.translate(txt));
		b.setMnemonic(ch);
		b.addActionListener(l);
		return b;
	}
	
	/**
	 * Get user input comments.
	 * @return the user comments. Return null for no user input.
	 */
	public String getComment()
	{
		if(commentArea != null)
		{
			String s = commentArea.getText();
			// Whitespace-only text counts as no input. Any other text is returned untrimmed; for
			// example, "  ok " stays as it is.
			if(s != null && s.trim().equals(""))
				s = null;
			return s;
		}
		return null;
	}
}
