/*
 * Edits a three-state value through a non-editable completion field whose popup offers translated
 * "Unspecified", "True" and "False" entries. showEditor maps the node's documentation text onto
 * one of those labels, shows it fully selected and opens the popup at once, so the user picks an
 * entry rather than typing one. The picked label then reaches commit through the inherited
 * completion callback.
 */
package app.diagram5;

import javax.swing.JLayeredPane;

import app.i18n.LanguageManager;
import app.model.ClassDescriptor;

public class BooleanEditor extends CompletionEditor
{
  protected BooleanEditor(CellEditorHost context)
  {
    super(context);
    host = context;
  }

  final CellEditorHost host;

  @Override
  protected void configure()
  {
    // Editing is turned off before the superclass configures the field, so the key and popup
    // listeners treat Escape or a cancelled popup as a full cancel of the edit.
    setEditable(false);
    super.configure();
    getCompletionPopup().setItems(new String[]
    { "<" + LanguageManager.getInstance().translate("Unspecified") + '>',
        LanguageManager.getInstance().translate("True"),
        LanguageManager.getInstance().translate("False") });
  }

  @Override
  public void showEditor(EditorNode node, int x, int y, JLayeredPane pane)
  {
    setValue(node);
    setPane(pane);
    setLocation(x, y);
    String text = TextUtil.getDocumentation(node, false, host.getContext()
        .getFormat());
    // The comparison ignores case, so "TRUE" matches too. Any text that matches neither constant,
    // including null or empty, falls to the Unspecified label.
    if (ClassDescriptor.TRUE_VALUE.equalsIgnoreCase(text))
    {
      text = LanguageManager.getInstance().translate("True");
    }
    else if (ClassDescriptor.FALSE_VALUE.equalsIgnoreCase(text))
    {
      text = LanguageManager.getInstance().translate("False");
    }
    else
    {
      text = "<"
          + LanguageManager.getInstance().translate("Unspecified") + '>';
    }
    setText(text);
    selectAll();
    requestFocus();
    resize();
    // The popup is shown directly instead of through CompletionEditor.showEditor, which would
    // replace the three fixed items with the node's options.
    getCompletionPopup().showPopup(pane);
  }
}
