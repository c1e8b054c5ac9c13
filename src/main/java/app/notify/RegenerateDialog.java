/*
 * Dialog that asks whether to re-generate the chart or matrix content shared via SelriTia for one
 * ElementItem, offering commit and re-generate, plain re-generate, or cancel. show builds the
 * dialog inside a DialogWindow. The constructor picks chart or matrix wording and lays out a
 * message row with an info button above a row of three buttons. Every button click goes through
 * actionPerformed, which calls the owner SelritiaPanel where needed and then closes the dialog.
 */
package app.notify;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.Translator;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.iconset.IconKey;
import app.format.panel.ButtonBar;
import app.icons.IconButton;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.diagram.ChartDiagramUI;
import app.util.UiScale;

public class RegenerateDialog extends BaseDialog2 implements ActionListener
{
	private RegenerateDialog(SelritiaPanel owner, ElementItem item)
	{	
		this.owner = owner;
		this.item = item;
		// Computed once and passed both to the message text and to the info button's listener, so
		// the two always describe the same kind of content.
		boolean isChart = this.item.getPrimary() instanceof ChartDiagramUI;

		this.initialize();
		this.setLayout(new BorderLayout());
		this.add("North", createMessagePanel(isChart)); 
		this.add("South", createButtonPanel()); 
	}

	private Component createMessagePanel(boolean isChart)
	{
		// Clicking this button opens the longer explanation through RegenerateInfoListener rather
		// than through this dialog's actionPerformed.
		JButton info = new IconButton(new IconWrapper(IconFactory.createIcon(new IconKey())));
		info.addActionListener(new RegenerateInfoListener(this, isChart));

		String txt;
		if (isChart)
		{
			txt = Translator.translate("Do you want to re-generate the chart content shared via SelriTia?");
		}
		else
		{
			txt = Translator.translate("Do you want to re-generate the matrix content shared via SelriTia?");			
		}
		JLabel msg = new JLabel(txt);
		JPanel messagePanel = new JPanel();
		GridBagLayout gbLayout = new GridBagLayout();
		messagePanel.setLayout(gbLayout);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		gbLayout.setConstraints(info, constraints);
		// GridBagLayout.setConstraints stores a copy, so the info button keeps the plain west
		// anchor set above, while the inset, weight and fill set below apply only to the label.
		constraints.insets.right = (UiScale.getInstance().scale(5));
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gbLayout.setConstraints(msg, constraints);
		// Both components use relative placement, so the label comes first and takes all spare
		// width, and the button sits to its right after a scaled 5-pixel gap.
		messagePanel.add(msg);
		messagePanel.add(info);
		messagePanel.setBorder(UiScale.getInstance().createBorder(8, 4, 4, 4));
		// The minimum is pinned to the preferred size so the button keeps its size when the
		// resizable dialog is narrowed.
		info.setMinimumSize(info.getPreferredSize());
		return messagePanel;
	}

	private Component createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(this.createCommitButton());
		buttonPanel.add(this.createRegenerateButton());
		buttonPanel.add(this.createCancelButton());
		// layoutButtons reads the three button fields, so it must run after the create methods
		// above. Calling it earlier would pass nulls to the ButtonBar.
		this.layoutButtons();
		return buttonPanel;
	}

	private void layoutButtons()
	{
		ButtonBar barLayout = new ButtonBar();
		barLayout.setComponents(new JComponent[] { commitButton, regenerateButton,  cancelButton });
		barLayout.setStyle(ButtonBar.DEFAULT);
	}

	private Component createCancelButton()
	{
		cancelButton = new JButton(Translator.translate("Cancel")); 
		cancelButton.setMnemonic('c'); 
		cancelButton.addActionListener(this);
		setCancelButton(cancelButton);
		return cancelButton;
	}

	private Component createRegenerateButton()
	{
		regenerateButton = new JButton(Translator.translate("Re-generate")); 
		regenerateButton.setMnemonic('r'); 
		regenerateButton.addActionListener(this);
		return regenerateButton;
	}

	private Component createCommitButton()
	{
		commitButton = new JButton(Translator.translate("Commit and Re-generate")); 
		commitButton.setMnemonic('o'); 
		commitButton.addActionListener(this);
		return commitButton;
	}

	private void initialize()
	{
		setEscapeOption(2);
		setResizable(true);
		setTitle(Translator.translate("Commit and Re-generate")); 
	}

	/**
	 * Order matters here: the content is built, then handed to the window, laid out, and only then
	 * shown.
	 */
	public static void show(Component component, SelritiaPanel owner, ElementItem item)
	{
		DialogWindow dialog = DialogWindow.create(component, true);
		RegenerateDialog content = new RegenerateDialog(owner, item);
		dialog.setContent(content);
		dialog.initLayout();
		dialog.showDialog();
	}

	private JButton commitButton;
	private JButton regenerateButton;
	private JButton cancelButton;
	private final SelritiaPanel owner;
	private final ElementItem item;

	/**
	 * Sources are matched by identity against the three button fields. Events from any other
	 * source do nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == cancelButton)
		{
			this.cancel();
		}
		else if (source == commitButton)
		{
			this.commitAndRegenerate();
		}
		else if (source == regenerateButton)
		{
			this.regenerate();
		}
	}

	private void commitAndRegenerate()
	{
		// The commit path asks the owner to check and re-generate. The plain path below calls
		// regenerate directly. Both close the dialog afterwards.
		owner.checkAndRegenerate(item);
		this.closeDialog();
	}
	
	private void regenerate()
	{
		owner.regenerate(item);
		this.closeDialog();
	}

	private void cancel()
	{
		// Only cancel sets a result before closing. The other two paths close without setting one
		// here.
		this.setResult(2);
		this.closeDialog();
	}
}
