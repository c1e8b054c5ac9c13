package app2.canvas;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.document.Document2;

/**
 * The panel of a shape editor: its canvas in a scroll pane, and which of the grid, the ruler and
 * the north and south bars are shown.
 */
public class EditorBase extends JPanel {

    private static final long serialVersionUID = 1L;

    protected final Document2 canvas = new Document2();
    protected final JScrollPane scrollPane = new JScrollPane(canvas);
    private boolean gridVisible;
    private boolean rulerVisible;
    private boolean northVisible;
    private boolean southVisible;

    public EditorBase() {
        super(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }

    public Document2 getCanvas() { return canvas; }
    public Document2 getDocument() { return canvas; }
    public JScrollPane getScrollPane() { return scrollPane; }

    public boolean isGridVisible() { return gridVisible; }
    public void setGridVisible(boolean on) { gridVisible = on; canvas.repaint(); }
    public boolean isRulerVisible() { return rulerVisible; }
    public void setRulerVisible(boolean on) { rulerVisible = on; }
    public boolean isNorthVisible() { return northVisible; }
    public void setNorthVisible(boolean on) { northVisible = on; }
    public boolean isSouthVisible() { return southVisible; }
    public void setSouthVisible(boolean on) { southVisible = on; }
}
