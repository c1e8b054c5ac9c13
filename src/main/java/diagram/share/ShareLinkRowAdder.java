/*
 * Appends diagram rows from the DiagramRowBuilder base class to a ShareLinkDialogPanel. Each
 * warning is added below the panel's current view, and the dialog grows by its height.
 */
package diagram.share;

import javax.swing.JComponent;

import app.diagram.Diagram2;

class ShareLinkRowAdder extends DiagramRowBuilder {

    final ShareLinkDialogPanel owner;

    ShareLinkRowAdder(ShareLinkDialogPanel owner, Diagram2 d) {
        super(d);
        this.owner = owner;
    }

    @Override
    protected void showWarning(JComponent c) {
        // owner.layout is read at call time, so the row follows whichever view is currently shown.
        owner.add(c, owner.layout.nextRow().insets(10, 0, 0, 0).gridWidth(0));
        owner.revalidate();
        owner.setDialogSize(owner.getDialogWidth(), owner.getDialogHeight() + c.getPreferredSize().height);
    }
}
