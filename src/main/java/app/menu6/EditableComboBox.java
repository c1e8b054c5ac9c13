package app.menu6;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import app.i18n.LanguageManager;
import app.menu7.MenuToggle;
import ui.model.MultiValuePreference;

/**
 * Implement editable combo option list
 */

@SuppressWarnings("serial")
public class EditableComboBox extends ActionComboBox {

	SeparatorListCellRenderer renderer;
  JTextField field;
  StringBuffer typedPrefix = null;
  String tooltipBase;
	
	/**
	 * Attach binding and menu item descriptor
	 * @param descriptor
	 * @param binding
	 * @param key
	 */
	public EditableComboBox(MenuToggle descriptor, MultiValuePreference binding, String key) {
		super(descriptor, binding, key);
		tooltipBase = LanguageManager.getInstance().translate(descriptor.getTooltip());
	}
	@Override
	public void invoke() {
		if (binding != null) {
			setEnabled(binding.isEnabled());
			updating = true;
			setSelectedItem(binding.getValue());
			// The value is cast to String, so a binding with any other value type fails here.
			field.setText((String)(binding.getValue()));
			SwingUtilities.invokeLater(new EditableComboBoxResetTask(this));
		}
	}
	/**
	 * Left empty so that layout changes don't resize the combo.
	 */
	@Override
	public void revalidate() {
		// Need to lock the size down!
	}
	@Override
	protected void rebuildItems() {
      // Called from the base constructor, before this class's own fields are set up.
      addActionListener(new EditableComboBoxActionListener(this));
      addItemListener(new EditableComboBoxItemListener(this));
      setModel(new OptionListModel());
      renderer = new SeparatorListCellRenderer();
  		setRenderer(renderer);
      // Add listeners and deal with type ahead
      setEditable(true);
      Component item = this.getEditor().getEditorComponent();
      if (item instanceof JTextField) {
      	field = (JTextField)item;
      }
      else {
      	// Without a text field editor, a separate field is made and shown through an adapter.
      	field = new JTextField();
      	field.setBorder(null);
      	field.setBorder(new EmptyBorder(0, 4, 0, 0));
        this.setEditor(new ComboBoxEditorAdapter(this));
      }
      field.addKeyListener(new EditableComboBoxKeyAdapter(this));
      // Set preferred width to something reasonable
      setPrototypeDisplayValue("___________");
      addPopupMenuListener(new PopupWidthListener(this));
      refreshRenderer();
	}
	private void refreshRenderer() {
    // Refresh the state of the cell renderer
    renderer.updateMaxWidth();
	}
	/**
	 * Updates typing history, completes a match or handles carriage return
	 * @param e
	 */
  void handleKeyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // Enter puts the typed text into the model and fires an action so it is committed.
      getModel().setSelectedItem(field.getText());
      field.setText((String)getModel().getSelectedItem());
      fireActionEvent();
    }
    else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
      // Moving the caret or deleting ends the typed prefix; the next letter restarts it from the
      // text left of the caret.
      typedPrefix = null;
    }
    else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
      typedPrefix = null;
    }
    else if (Character.isLetterOrDigit(e.getKeyChar())) {
      if (typedPrefix != null)
        typedPrefix.append(e.getKeyChar());
      // Completion is deferred so it sees the text field after this keystroke has been applied.
      SwingUtilities.invokeLater(new AutoCompleteTask(this));
    }
  }
  /**
   * Search option list in order to find a matching entry
   * @param prefix
   * @return the first entry equal to or starting with the prefix, ignoring case, or null
   */
  String findMatch(String prefix) {
    // The first entry wins, so order in the model decides ties. Typing "co" picks "Courier" before
    // a later "Consolas". Entries that are not strings are skipped.
    int m = getModel().getSize();
    String result = null;
    String name;
    Object current;
    for (int i = 0; i < m; i++) {
      current = getModel().getElementAt(i);
      if (current instanceof String) {
        name = ((String)current).toLowerCase();
        String pLow = prefix.toLowerCase();
        if (name.equals(pLow))
          return (String)current;
        if (name.startsWith(pLow))
          return (String)current;
      }
    }
    return result;
  }

}
