/*
 * A dialog for choosing the encoding used in generation, either the platform default or a named
 * charset, shown next to a language settings editor that the generator host supplies. The two
 * constructor arguments reach the fields through applyArguments. createContentPanel builds the
 * controls from them, refreshSelection copies the stored preference into the controls, and
 * saveSelection writes the choice back. OK stores the editor's settings in the host's selection
 * and then the encoding choice. The two extra buttons save as or restore from defaults through
 * helper listeners that read this panel's package-visible fields.
 */
package app.instant.preview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.nio.charset.Charset;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.codegen3.SettingsEditor;
import app.dialog.BaseDialog;
import app.format.panel.ButtonBar;
import app.layout.GridBagHelper;
import app.ruby.config.RubyGenerator;
import app.util.UiScale;

public class EncodingPanel extends BaseDialog {

	private static final long serialVersionUID = -9190396615094745618L;
	GeneratorHost settings;
	SettingsEditor languagePanel;
	GeneralOptions preferences;
	JComboBox charsetCombo;
	private JRadioButton defaultButton;
	JRadioButton otherButton;

	/**
	 * Settings and preferences travel through the base dialog's argument array and come back
	 * through applyArguments. languagePanel is assigned only in createContentPanel, so that method
	 * must have run before the load below.
	 */
	public EncodingPanel(GeneratorHost settings, GeneralOptions preferences) {
		super(null, null, OK_CANCEL_BUTTONS, 
                new Object[] { settings, preferences });
		this.languagePanel.loadSettings(settings.getSelection());
	}

	@Override
	protected void applyArguments(Object[] savedElements) {
		// The indexes match the array built in the constructor: 0 is the host and 1 is the
		// options.
		this.settings = (GeneratorHost) savedElements[0];
		this.preferences = (GeneralOptions) savedElements[1];
	}


	public Component createMessagePanel() {
		return null;
	}

	@Override
	public Component createContentPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel optionsPanel = new JPanel(new GridBagLayout());
		JPanel languagePanelaneBorderLayout = new JPanel(new BorderLayout());

		// Ruby generators always label the default as UTF-8. Other generators show the JVM's
		// default charset name, for example "Default (UTF-8)" on a platform whose default is
		// UTF-8.
		if (this.settings instanceof RubyGenerator) {
			this.defaultButton = new JRadioButton(messages.translate("Default")
					+ " (UTF-8)");
		} else {
			this.defaultButton = new JRadioButton(messages.translate("Default") + " ("
					+ Charset.defaultCharset().name() + ")");
		}

		this.defaultButton.setMnemonic('D');
		this.otherButton = new JRadioButton(messages.translate("Other") + ":");
		this.otherButton.setMnemonic('O');

		// Grouping makes the two choices exclusive, so otherButton fires an item event both when
		// it is picked and when the default is picked.
		ButtonGroup buttonGroupoup = new ButtonGroup();
		buttonGroupoup.add(this.defaultButton);
		buttonGroupoup.add(this.otherButton);

		this.otherButton.addItemListener(new EncodingToggleListener(this));

		// The combo lists every charset name the runtime supports, in the sorted order of
		// availableCharsets' map.
		Set charsets = Charset.availableCharsets().keySet();
		this.charsetCombo = new JComboBox(charsets.toArray());

		// The host supplies the editor component, which is placed in the center of the titled
		// "Language" panel.
		this.languagePanel = this.settings.getPrimaryOptions();

		optionsPanel.setBorder(BorderFactory.createTitledBorder(messages.translate("Encoding")));
		languagePanelaneBorderLayout.setBorder(BorderFactory
				.createTitledBorder(messages.translate("Language")));

		GridBagHelper.addSpanned(optionsPanel, this.defaultButton, 0, 0, 2, 1, true,
				false);
		GridBagHelper.add(optionsPanel, this.otherButton, 0, 1);
		GridBagHelper.addFilled(optionsPanel, this.charsetCombo, 1, 1, true, false);

		languagePanelaneBorderLayout.add(this.languagePanel, "Center");

		// pos counts grid rows: the options go on row 0, a blank spacer label on row 1, and the
		// scrollable language panel on row 2, the only row that also fills vertically.
		int pos = 0;

		GridBagHelper.addFilled(panel, optionsPanel, 0, pos++, true, false);
		GridBagHelper.addFilled(panel, new JLabel(" "), 0, pos++, true, false);
		JScrollPane scrollPane = new JScrollPane(languagePanelaneBorderLayout);
		scrollPane.setBorder(null);
		GridBagHelper.addFilled(panel, scrollPane, 0, pos++, true, true);

		// This runs last because it touches both radio buttons and the combo, which must already
		// exist.
		refreshSelection();

		return panel;
	}

	/**
	 * If the stored encoding name is not among the combo's items, setSelectedItem on this
	 * non-editable combo leaves the previous selection in place.
	 */
	public void refreshSelection() {
		if (this.preferences.isUsingDefaultEncoding()) {
			this.defaultButton.setSelected(true);
		} else {
			this.otherButton.setSelected(true);
			this.charsetCombo.setSelectedItem(this.preferences.getEncoding());
		}

		// The combo is enabled only while Other is selected; EncodingToggleListener keeps it in
		// step after this.
		this.charsetCombo.setEnabled(this.otherButton.isSelected());
	}

	/**
	 * This is the inverse of refreshSelection: the default choice stores an empty encoding, and
	 * Other stores the name selected in the combo.
	 */
	public void saveSelection() {
		if (this.defaultButton.isSelected()) {
			this.preferences.setUsingDefaultEncoding(true);
			this.preferences.setEncoding("");
		} else {
			this.preferences.setUsingDefaultEncoding(false);
			this.preferences.setEncoding((String) this.charsetCombo
					.getSelectedItem());
		}
	}

	/**
	 * ButtonBar gives both buttons the preferred width of the wider restore button, and a filled
	 * empty label in the last cell pushes them to the left.
	 */
	protected Component createButtonPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JButton setDefaultButton = new JButton(messages.translate("Set as Default"));
		setDefaultButton.setMnemonic('S');
		setDefaultButton.addActionListener(new SetDefaultAction(this));
		JButton restoreToDefaultButton = new JButton(
				messages.translate("Restore to Default"));
		restoreToDefaultButton.setMnemonic('R');
		restoreToDefaultButton
				.addActionListener(new RestoreDefaultAction(this));

		ButtonBar controlButtonPanel = new ButtonBar();
		controlButtonPanel.addButton(setDefaultButton);
		controlButtonPanel.addButton(restoreToDefaultButton);
		controlButtonPanel.setButtonWidth(restoreToDefaultButton.getPreferredSize().width);

		int pos = 0;
		GridBagHelper.add(panel, setDefaultButton, pos++, 0);
		// The insets are set on the helper class itself, so they are reset right after the one add
		// that needs the scaled 5-pixel gap.
		GridBagHelper.setInsets(0, UiScale.getInstance().scale(5), 0, 0);
		GridBagHelper.add(panel, restoreToDefaultButton, pos++, 0);
		GridBagHelper.resetInsets();
		GridBagHelper.addFilled(panel, new JLabel(), pos++, 0, true, false);

		return panel;
	}

	@Override
	protected void onOk() {
		// The editor's settings go into the host's current selection before the encoding choice is
		// saved; Cancel closes without writing either.
		this.languagePanel.saveSettings(this.settings.getSelection());
		saveSelection();
		closeDialog();
	}

	@Override
	protected void onCancel() {
		closeDialog();
	}



}
