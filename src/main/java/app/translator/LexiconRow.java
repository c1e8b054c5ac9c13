package app.translator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * One row of the lexicon editor: a name label, an editable translation field and a reset button.
 */
public class LexiconRow extends WordItemPanel
{
	private JPanel rowPanel = new JPanel();
	private JLabel nameLabel = new JLabel();
	private JTextField valueField = new JTextField();
	// border to emphasize selection
	private Border border;
	private JButton defaultButton = new JButton("to default");
	private JPanel buttonPanel = new JPanel();
	/**
	 * Public and static so LexiconPanel's colour key uses the same values.
	 */
	public static Color highlightColor = new Color(243, 255, 113);
	public static Color blueColor = new Color(101, 165, 245);
	private static Font largeFont = new Font("Dialog", Font.PLAIN, 18);
	private static Font mediumFont = new Font("Dialog", Font.PLAIN, 14);
	private static Font smallFont = new Font("Dialog", Font.PLAIN, 10);
	// the translation store that owns this row
	private TranslationStore owner;

	/**
	 * Create an entry from the provided strings
	 */
	public LexiconRow(String name, String value)
	{
		// initialize data
		super(name, value);
		// set name and translation
		setName(name);
		// Runs during construction before buildRow replaces nameLabel and valueField, which keeps
		// the text only because buildRow copies it from the old fields.
		setTranslation(value);
		// create the panel
		buildRow();
	} // LexiconRow()

	/**
	 * Build the row, using information from the superclass
	 */
	private void buildRow() 
	{
		// the name goes on the left
		nameLabel = new JLabel(getName());
		// Listeners go on the new label, since the field-initialised label is discarded here.
		nameLabel.addMouseListener(new LabelMouseListener(this));
		nameLabel.addKeyListener(new LabelKeyListener(this));
		nameLabel.setOpaque(true);
		// pre-fill the value
		valueField = new JTextField(getTranslation());
		valueField.addKeyListener(new NavigationKeyListener(this));
		// listen for mouse events on the value field
		valueField.addMouseListener(new ValueMouseListener(this));
		// put the pair in a panel
		rowPanel.setLayout(new GridLayout(1, 2));
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(valueField, BorderLayout.CENTER);
		buttonPanel.add(defaultButton, BorderLayout.EAST);
		rowPanel.add(nameLabel);
		rowPanel.add(buttonPanel);
		setLayout(new GridLayout(1, 1));
		add(rowPanel);
		// show the panel
		setVisible(true);
		// size the button and listen for clicks on it
		defaultButton.setPreferredSize(new Dimension(80, 20));
		// Pressing the button resets the translation to the name through RefreshActionListener.
		defaultButton.addActionListener(new RefreshActionListener(this));
		// create the border
		border = BorderFactory.createLineBorder(Color.MAGENTA, 1);
		// refresh the display
		refresh();
	} // buildRow()

	/**
	 * Refresh the display to match the data
	 */
	public void refresh() 
	{
		// a font size of 18 uses the large font
		if (18 == getFontSize())
		{
			// apply the large font
			nameLabel.setFont(largeFont);
			valueField.setFont(largeFont);
		} // if (18 == getFontSize())
		// a font size of 14 uses the medium font
		else if (14 == getFontSize())
		{
			// apply the medium font
			nameLabel.setFont(mediumFont);
			valueField.setFont(mediumFont);
		} // if (14 == getFontSize())
		// a font size of 10 uses the small font
		else if (10 == getFontSize())
		{
			// apply the small font
			nameLabel.setFont(smallFont);
			valueField.setFont(smallFont);
		} // if (10 == getFontSize())
		// highlight new rows
		if (isTranslated())
		{
			// Same values as highlightColor and blueColor; edit all of them together to keep the
			// panel's key correct.
			nameLabel.setBackground(new Color(243, 255, 113));
			nameLabel.setForeground(new Color(0xff, 0x00, 0x00));
		} // if (isTranslated())
		else
		{
			nameLabel.setBackground(new Color(101, 165, 245));
			nameLabel.setForeground(new Color(0xff, 0xff, 0xff));
		} // if (isTranslated())
		// add a border to the selected row
		if (isSelected())
		{
			defaultButton.setVisible(true);
			setBorder(border);
		} // if (isSelected())
		else
		{
			defaultButton.setVisible(false);
			setBorder(null);
		} // if (isSelected())
		updateUI();
	} // refresh()

