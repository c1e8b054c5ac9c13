/*
 * Lets the user pick a merge source and either all unmerged revisions or an explicit from/to
 * revision range. The provider fills the source combo, supplies each entry's text, sets the target
 * label and fills the range fields through its browse dialogs; small listener classes in the
 * package call back into the package-private fields and onOk/onCancel. Callers read the outcome
 * through getFromRevision, getToRevision, isAllExceptMerged and getSelectedSource.
 */
package app.revision;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.util.Logger;

/**
 * Dialog for handling merge revision selection. Options of='ALL', 'From
 -r....', 'To -r...'
 <p>
 Use {@link RevisionProvider} to supply values for choosing the range of
 revisions.
 */
public class MergeDialog extends BaseDialog2
{

	private JComboBox sourceCombo;

	/**
	 * Package-private so the browse listeners can hand it to the provider, which writes the start
	 * revision into it.
	 */
	JTextField fromField;

	/**
	 * Holds the typed or picked end revision; it is not the read-only local toField in
	 * buildSourcePanel that shows the target label.
	 */
	JTextField toField;

	private JButton fromBrowse;

	private JButton toBrowse;

	private JRadioButton allExceptMergedRadio;

	/**
	 * Package-private so FromRadioListener can read its state and enable or disable the range
	 * controls.
	 */
	AbstractButton fromRadio;

	final RevisionProvider provider;

	/**
	 * Create the dialog
	 */
	public MergeDialog(RevisionProvider prov)
	{
		super();
		this.provider = prov;
		// Order matters: provider must be set before buildLayout, which reads the default
		// revision, and buildLayout must run before the lines below that use the widgets it
		// creates.
		buildLayout();
		addListeners();
		// The choice list is read once, when the dialog is built.
		sourceCombo.setModel(new DefaultComboBoxModel(this.provider.getChoices()));
		// Disabled fields match the "All revisions except those merged" radio selected next;
		// selecting it through the group leaves fromRadio off, so the fields stay disabled.
		setFieldsEnabled(false);

		allExceptMergedRadio.setSelected(true);
		DialogUtils.setupDialog(this, 500, 250, "Merge");

	}

	/**
	 * Connect behavior
	 */
	private void addListeners()
	{
		// enable/disable revision textfields based on the 'from revision' radio
		// button state
		fromRadio.addItemListener(new FromRadioListener(this));

		fromBrowse.addActionListener(new StartRevisionListener(this));

		toBrowse.addActionListener(new EndRevisionListener(this));

	}

	/**
	 * Help method for setting state of textfields and their browse buttons
	 */
	void setFieldsEnabled(boolean state)
	{
		fromField.setEnabled(state);
		fromBrowse.setEnabled(state);
		toField.setEnabled(state);
		toBrowse.setEnabled(state);

	}

	/**
	 * Create GUI widgets
	 */
	private void buildLayout()
	{
		setLayout(new BorderLayout());
		add(buildSourcePanel(), BorderLayout.NORTH);

		Component filler = Box.createGlue();
		add(filler, BorderLayout.CENTER);

		Component bar = buildButtonBar();
		add(bar, BorderLayout.SOUTH);

	}

	private Component buildSourcePanel()
	{
		LanguageManager lang = LanguageManager.getInstance();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		sourceCombo = new JComboBox();
		sourceCombo.setRenderer(new ProviderCellRenderer(this));

		JComponent row = createRow(sourceCombo, Box.createVerticalGlue());
		fromField = new JTextField(5);
		fromBrowse = new JButton(lang.translate("..."));

		ButtonGroup toFromGroup = new ButtonGroup();
		allExceptMergedRadio = new JRadioButton();
		allExceptMergedRadio.setText(lang.translate("All revisions except those merged"));
		toFromGroup.add(allExceptMergedRadio);
		fromRadio = new JRadioButton();
		fromRadio.setText(lang.translate("From revision"));
		toFromGroup.add(fromRadio);
		// This local field shadows the toField member: it shows the provider's default revision
		// read-only under "To:", while this.toField, created below, is the editable range end.
		JTextField toField = new JTextField();
		toField.setEditable(false);
		toField.setText(provider.getDefaultRevision());
		JPanel fromPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fromPanel.add(fromRadio);
		fromPanel.add(fromField);
		fromPanel.add(fromBrowse);
		this.toField = new JTextField(5);
		fromPanel.add(Box.createHorizontalStrut(10));
		fromPanel.add(new JLabel(lang.translate("To revision")));
		fromPanel.add(this.toField);
		toBrowse = new JButton(lang.translate("..."));
		fromPanel.add(toBrowse);
		panel.add(new JLabel(lang.translate("From:")));
		panel.add(row);
		panel.add(allExceptMergedRadio);
		panel.add(fromPanel);
		panel.add(new JLabel(lang.translate("To:")));
		panel.add(toField);

		// BoxLayout along the Y axis needs every child left-aligned for the rows to line up on the
		// left edge; each child added above is a JComponent, so the cast holds.
		for (int i = 0,n = panel.getComponentCount();i < n;i++)
		{
			JComponent c = (JComponent) panel.getComponent(i);
			c.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		}

		return panel;
	}

	private JComponent createRow(Component field,Component buttons)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(field, BorderLayout.CENTER);
		// The buttons component sits to the right of the field; here it is vertical glue.
		panel.add(buttons, BorderLayout.EAST);
		return panel;
	}

	private Component buildButtonBar()
	{

		ActionListener ok = new MergeOkListener(this);
		ActionListener cancel = new MergeCancelListener(this);
		return DialogUtils.createOkCancelPanel(this, ok, cancel);
	}

	final void onOk()
	{
		// Result 0 marks OK; onCancel uses 2.
		setResult(0);
		closeDialog();
	}

	final void onCancel()
	{
		setResult(2);
		closeDialog();

	}

	public int getFromRevision()
	{
		// Returns 0 when all-except-merged is selected or the text is not a whole number; a parse
		// failure is logged, not thrown, so "12" gives 12 and "" logs and gives 0.
		int rev = 0;
		if (!isAllExceptMerged())
		{
			String s = fromField.getText();
			try
			{
				rev = Integer.parseInt(s);
			} catch (Exception ex)
			{
				Logger.logError(ex);
			}
		}
		return rev;
	}

	public int getToRevision()
	{
		// Same rules as getFromRevision, read from the editable end field.
		int rev = 0;
		if (!isAllExceptMerged())
		{
			String s = toField.getText();
			try
			{
				rev = Integer.parseInt(s);
			} catch (Exception ex)
			{
				Logger.logError(ex);
			}
		}
		return rev;
	}

	public boolean isAllExceptMerged()
	{
		return allExceptMergedRadio.isSelected();
	}

	public Object getSelectedSource()
	{
		// Null when the provider supplied no choices, since the combo then has nothing selected.
		return sourceCombo.getSelectedItem();
	}
}
