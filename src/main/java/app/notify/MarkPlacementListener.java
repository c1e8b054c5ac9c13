/*
 * Turns clicks on a diagram area into new marks. As an AWT event listener it sees mouse events
 * before their components do. Events on the area or its descendants are consumed, except those on
 * existing marks and SkippedComponent instances. A single left click adds a form row, creates a
 * mark at the click point and links the two.
 */
package app.notify;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.diagram.RevisionTable;
import generated.SkippedComponent;
import app.diagram.ZoomableElement;

class MarkPlacementListener implements AWTEventListener {
    private JComponent area;
    private RevisionTable diagram;

    final ComposeEditor owner;

    public MarkPlacementListener(ComposeEditor owner, RevisionTable diagram, JComponent area) {
        this.owner = owner;
        this.diagram = diagram;
        this.area = area;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        if (event instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) event;
            Component source = mouseEvent.getComponent();
            if (source != null && !(source instanceof ZoomableElement) &&
                !((Object) source instanceof SkippedComponent) &&
                (source == area || area.isAncestorOf(source))) {
                // mark setting mode
                mouseEvent.consume();
                if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
                    // Only the first click of a sequence counts, so a double click still adds just
                    // one mark.
                    if (mouseEvent.getID() == MouseEvent.MOUSE_CLICKED && mouseEvent.getClickCount() == 1) {
                        MarkRow newRow = owner.form.addRow();
                        Point location = mouseEvent.getPoint();
                        // Points reported by child components are converted so the mark is always
                        // placed in area coordinates.
                        if (source != area) {
                            location = SwingUtilities.convertPoint(source, location, area);
                        }
                        ZoomableElement refMark = owner.createMark(diagram, true, location);
                        newRow.setMark(refMark);
                        // The content panel is validated first so the new row has bounds to scroll
                        // to.
                        owner.owner.contentPanel.validate();
                        ((JComponent) newRow.getParent()).scrollRectToVisible(newRow.getBounds());
                        owner.form.invalidate();
                        owner.form.validate();
                    }
                }
            }
        }
    }
}
