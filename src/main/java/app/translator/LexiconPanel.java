package app.translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Swing panel with navigation controls for the translation editor; user changes are forwarded to
 * the controller.
 */
public class LexiconPanel extends JPanel 
{
	private JComboBox keywordBox = new JComboBox();
	private JComboBox letterBox = new JComboBox();
	private JComboBox filterBox = new JComboBox();
	private JTextField nameField = new JTextField();
	private JTextField englishNameField = new JTextField();
	private JTextField searchField = new JTextField();
	private JLabel keywordLabel = new JLabel("Select Keywords");
	private JLabel letterLabel = new JLabel("Select Letter");
	private JLabel nameLabel = new JLabel("Name");
	private JLabel englishNameLabel = new JLabel("Name in English");
	private JLabel searchLabel = new JLabel("Search");
	private JLabel showLabel = new JLabel("Show");
	private JLabel translatedSwatch = new JLabel();
	private JLabel untranslatedSwatch = new JLabel();
	private JLabel translatedLabel = new JLabel("Translated Item");
	private JLabel untranslatedLabel = new JLabel("Untranslated Item");
	private String[] letters = {"A", "B", "C", "D", "E", "F", "G", 
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z"};
	private String[] filterOptions = {"All", "Translated Only", "Untranslated Only"};
	private JPanel generalPanel = new JPanel();
	private JPanel navigationPanel = new JPanel();
	private TranslationEditorPanel controller;

	/**
	 * initialize with pointer to editor instance
	 *  and no default keywords
	 */
	public LexiconPanel(TranslationEditorPanel tep)
	{
		// cache pointer to editor instance
		controller = tep;
		// build the display
		buildLayout();
	} // LexiconPanel()
	
	/**
	 * initialize with provided keywords
	 */
	public LexiconPanel(String[] keywords) 
	{
		// With this constructor, controller stays null, so setKeywords and every notify method
		// would throw NullPointerException.
		if (keywords != null)
		{
			// set the keyword list
			keywordBox = new JComboBox(keywords);
		} // if (keywords != null)
		// build the display
		buildLayout();
	} // LexiconPanel()

	/**
	 * Appends to any keywords already in the box rather than replacing them.
	 */
	protected void setKeywords(String[] keywords)
	{
		if (keywords != null)
		{
			for (int i = 0; i < keywords.length; i++)
			{
				keywordBox.addItem(keywords[i]);
			} // for (int i = 0; i < keywords.length; i++)
		} // if (keywords != null)
		// Requires a controller, which only the TranslationEditorPanel constructor sets.
		controller.deselectAll();
	} // setKeywords()
	
	private void buildLayout()
	{
		// size the edit fields
		nameField.setPreferredSize(new Dimension(100, 20));
		englishNameField.setPreferredSize(new Dimension(150, 20));
		// put the label and edit field in one panel
		generalPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		generalPanel.add(nameLabel);
		generalPanel.add(nameField);
		generalPanel.add(englishNameLabel);
		generalPanel.add(englishNameField);
		TitledBorder tb = BorderFactory.createTitledBorder("General Info");
		generalPanel.setBorder(tb);
		// set up the letter and keyword boxes
		letterBox = new JComboBox(letters);
		letterBox.addItemListener(new LetterChangeListener(this));
		// keywordBox may be the instance built from the keyword array, so this is where it gets
		// its listener.
		keywordBox.addItemListener(new KeywordChangeListener(this));
		keywordBox.setPreferredSize(new Dimension(300, 20));
		// set up the navigation panel
		navigationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// set up combo box for filter options
		filterBox = new JComboBox(filterOptions);
		filterBox.setPreferredSize(new Dimension(120, 20));
		filterBox.addItemListener(new FilterChangeListener(this));
		// set up key for colors in navigation panel
		JPanel keyPanel = new JPanel();
		keyPanel.setLayout(new BorderLayout());
		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(new FlowLayout());
		// set up translation keys
		translatedSwatch.setPreferredSize(new Dimension(15, 15));
		translatedSwatch.setOpaque(true);
		// Swatch colours share the static colours with LexiconRow so the key matches the row
		// rendering.
		translatedSwatch.setBackground(LexiconRow.blueColor);
		untranslatedSwatch.setPreferredSize(new Dimension(15, 15));
		untranslatedSwatch.setOpaque(true);
		untranslatedSwatch.setBackground(LexiconRow.highlightColor);
		innerPanel.add(translatedSwatch);
		innerPanel.add(translatedLabel);
		innerPanel.add(untranslatedSwatch);
		innerPanel.add(untranslatedLabel);
		keyPanel.add(innerPanel, BorderLayout.CENTER);
		JPanel padPanel = new JPanel();
		padPanel.setPreferredSize(new Dimension(50, 20));
		keyPanel.add(padPanel, BorderLayout.WEST);
		navigationPanel.add(showLabel);
		navigationPanel.add(filterBox);
		navigationPanel.add(letterLabel);
		navigationPanel.add(letterBox);
		navigationPanel.add(searchLabel);
		navigationPanel.add(searchField);
		navigationPanel.add(keyPanel);
		// register events with text field
		searchField.setPreferredSize(new Dimension(200, 20));
		searchField.addKeyListener(new SearchKeyListener(this));
		TitledBorder titledBorder = BorderFactory.createTitledBorder("Navigation");
		navigationPanel.setBorder(titledBorder);
		// add the panels to self
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Only the navigation panel is added; generalPanel is built but not placed on this panel.
		add(navigationPanel);
		// by default, navigation is disabled
		setFieldsEnabled(false);
	} // buildLayout()

	protected void setTranslatedName(String name)
	{
		nameField.setText(name);
	} // setTranslatedName()
	
	public String getTranslatedName()
	{
		return nameField.getText();
	} // getTranslatedName()
	
	protected void setEnglishName(String name)
	{
		englishNameField.setText(name);
	} // setEnglishName()
	
	public String getEnglishName()
	{
		return englishNameField.getText();
	} // getEnglishName()
	
	/**
	 * Fires for every item state change, so one selection change can scroll twice (deselect and
	 * select).
	 */
	private void notifyKeywordChanged()
	{
		// get the selected keyword
		String keyword = (String)keywordBox.getSelectedItem();
		// scroll to the keyword
		controller.scrollToWord(keyword);
	} // notifyKeywordChanged()
	
	private void notifyLetterChanged()
	{
		// get the selected letter
		String letter = (String)letterBox.getSelectedItem();
		// scroll to the letter
		controller.scrollToWord(letter);
	} // notifyLetterChanged()
	
	private void notifySearchChanged()
	{
		// get the search text
		String search = searchField.getText();
		// scroll to the text
		controller.scrollToWord(search);
	} // notifySearchChanged()
	
	private void notifyShowChanged()
	{
		// activate the selected item
		controller.activateSelected();
	} // notifyShowChanged()
	
	private void notifyFilterChanged()
	{
		// get the selected filter option
		String option = (String)filterBox.getSelectedItem();
		// apply the filter to the list of items
		controller.applyFilter(option);
	} // notifyFilterChanged()
	
	/**
	 * Selecting a different item fires FilterChangeListener, which applies the filter through the
	 * controller.
	 */
	public void setFilter(String filter)
	{
		// show the provided filter option in the select box
		filterBox.setSelectedItem(filter);
	} // setFilter()
	
	/**
	 * Disables keyword and name fields too, even though only navigation controls are on screen.
	 */
	public void setFieldsEnabled(boolean enable)
	{
		// enable or disable the widgets on this panel
		nameField.setEnabled(enable);
		englishNameField.setEnabled(enable);
		searchField.setEnabled(enable);
		filterBox.setEnabled(enable);
		keywordBox.setEnabled(enable);
		letterBox.setEnabled(enable);
		// update the UI
		updateUI();
	} // setFieldsEnabled()

	// accessors used by the listener classes
	static void fireLetterChanged(LexiconPanel panel)
	{
		// Package-level entry point letting listener classes reach the private notify method.
		panel.notifyLetterChanged();
	} // fireLetterChanged()

	static void fireKeywordChanged(LexiconPanel panel)
	{
		panel.notifyKeywordChanged();
	} // fireKeywordChanged()

	static void fireFilterChanged(LexiconPanel panel)
	{
		panel.notifyFilterChanged();
	} // fireFilterChanged()

	static void fireShowChanged(LexiconPanel panel)
	{
		panel.notifyShowChanged();
	} // fireShowChanged()

	static void fireSearchChanged(LexiconPanel panel)
	{
		panel.notifySearchChanged();
	} // fireSearchChanged()
	
} // LexiconPanel class
