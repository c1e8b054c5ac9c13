package app2.helper;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.document.Document2;

/**
 * Keeps the keyboard on the canvas of a shape editor: a click on the canvas gives it the focus, and
 * the canvas is drawn again when it gains or loses it.
 */
public class CanvasHelper {

    private Document2 canvas;

    public void attach(Document2 canvas) {
        this.canvas = canvas;
        canvas.setFocusable(true);
        canvas.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                CanvasHelper.this.canvas.requestFocusInWindow();
            }
        });
        canvas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                CanvasHelper.this.canvas.repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                CanvasHelper.this.canvas.repaint();
            }
        });
    }

    public Document2 getCanvas() {
        return canvas;
    }
}
