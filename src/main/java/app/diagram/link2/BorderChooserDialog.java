/*
 * Lets the user pick a border style for one or more BorderTarget items. A six-entry combo sits at
 * the top, an editor panel chosen by the combo index fills the center, and Reset, OK, Cancel and
 * Apply buttons sit at the bottom. Each combo action runs updateContent, which swaps in the panel
 * for that index. syncComboToItem works the other way, turning the first item's style into an
 * index. applyChanges reads the style from the current panel and gives every item a derived copy
 * under undo tracking. The index order 0 to 5 is shared by the combo model, syncComboToItem and
 * updateContent, so all three must stay aligned.
 */
package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.access.AccessControl;
import app.undo.CompoundEdit;
import app.styles.BevelBorderStyle;
import app.names.BorderStyle;
import app.styles.EtchedBorderStyle;
import app.styles.LineBorderStyle;
import app.styles.MatteBorderStyle;
import app.change.ChangeRecord;
import app.elements.BorderTarget;
import app.elements.EmptyBorderStyle;

public class BorderChooserDialog extends BaseDialog2
{
	/**
	 * Targets edited together; all receive the chosen style, but the combo only ever reflects the
	 * first one.
	 */
	private BorderTarget[] items;
	private JComboBox styleCombo;
	/**
	 * Current center editor panel, or null until the first combo action; it is replaced on every
	 * style change.
	 */
	private RemoteFolder contentPanel;
	private JButton resetButton;
	private JButton applyButton;

	public static DialogWindow showBorderDialog(java.awt.Component owner, String title, boolean modal, BorderTarget[] items)
	{
		// create may yield null; in that case no panel is built and the null goes back to the
		// caller.
		DialogWindow result = DialogWindow.create(owner, modal, 4);
		if (result != null)
		{
	        BorderChooserDialog panel = new BorderChooserDialog(items);
			panel.setTitle(title);
			result.setContent(panel);
		}

		return result;
	}

	public BorderChooserDialog(BorderTarget item)
	{
		this(new BorderTarget[] { item });
	}

	public BorderChooserDialog(BorderTarget[] items)
	{
		super();
		initComponents(items);
	}

	/**
	 * Creates the combo and buttons before buildUi, which fetches them back through the getters
	 * and would hit nulls otherwise.
	 */
	protected void initComponents(BorderTarget[] items)
	{
		setItems(items);
		setStyleCombo(new JComboBox());
		setResetButton(new JButton());
		setDefaultButton((AbstractButton) new JButton());
		setCancelButton(new JButton());
		setApplyButton(new JButton());
		buildUi();
	}