	/**
	 * Reports whether the name and translation fields hold the same text.
	 */
	public boolean isTranslated()
	{
		// A row counts as "translated" when the translation still equals the name, which is what
		// resetValue produces.
		boolean same = getName().equals(getTranslation());
		if (same)
		{
			// values are exactly the same
			return true;
		} // if (same)
		return false;
	} // isTranslated()

	/**
	 * Gets the name from the label
	 */
	public String getName()
	{
		// Overrides the component name with the label text, so getName() returns the word rather
		// than a component name.
		return nameLabel.getText();
	} // getName()

	/**
	 * Gets the translation from the value field
	 */
	public String getTranslation()
	{
		return valueField.getText();
	} // getTranslation()

	/**
	 * Sets the name in the label
	 */
	public void setName(String name)
	{
		nameLabel.setText(name);
		// initiate a repaint to ensure the value is visible
		nameLabel.repaint();
	} // setName()

	/**
	 * Sets the translation in the value field
	 */
	public void setTranslation(String value)
	{
		valueField.setText(value);
		// initiate a repaint to ensure the value is visible
		valueField.repaint();
	} // setTranslation()
	
	/** 
	 * notify the row of the translation store that owns it
	 */
	public void setOwner(TranslationStore owningTranslationStore)
	{
		// cache the owner for later reference
		owner = owningTranslationStore;
	} // setOwner()

	/**
	 * Select this row then activate the value field to edit the translation
	 */
	public void editValue() 
	{
		// tell the parent to deselect other rows
		requestOwnerFocus();
		// Selecting by value sets highlight; selecting by name uses setSelected, so the two
		// produce different states.
		setHighlighted(true);
	} // editValue()

	public void editName() 
	{
		// tell the parent to deselect other rows
		requestOwnerFocus();
		// this is actually more of a selection than an edit
		setSelected(true);
	} // editName()

	/**
	 * Requires setOwner first; owner starts null, so any navigation throws NullPointerException.
	 */
	private void requestOwnerFocus()
	{
		// tell the parent to deselect other rows
		owner.deselectAll();
	} // requestOwnerFocus()

	private void cancelEdit()
	{
		// turn off highlighting
		setHighlighted(false);
		// force focus to the name label
		focusLabel();
	} // cancelEdit()

	public void moveDown() 
	{
		// force focus to the name label
		focusLabel();
		// deselect other rows
		requestOwnerFocus();
		// At the last row the current row stays selected in edit mode instead of wrapping.
		if (!owner.selectNext(getIndex()))
		{
			// there is no next row... highlight the edit field for this row
			editValue();
		} // if (!owner.selectNext(getIndex()))
	} // moveDown()

	public void moveUp() 
	{
		// force focus to the name label
		focusLabel();
		// deselect other rows
		requestOwnerFocus();
		// At the first row the current row stays selected in edit mode instead of wrapping.
		if (!owner.selectPrevious(getIndex()))
		{
			// there is no previous row... highlight the edit field for this row
			editValue();
		} // if (!owner.selectPrevious(getIndex()))
	} // moveUp()

	public void resetValue() 
	{
		// replace the value with the key field
		setTranslation(getName());
		// mark the row as modified
		setModified(true);
		// update the display
		refresh();
	} // resetValue()

	/**
	 * activate the row to show the caret in the value edit control
	 */
	public void activate()
	{
		// activate the translation value field
		valueField.requestFocus();
	} // activate()

	public void focusLabel()
	{
		// focus on the label
		nameLabel.requestFocus();
	} // focusLabel()

	public void setSelected(boolean selected) {
		super.setSelected(selected);
	} // setSelected()

	public void ensureVisible() {
		// ask the parent to scroll to this row
		getParentList().scrollToWord(getName(), false);
	} // ensureVisible()

	// accessors used by the listener classes
	static JTextField getValueField(LexiconRow row)
	{
		return row.valueField;
	} // getValueField()

	static void stopEditing(LexiconRow row)
	{
		row.cancelEdit();
	} // stopEditing()

} // class LexiconRow
