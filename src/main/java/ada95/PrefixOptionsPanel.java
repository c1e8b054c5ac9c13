/*
 * Edits three text options of an Ada95Options object: the attribute prefix, the parameter prefix
 * and the name used for the "this" parameter. The constructor builds the controls through
 * initComponents, which lays out one label and one text field per row and then adds an empty
 * trailing label. loadSettings copies the three values into the fields and then calls the refresh
 * hook. saveSettings writes the field text back. Both methods cast the given PartialSettings to
 * Ada95Options, so any other settings type causes a ClassCastException.
 */
package ada95;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.layout.GridBagHelper;

public class PrefixOptionsPanel extends SettingsEditor {
	
	/**
	 * These three fields stay null until initComponents runs, so loadSettings and saveSettings
	 * work only after the constructor has finished.
	 */
	private JTextField attributePrefixField;
	private JTextField parameterPrefixField;
	private JTextField thisParameterNameField;
	
// ----------------------------------------------------------------------------
  /**
    * Constructs a new panel.
    */
  public PrefixOptionsPanel() {
    super();
    // This must run before any load or save, because it creates the fields those methods read and
    // write.
    initComponents();
    }
// ----------------------------------------------------------------------------
  /**
    * Initializes the components of this panel.
    */
  protected void initComponents() {
    LanguageManager manager = LanguageManager.getInstance();
    setLayout(new GridBagLayout());

		// Each field asks for a preferred width of 10 columns.
		attributePrefixField = new JTextField(10);
    parameterPrefixField = new JTextField(10);
    thisParameterNameField = new JTextField(10);
    
    // Each label is placed at the current row, and the post-increment in the matching field call
    // moves on to the next row. The three pairs land on rows 0, 1 and 2, and rows is 3 when the
    // filler is added.
    int rows = 0;
    
    GridBagHelper.addAnchored(this, new JLabel(manager.translate("Attribute Prefix:")), 0, rows, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, attributePrefixField, 1, rows++, true, false);
    GridBagHelper.addAnchored(this, new JLabel(manager.translate("Parameter Prefix:")), 0, rows, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, parameterPrefixField, 1, rows++, true, false);
		GridBagHelper.addAnchored(this, new JLabel(manager.translate("This Parameter Name:")), 0, rows, GridBagConstraints.WEST);
		GridBagHelper.addFilled(this, thisParameterNameField, 1, rows++, true, false);
		// The filler label spans both columns (2 by 1) and passes true for both flags, while the
		// fields pass true and false. With the default getRowOffset it sits on row 3, just below
		// the last field.
		GridBagHelper.addSpanned(this, new JLabel(), 0, getRowOffset(rows), 2, 1, true, true);
    }
// ----------------------------------------------------------------------------
  // Returns the row index used for the trailing filler label.
  protected int getRowOffset(int newIndex) {
    // By default the index is returned unchanged, so the filler goes directly after the last row.
    // A subclass can override this to move the filler down, for example to make room for its own
    // rows.
    return newIndex;
    }
// ----------------------------------------------------------------------------
  /**
   * Hook called after the settings have been loaded into this panel.
   */
  public void refresh() {
    }
// ----------------------------------------------------------------------------
  @Override
  public void loadSettings(PartialSettings settings) {
    // This throws ClassCastException if the settings are not an Ada95Options instance.
    Ada95Options ada95Options = (Ada95Options) settings;
    attributePrefixField.setText(ada95Options.getAttributePrefix());
		parameterPrefixField.setText(ada95Options.getParameterPrefix());
		thisParameterNameField.setText(ada95Options.getThisParameterName());
    // refresh runs only after all three fields are filled, so an override sees the loaded values.
    refresh();
    }
// ----------------------------------------------------------------------------
  @Override
  public void saveSettings(PartialSettings settings) {
    // The text is stored exactly as typed, with no trimming; an empty field stores an empty
    // string.
    Ada95Options ada95Options = (Ada95Options) settings;
    ada95Options.setAttributePrefix(attributePrefixField.getText());
		ada95Options.setParameterPrefix(parameterPrefixField.getText());
		ada95Options.setThisParameterName(thisParameterNameField.getText());
    }
// ----------------------------------------------------------------------------
  }
