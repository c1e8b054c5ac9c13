/*
 * Commits an editor when its owner component loses focus. The constructor registers the listener
 * on that component right away, so the editor must already be able to return it. Two cases skip
 * the commit: a temporary focus loss and an open PopupEditor popup.
 */
package app.diagram5;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.link.EventFilter;
import app.config.AppSettings;

public class EditorFocusListener extends FocusAdapter
{
  public EditorFocusListener(CellEditorHost context, Editor editor)
  {
    host = context;
    attach(editor);
  }

  final CellEditorHost host;

  protected void attach(Editor editor)
  {
    setEditor(editor);
    editor.getOwnerComponent().addFocusListener(this);
  }

  protected void setEditor(Editor editor)
  {
    this.editor = editor;
  }

  public Editor getEditor()
  {
    return editor;
  }

  private Editor editor;

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  @Override
  public void focusLost(FocusEvent e)
  {
    // A temporary focus loss, as judged by EventFilter, is ignored unless the application runs
    // integrated; in integrated mode it commits as well.
    if (EventFilter.isTemporary(e)
        && !AppSettings.getInstance().isIntegrated())
    {
      return;
    }
    Editor editor = getEditor();
    // While a toolbar list or the text field's own popup is open, focus moving into it must not
    // end the edit.
    if (editor instanceof PopupEditor
        && ((PopupEditor) editor).isPopupShown())
    {
      return;
    }
    editor.commit();
  }
}
