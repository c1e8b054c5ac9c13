package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.clipboard.ClipboardEvent;
import app.clipboard.ClipboardObserver;
import app.elements.ElementEvent;
import app.elements.ElementObserver;
import app.model.AddContext;
import app.stencil.frame.AltaLix;
import app.util.CursorPosition;

/**
 * What the shape editor's Edit tool bar follows: a drawn shape, its deletion and an undo reach the
 * document's element observers, and a copy reaches the clipboard observers of its session.
 */
public class DocumentObserversTest {

    @Test
    public void editsAndCopyReachTheObservers() {
        AltaLix editor = new AltaLix();
        Document2 canvas = editor.getCanvas();
        final List<String> heard = new ArrayList<String>();
        canvas.addElementObserver(new ElementObserver() {
            public void elementAdded(ElementEvent event, AddContext context) { heard.add("added"); }
            public void elementRemoved(ElementEvent event) { heard.add("removed"); }
            public void elementMoved(ElementEvent event) { heard.add("moved"); }
            public void elementChanged(ElementEvent event) { heard.add("changed"); }
            public void elementShown(ElementEvent event) { }
            public void elementHidden(ElementEvent event) { }
        });
        final List<Object> copied = new ArrayList<Object>();
        canvas.getSession().addClipboardObserver(new ClipboardObserver() {
            public void onClipboardChange(ClipboardEvent e) { copied.add(e.getSession().getDocument()); }
        });

        editor.getShapeHandler().apply(CursorPosition.MODE_DRAW, 9097);
        CursorPosition mouse = canvas.getHandler();
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false, MouseEvent.BUTTON1));
        mouse.mouseDragged(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 300, 200, 1, false, MouseEvent.BUTTON1));
        mouse.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 300, 200, 1, false, MouseEvent.BUTTON1));
        assertEquals(1, canvas.getSession().getSelectionCount());

        canvas.copySelected();
        assertEquals(1, copied.size());
        assertSame(canvas, copied.get(0));

        canvas.deleteSelection();
        canvas.undo();
        assertEquals("[added, removed, changed]", heard.toString());
    }
}
