/*
 * Supplies the display text for a source node, and handles a key press by confirming the dialog.
 */
package app.ui.menu;

import java.awt.event.KeyEvent;

import app.view.DiagramNode;
import app.model.ModelElement3;

class NoteTextEditor implements TextProvider
{
  final ReconnectDialog dialog;

  NoteTextEditor(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public String getText(DiagramNode sourceNode)
  {
    String text = "";
    ModelElement3 modelNode = sourceNode.getModelElement();

    if (modelNode != null)
    {
      // A null nickname is returned as null, not as an empty string.
      text = modelNode.getNickname();
      if (text != null)
      {
        text = toDisplayText(text);
      }
    }
    else
    {
      text = "";
    }

    return text;
  }

  public void handleKey(KeyEvent e)
  {
    // The dialog is confirmed only when its OK button is enabled, but the key event is consumed in
    // every case.
    if (dialog.okButton.isEnabled())
    {
      dialog.onOk();
    }
    e.consume();
  }

  /**
   * Replaces each newline with a pilcrow, so multiline text shows on one line. For example, "a\nb"
   * becomes "a¶b"; carriage returns are left as they are.
   */
  public String toDisplayText(String str)
  {
    int len = str.length();
    char[] buf = new char[len];
    str.getChars(0, len, buf, 0);

    for (int i = 0; i < len; i++)
    {
      char c = str.charAt(i);
      if (c == '\n')
      {
        c = '\u00b6';
      }
      buf[i] = c;
    }

    return new String(buf);
  }
}
