/*
 * Forwards mouse presses, clicks, releases and exits on a class figure to the owning figure's
 * handlers. Every click goes to handleDoubleClick, so any filtering by click count is left to that
 * method. Leaving the component calls clearDrag.
 */
package app.ui.handlers2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseButtonHandler extends MouseAdapter {
    final ClassFigure owner;

    MouseButtonHandler(ClassFigure classFigure) {
        owner = classFigure;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        owner.handlePress(mouseEvent);
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        owner.handleDoubleClick(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.clearDrag(mouseEvent);
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        owner.handleRelease(mouseEvent);
    }
}
