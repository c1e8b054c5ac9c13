package v.align;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.Test;

import app.document.Document2;
import app.options.CanvasTool;
import app.shape.Shape2;
import app.stencil.frame.AltaLix;
import app.stencil.frame.DiagramHost;
import app.util.CursorPosition;

public class AlignmentManagerTest {

    /** Align Left moves the selected shapes' left edges to the leftmost one's; undo puts them back. */
    @Test
    public void alignLeftToTheSelectionAndUndo() {
        AltaLix editor = new AltaLix();
        final Document2 canvas = editor.getCanvas();
        editor.getShapeHandler().apply(CursorPosition.MODE_DRAW, 9097);
        drag(canvas, 100, 100, 200, 100, 200, 150, 100, 150, 101, 102);
        drag(canvas, 250, 200, 330, 200, 330, 260, 250, 260, 251, 202);
        List shapes = canvas.getDiagramModel().getActive().getObjects().getItems();
        Shape2 first = (Shape2) shapes.get(0);
        Shape2 second = (Shape2) shapes.get(1);
        double left = first.getBounds().getX();
        double secondLeft = second.getBounds().getX();
        canvas.getEditSession().setSelectedShapes(shapes);

        new AlignmentManager(new DiagramHost() {
            public Document2 getDiagram() {
                return canvas;
            }

            public CursorPosition getSelectionTool() {
                return null;
            }

            public boolean isEditable() {
                return true;
            }

            public CanvasTool getOptions() {
                return null;
            }
        }).align(AlignActionCodes.ALIGN_LEFT, AlignActionCodes.RELATIVE_TO_SELECTION);

        assertEquals(left, second.getBounds().getX(), 0.01);
        assertEquals(left, first.getBounds().getX(), 0.01);
        canvas.undo();
        assertEquals(secondLeft, second.getBounds().getX(), 0.01);
    }

    private static void drag(Document2 canvas, int... xy) {
        CursorPosition mouse = canvas.getHandler();
        mouse.mousePressed(event(canvas, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]));
        for (int i = 2; i < xy.length; i += 2) {
            mouse.mouseDragged(event(canvas, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]));
        }
        mouse.mouseReleased(event(canvas, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]));
    }

    private static MouseEvent event(Document2 canvas, int id, int x, int y) {
        return new MouseEvent(canvas, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
    }
}
