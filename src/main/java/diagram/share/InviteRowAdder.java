/*
 * Adds rows to a ShareSession form for a diagram through the DiagramRowBuilder base class. The
 * only behavior overridden is showWarning, which appends the given component as a new full-width
 * row. It then grows the session's dialog by that component's height.
 */
package diagram.share;

import javax.swing.JComponent;

import app.diagram.Diagram2;
import app.layout.ConstraintBuilder;

class InviteRowAdder extends DiagramRowBuilder {
    final ShareSession session;
    final ConstraintBuilder constraints;
    final ShareLinkAction owner;

    InviteRowAdder(ShareLinkAction owner, Diagram2 d, ShareSession sd, ConstraintBuilder cb) {
        super(d);
        this.owner = owner;
        this.session = sd;
        this.constraints = cb;
    }

    @Override
    protected void showWarning(JComponent c) {
        session.add(c, constraints.nextRow().insets(10, 0, 3, 0).gridWidth(0).weightX(1.0));
        session.revalidate();
        // Growing the dialog by the new row's preferred height keeps the rows already laid out
        // from being squeezed to make room.
        session.setDialogSize(session.getDialogWidth(), session.getDialogHeight() + c.getPreferredSize().height);
    }
}
