package app.stencil.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import org.junit.Test;

import app.commands.CommandMap;
import app.document.Document2;
import app.path.PathShape;
import app.util.CursorPosition;

/**
 * The pencil of the shape editor draws two closed parts with the mouse; undo takes the last back.
 * The "fill color handler" button puts the mouse in that tool's drawing state.
 */
public class AltaLixDrawingTest {

    private static void drag(Document2 canvas, int... xy) {
        CursorPosition mouse = canvas.getHandler();
        mouse.mousePressed(event(canvas, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]));
        for (int i = 2; i < xy.length; i += 2) mouse.mouseDragged(event(canvas, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]));
        mouse.mouseReleased(event(canvas, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]));
    }

    private static MouseEvent event(Document2 canvas, int id, int x, int y) {
        return new MouseEvent(canvas, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    @Test
    public void pencilDrawsTwoPartsAndUndoTakesOneBack() {
        AltaLix editor = new AltaLix();
        Document2 canvas = editor.getCanvas();
        editor.getShapeHandler().apply(CursorPosition.MODE_DRAW, 9097);

        drag(canvas, 100, 100, 300, 100, 300, 200, 100, 200, 102, 103);
        drag(canvas, 150, 260, 200, 340, 100, 340, 151, 262);

        assertEquals(2, canvas.getDiagramModel().getShapeCount());
        PathShape body = (PathShape) canvas.getDiagramModel().getActive().getObjects().get(0);
        assertTrue(body.getPathProperties().isClosed());
        assertEquals(4, body.getVertexList().count());
        assertTrue(body.getOutline().contains(200, 150));

        canvas.undo();
        assertEquals(1, canvas.getDiagramModel().getShapeCount());
    }

    @Test
    public void selectorPicksAndMovesAnOpenLineAndUndoMovesItBack() {
        AltaLix editor = new AltaLix();
        Document2 canvas = editor.getCanvas();
        editor.getShapeHandler().apply(CursorPosition.MODE_DRAW, 9097);
        drag(canvas, 100, 100, 200, 100, 300, 100);
        drag(canvas, 100, 250, 250, 250, 250, 350, 100, 350, 102, 252);
        PathShape line = (PathShape) canvas.getDiagramModel().getActive().getObjects().get(0);
        double y = line.getOutline().getBounds2D().getY();

        editor.getShapeHandler().apply(CursorPosition.MODE_SELECT, 0);
        drag(canvas, 200, 101);
        assertTrue(canvas.getEditSession().contains(line));
        assertEquals(1, canvas.getEditSession().getCount());
        drag(canvas, 200, 101, 200, 151);
        assertTrue(line.getOutline().getBounds2D().getY() > y + 40);
        canvas.undo();
        assertEquals(y, line.getOutline().getBounds2D().getY(), 0.01);

        drag(canvas, 175, 300);
        assertEquals(canvas.getDiagramModel().getActive().getObjects().get(1), canvas.getEditSession().getShapes().get(0));
    }

    @Test
    public void fillColorHandlerButtonSetsItsDrawState() {
        AltaLix editor = new AltaLix();
        new InsertAction(null, editor.getShapeHandler()).actionPerformed(null);
        CursorPosition mouse = editor.getCanvas().getHandler();
        assertArrayEquals(CommandMap.getInstance().getCommandCodes("cmd.graph.fillcolor.handler"),
                new int[] { mouse.getMode(), mouse.getShapeType() });
    }

    @Test
    public void keyOneGoesBackToFullZoom() {
        AltaLix editor = new AltaLix();
        Document2 canvas = editor.getCanvas();
        canvas.setZoom(2.0);
        for (KeyListener l : canvas.getKeyListeners())
            l.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_1, '1'));
        assertEquals(1.0, canvas.getZoom(), 0.001);
    }
}
