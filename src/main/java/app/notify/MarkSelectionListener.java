package app.notify;

import javax.swing.JComponent;

import app.generated.MarkListener;
import app.diagram.ZoomableElement;

/**
 * Turns each mark placed on the presentation into a new message row.
 */
class MarkSelectionListener implements MarkListener
{

    MarkSelectionListener(ComposeEditor value)
    {
        this.owner = value;
    }
    final ComposeEditor owner;

    public void markCreated(ZoomableElement mark)
    {
        // add a new row
        MarkRow row = owner.form.addRow();

        // set mark
        row.setMark(mark);

        // update the layout
        owner.owner.contentPanel.validate();

        // make sure we scroll down to the new row, if necessary
        ((JComponent)row.getParent()).scrollRectToVisible(row.getBounds());

        // relayout!
        owner.form.invalidate();
        owner.form.validate();
    }
}
