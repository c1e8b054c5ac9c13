package app.menu6;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import app.i18n.LanguageManager;
import app.menu7.MenuToggle;
import ui.model.MultiValuePreference;

/**
 * Implement editable combo option list
 */
@SuppressWarnings("serial")
public class AutoCompleteComboBox extends BoundComboBox {

	SeparatorListCellRenderer renderer;
  StringBuffer typedPrefix = null;
  String tooltipBase;
	
	/**
	 * Attach binding and menu item descriptor
	 * @param descriptor
	 * @param binding
	 * @param key
	 */
	public AutoCompleteComboBox(MenuToggle descriptor, MultiValuePreference binding, String key) {
		super(descriptor, binding, key);
		tooltipBase = LanguageManager.getInstance().translate(descriptor.getTooltip());
	}
	@Override
	public void invoke() {
		if (binding != null) {
			setEnabled(binding.isEnabled());
			// The value is put into both the selection and the editor text, and must be a String.
			setSelectedItem(binding.getValue());
			if (this.getEditor().getEditorComponent() instanceof JTextComponent)
				((JTextComponent)this.getEditor().getEditorComponent()).setText((String)(binding.getValue()));
		}
	}
	@Override
	protected void populateOptions() {
      // Called from the base constructor, before this class's own fields are set up.
      addActionListener(new AutoCompleteActionListener(this));
      addItemListener(new AutoCompleteItemListener(this));
      setModel(new OptionListModel());
      // Add listeners and deal with type ahead
      setEditable(true);
      Component item = this.getEditor().getEditorComponent();
      if (item instanceof JTextComponent) {
      	JTextComponent field = (JTextComponent)item;
      	field.setBorder(null);
      	field.setBorder(new EmptyBorder(0, 4, 0, 0));
        // The key adapter is added only to a text editor; with any other editor there is no
        // type-ahead.
        field.addKeyListener(new AutoCompleteKeyAdapter(this));
      }
      // Set preferred width to something reasonable
      setPrototypeDisplayValue("___________");
      addPopupMenuListener(new AutoCompletePopupListener(this));
      // The renderer field is filled only through setRenderer, which must have set it by this
      // point.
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
  	// Without a text editor, key presses are ignored.
  	if (! (this.getEditor().getEditorComponent() instanceof JTextComponent))
  		return;
  	JTextComponent field = (JTextComponent)this.getEditor().getEditorComponent();
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // Enter commits the typed text as the selection and fires an action.
      getModel().setSelectedItem(field.getText());
      field.setText((String)getModel().getSelectedItem());
      fireActionEvent();
    }
    else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
      // Caret moves and backspace end the typed prefix; the next letter rebuilds it from the
      // caret.
      typedPrefix = null;
    }
    else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
      typedPrefix = null;
    }
    else if (Character.isLetterOrDigit(e.getKeyChar())) {
      if (typedPrefix != null)
        typedPrefix.append(e.getKeyChar());
      // Deferred so the field already holds this keystroke when matching runs.
      SwingUtilities.invokeLater(new AutoCompleteTask2(this));
    }
  }
  /**
   * Search option list in order to find a matching entry
   * @param prefix
   * @return the first entry equal to or starting with the prefix, ignoring case, or null
   */
  String findMatch(String prefix) {
    // Returns the first string entry equal to or starting with the prefix, ignoring case. With
    // "Arial" before "Arial Black", typing "ar" gives "Arial".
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
	@Override
	public void setRenderer(ListCellRenderer r) {
		super.setRenderer(r);
		// Only a separator renderer is kept, as the popup width is taken from it.
		if (r instanceof SeparatorListCellRenderer)
			renderer = (SeparatorListCellRenderer)r;
	}

}
