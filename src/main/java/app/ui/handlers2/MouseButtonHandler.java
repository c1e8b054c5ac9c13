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
        ClassFigure.handlePress(owner, mouseEvent);
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        // Every click goes to the double-click handler, which must check the click count itself.
        ClassFigure.handleDoubleClick(owner, mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        // Leaving the figure ends any drag in progress.
        ClassFigure.clearDrag(owner, mouseEvent);
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        ClassFigure.handleRelease(owner, mouseEvent);
    }
}
