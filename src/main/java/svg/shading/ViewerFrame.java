/*
 * A 600 by 300 window that shows itself on construction and displays shapes in a ShapePanel,
 * repainting after each file load or shape change.
 */
package svg.shading;

import java.io.File;

import javax.swing.JFrame;

import app.connector.Canvas2;

public class ViewerFrame extends JFrame {

    private ShapePanel panel = new ShapePanel();

    public ViewerFrame() {
        super("GenericShape Viewer");
        super.setBounds(0, 0, 600, 300);
        panel.setBounds(0, 0, 600, 300);
        super.getContentPane().add(panel);
        show();
    }

    public void loadFile(File file) {
        panel.loadFile(file);
        repaint();
    }

    public void showShape(Canvas2 oval) {
        panel.setShape(oval);
        repaint();
    }


}
