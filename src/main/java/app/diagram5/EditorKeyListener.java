/*
 * Routes keys pressed in an editor's owner component among the host's key handler, the editor and
 * its completion popup. The checks run in a fixed order and the first matching branch wins, so a
 * key the model claims as a release shortcut never reaches the popup. Enter commits when a popup
 * has something to accept, Escape closes the popup or cancels, Ctrl+Space opens the popup,
 * Ctrl+Up/Down move the diagram selection, and other keys go to an open popup.
 */
package app.diagram5;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import app.settings2.OptionsRegistry;

public class EditorKeyListener extends KeyAdapter
{
  public EditorKeyListener(CellEditorHost context, Editor editor)
  {
    host = context;
    attach(editor);
  }

  final CellEditorHost host;

  protected void attach(Editor editor)
  {
    setEditor(editor);
    editor.getOwnerComponent().addKeyListener(this);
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
   * @see
   * java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
   */
  @Override
  public void keyPressed(KeyEvent e)
  {
    int code = e.getKeyCode();
    AbstractElementList context = host.getContext();
    KeyEventHandler model = host.getModel();
    Editor editor = getEditor();
    AutoCompletePopup popup = editor.getCompletionPopup();
    // The model's release handling is tested first; when it claims the key, the edit commits
    // whatever state the popup is in.
    if (model.handleRelease(e))
    {
      editor.commit();
      e.consume();
    }
    else if (code == KeyEvent.VK_ENTER
        && (editor.isPopupVisible() || (popup != null
            && popup.isShowing() && popup.hasSelection())))
    {
      // commit the editor and manage the
      // keyboard focus situation manually
      editor.commit();
      // Consuming the key keeps Enter from also reaching the text component after the commit.
      e.consume();
    }
    else if (editor instanceof TextEditor
        && model.handlePress(e))
    {
      // For a TextEditor whose press the model claims, the component's own Enter action runs
      // unless the diagram options' enter behavior equals 1. The key is not consumed in either
      // case.
      if (OptionsRegistry.getInstance()
          .getDiagramOptions().getEnterBehavior() != 1)
      {
        ((TextEditor) editor)
            .getActionForKeyStroke(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))
            .actionPerformed(null);
      }
    }
    // special handling of popup keys
    else if (code == KeyEvent.VK_ESCAPE)
    {
      if (popup != null && popup.isShowing())
      {
        // When the popup is a CompletionPopup, closing marks the editor as completing, so the
        // visibility listener does not also schedule a cancel.
        popup.closePopup();
        e.consume();
        // cancel the editor, if the popup does not allow
        // to enter invalid values
        if (editor instanceof CompletionEditor
            && !((CompletionEditor) editor).isEditable())
        {
          // An editable completion editor stays open after Escape, so its typed text can still be
          // committed.
          editor.cancel();
        }
      }
      else
      {
        editor.cancel();
      }
    }
    else if (code == KeyEvent.VK_SPACE
        && e.isControlDown())
    {
      // Ctrl+Space is consumed even when there is no popup or the popup is already open.
      if (popup != null && !popup.isShowing())
      {
        popup.showPopup(editor.getPane());
      }
      e.consume();
    }
    else if (code == KeyEvent.VK_UP
        || code == KeyEvent.VK_DOWN)
    {
      // Ctrl+Up/Down changes the diagram selection only while no popup is open. With an open popup
      // the arrows navigate it, and plain arrows without a popup stay unconsumed for the text
      // component.
      if ((e.isControlDown() && (popup == null || !popup
          .isShowing())))
      {
        if (code == KeyEvent.VK_UP)
        {
          context.getDiagram().selectPrevious();
        }
        else
        {
          context.getDiagram().selectNext();
        }
      }
      else if (popup != null && popup.isShowing())
      {
        popup.handleKey(e);
        e.consume();
      }
    }
    // special handling of editor keys
    else if (popup != null && popup.isShowing())
    {
      popup.handleKey(e);
      // The popup sees every remaining key, but editing and caret keys stay unconsumed, so the
      // text field still applies them and the caret listener can move the popup.
      if (code != KeyEvent.VK_BACK_SPACE
          && code != KeyEvent.VK_DELETE
          && code != KeyEvent.VK_LEFT
          && code != KeyEvent.VK_RIGHT
          && code != KeyEvent.VK_HOME
          && code != KeyEvent.VK_END)
      {
        e.consume();
      }
    }
  }
}
