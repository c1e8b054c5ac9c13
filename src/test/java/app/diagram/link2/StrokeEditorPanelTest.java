package app.diagram.link2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.BasicStroke;

import org.junit.Test;

import app.connector.Connector;
import app.dialog.Gui;

public class StrokeEditorPanelTest {

    /** Applying the editor to a connector 3 wide keeps its width and its dash. */
    @Test
    public void applyingKeepsTheConnectorsLineWidth() throws Exception {
        final Connector connector = new Connector("Wide");
        connector.setStroke(new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0, new float[] {8, 5}, 0));
        Gui.edt(new Runnable() {
            public void run() {
                StrokeEditorPanel editor = new StrokeEditorPanel();
                editor.setModel(connector);
                editor.applyToModel();
            }
        });
        assertEquals(3f, connector.getStroke().getLineWidth(), 0f);
        assertArrayEquals(new float[] {8, 5}, connector.getStroke().getDashArray(), 0f);
    }
}