	protected void buildUi()
	{
		setDialogSize(450, 300);
		LanguageManager languageManager = LanguageManager.getInstance();

		JComboBox styleCombo = getStyleCombo();
		AbstractButton resetButton = getResetButton();
		AbstractButton okButton = getOkButton();
		AbstractButton cancelButton = getCancelButton();
		AbstractButton applyButton = getApplyButton();

		resetButton.setText(languageManager.translate("Reset"));
		resetButton.addActionListener(new ResetListener(this));

		okButton.setText(languageManager.translate("OK"));
		okButton.addActionListener(new OkListener(this));

		cancelButton.setText(languageManager.translate("Cancel"));
		cancelButton.addActionListener(new CancelListener(this));

		applyButton.setText(languageManager.translate("Apply"));
		applyButton.addActionListener(new ApplyListener(this));

		// Entry order fixes the indices 0 to 5 that syncComboToItem sets and updateContent
		// switches on.
		styleCombo.setModel(new DefaultComboBoxModel(new Object[] { languageManager.translate("Follow Look and Feel"), languageManager.translate("Bevel Border"), languageManager.translate("Empty Border"), languageManager.translate("Etched Border"), languageManager.translate("Line Border"), languageManager.translate("Matte Border") }));
		styleCombo.addActionListener(new StyleChangeListener(this));

		JComponent leftPanel = new ButtonPanel(this);
		// FlowLayout also places its 6-pixel gap at the container edges; the negative 6 on the
		// outer side cancels it, so Reset lines up with the dialog edge.
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 0));
		leftPanel.setBorder(BorderFactory.createEmptyBorder(0, -6, 0, 0));
		leftPanel.add(resetButton);

		JComponent rightPanel = new ButtonPanel(this);
		rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		// Same edge-gap cancellation on the right, so Apply lines up with the right edge.
		rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -6));
		rightPanel.add(okButton);
		rightPanel.add(cancelButton);
		rightPanel.add(applyButton);

		JComponent bottomPanel = new ButtonPanel(this);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.add(BorderLayout.WEST, leftPanel);
		bottomPanel.add(BorderLayout.CENTER, rightPanel);

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(resetButton);
		buttonBar.addButton(okButton);
		buttonBar.addButton(cancelButton);
		buttonBar.addButton(applyButton);
		buttonBar.setGap(60);

		setLayout(new BorderLayout(2, 2));
		add(styleCombo, BorderLayout.NORTH);
		add(bottomPanel, BorderLayout.SOUTH);
		// Runs after the combo listener is attached, so the index it selects fires updateContent
		// and builds the initial center panel.
		syncComboToItem();
	}

	protected void setItems(BorderTarget[] items)
	{
		this.items = items;
	}

	public BorderTarget[] getItems()
	{
		return this.items;
	}

	/**
	 * Assumes a non-empty array; an empty one throws ArrayIndexOutOfBoundsException, even during
	 * construction through syncComboToItem.
	 */
	protected BorderTarget getFirstItem()
	{
		return getItems()[0];
	}

	protected void setStyleCombo(JComboBox combo)
	{
		this.styleCombo = combo;
	}

	public JComboBox getStyleCombo()
	{
		return this.styleCombo;
	}

	protected void setContentPanel(RemoteFolder panel)
	{
		this.contentPanel = panel;
	}

	public RemoteFolder getContentPanel()
	{
		return this.contentPanel;
	}

	protected void setResetButton(JButton button)
	{
		this.resetButton = button;
	}

	public JButton getResetButton()
	{
		return this.resetButton;
	}

	protected void setApplyButton(JButton button)
	{
		this.applyButton = button;
	}

	public JButton getApplyButton()
	{
		return this.applyButton;
	}

	/**
	 * Maps the first item's style class to a combo index; a null or unrecognised style falls to 0,
	 * Follow Look and Feel. For example, a LineBorderStyle selects 4, which updateContent turns
	 * into a LinePanel.
	 */
	public void syncComboToItem()
	{
		BorderTarget item = getFirstItem();
		JComboBox combo = getStyleCombo();
		BorderStyle style = item.getStyle();

		if (style instanceof BevelBorderStyle)
			combo.setSelectedIndex(1);
		else if (style instanceof EmptyBorderStyle)
			combo.setSelectedIndex(2);
		else if (style instanceof EtchedBorderStyle)
			combo.setSelectedIndex(3);
		else if (style instanceof LineBorderStyle)
			combo.setSelectedIndex(4);
		else if (style instanceof MatteBorderStyle)
			combo.setSelectedIndex(5);
		else combo.setSelectedIndex(0);
	}

	public void applyAndClose()
	{
		// Closes only when applyChanges reports success, so a refused edit leaves the dialog open.
		if (applyChanges())
			closeDialog();
	}

	public void closeDialog()
	{
		disposeDialog();
	}

	/**
	 * Checks edit permission on every item before changing any, and returns false at the first
	 * refusal, so no item is left half-updated.
	 */
	public boolean applyChanges()
	{
		BorderTarget[] items = getItems();
		int itemCount = items.length;

		for (int i=0 ; i < itemCount ; i++)
		{
			if (!AccessControl.canEdit(items[i]))
				return false;
		}

		// Opened before any item changes and ended after all of them and after the combo resync.
		CompoundEdit edit = new CompoundEdit();
		edit.setMode(0);
		boolean isRemembered = false;
		UndoManager2 manager = UndoManager2.getInstance();
		// Change records are kept only when an undo manager exists, is enabled and is not already
		// running.
		if ((manager != null) && manager.isEnabled() && !manager.isRunning())
			isRemembered = true;

		RemoteFolder panel = getContentPanel();
		BorderStyle newStyle = null;
		if (panel != null)
			newStyle = panel.getStyle();

		for (int i = 0 ; i < itemCount ; i++)
		{
			if (isRemembered)
				manager.remember(new ChangeRecord(items[i]));

			if (newStyle != null)
				items[i].setStyle(newStyle.deriveFor(items[i]));
			else
				items[i].setStyle(newStyle);
		}

		// Reselecting the combo entry fires the combo listener, which replaces the center panel.
		syncComboToItem();
		edit.end();
		return true;
	}

	public void updateContent()
	{
		// The previous panel is removed first, so the center region holds one panel at a time.
		RemoteFolder oldPanel = getContentPanel();
		RemoteFolder newPanel = null;
		if (oldPanel != null)
		{
			remove(oldPanel);
			oldPanel = null;
		}

		// Index 0, or -1 when nothing is selected, falls to the default branch.
		switch (getStyleCombo().getSelectedIndex())
		{
		case 1:
			newPanel = new BevelPanel(this);
			break;
		case 2:
			newPanel = new ItemList(this);
			break;
		case 3:
			newPanel = new EtchedPanel(this);
			break;
		case 4:
			newPanel = new LinePanel(this);
			break;
		case 5:
			newPanel = new MattePanel(this);
			break;
		default:
			newPanel = new LocationNode(this);
			break;
		}

		if (newPanel != null)
			add(newPanel, BorderLayout.CENTER);

		setContentPanel(newPanel);
		// revalidate makes the container lay out the newly added panel.
		revalidate();
	}
}
