/*
 * Shows the spell-check menu for the inline field when a popup-trigger mouse event lands on a
 * misspelled word.
 */
package app.diagram5;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.spellcheck.SpellCheckHighlighter;

class PopupTriggerListener extends MouseAdapter
{
    final SpellCheckHighlighter popupBuilder;
    final InlineTextField owner;

    PopupTriggerListener(InlineTextField owner, SpellCheckHighlighter popupBuilder)
    {
        super();
        this.owner = owner;
        this.popupBuilder = popupBuilder;
    }

    /**
     * Both press and release are checked because platforms differ in which one reports the popup
     * trigger.
     */
    public void mousePressed(MouseEvent e)
    {
        showPopupIfTrigger(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        showPopupIfTrigger(e);
    }

    private void showPopupIfTrigger(MouseEvent e)
    {
        // show the highlighter's popup menu at the trigger point
        if (e.isPopupTrigger() && popupBuilder.hasMisspellingAt(e.getPoint())) {
            // The menu is built for the click point and shown at the same point relative to the
            // field.
            popupBuilder.buildMenu(
                e.getX(), e.getY(), 10).show(owner, e.getX(), e.getY());
        }
    }
}
