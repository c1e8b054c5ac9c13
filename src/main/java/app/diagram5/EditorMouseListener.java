/*
 * Shows the spell-check highlighter's context menu on a text editor when the platform popup
 * trigger fires over a point that the highlighter reports a popup for.
 */
package app.diagram5;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.spellcheck.SpellCheckHighlighter;

class EditorMouseListener extends MouseAdapter
{
  EditorMouseListener(TextEditor editor,
      SpellCheckHighlighter provider)
  {
    this.editor = editor;
    popupProvider = provider;
  }

  final SpellCheckHighlighter popupProvider;

  final TextEditor editor;

  @Override
  public void mousePressed(MouseEvent e)
  {
    // Both press and release are checked because isPopupTrigger is true on press on some platforms
    // and on release on others.
    maybeShowPopup(e);
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    maybeShowPopup(e);
  }

  /**
   * Shows the popup menu, if the popup trigger has
   * been detected.
   * 
   * @param e
   *          the mouse event.
   */
  private void maybeShowPopup(MouseEvent e)
  {
    if (e.isPopupTrigger()
        && popupProvider.hasPopupAt(e
            .getPoint()))
    {
      // The menu is built for the event point and shown there, in the editor's coordinates.
      popupProvider
          .createPopupMenu(
              e.getX(),
              e.getY(), 10).show(editor,
                  e.getX(), e.getY());
    }
  }
}
