package app.ui.menu;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// Focusing the tree switches to the specific-element radio button
class FocusSelectListener extends FocusAdapter
{
    final ElementTreeDialog dialog;

    FocusSelectListener(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    /**
     * Any focus on the tree, including the one FocusRequester asks for, switches to the
     * specific-element radio.
     */
    public void focusGained(FocusEvent evt)
    {
	this.dialog.selectedRadio.setSelected(true);
    }
}
