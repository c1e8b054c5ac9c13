package app.conflict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.project.Project2;
import app2.view.DiagramView;

public class DiagramScrollPanelTest {

    /**
     * Comparing two revisions of a diagram side by side: going to an element in one panel scrolls
     * to it, and the linked panel follows the panel's zoom and scroll position.
     */
    @Test
    public void theLinkedPanelFollowsZoomAndScroll() throws Exception {
        DiagramScrollPanel[] panels = new DiagramScrollPanel[2];
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().setLayout(new GridLayout(1, 2));
            for (int i = 0; i < 2; i++) {
                Diagram2 revision = new MemoryDiagram("ClassDiagram");
                new Project2().getDiagramModel().addDiagram(revision);
                DiagramElement shape = revision.createShapeWithId("Class", "orders", false);
                shape.setBounds(900, 700, 60, 40);
                panels[i] = new DiagramScrollPanel(new DiagramView(revision), revision);
                frame.getContentPane().add(panels[i]);
            }
            panels[0].setLinkedPanel(panels[1]);
            panels[1].setLinkedPanel(panels[0]);
            frame.setSize(600, 300);
            frame.setVisible(true);
        });
        try {
            // the panels sync once after the window's first layout; the user acts after that
            Thread.sleep(400);
            SwingUtilities.invokeAndWait(() -> view(panels[0]).setZoom(1.5));
            Thread.sleep(400);
            SwingUtilities.invokeAndWait(() -> assertNotNull(panels[0].scrollToElement("orders", null)));
            Thread.sleep(400);
            SwingUtilities.invokeAndWait(() -> {
                DiagramView left = view(panels[0]);
                DiagramView right = view(panels[1]);
                assertEquals(1.5, right.getZoom(), 0.0);
                Rectangle shown = left.getScrollPane().getViewport().getViewRect();
                assertTrue(shown.toString(), shown.contains(930 * 1.5, 720 * 1.5));
                assertEquals(shown, right.getScrollPane().getViewport().getViewRect());
            });
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    private static DiagramView view(DiagramScrollPanel panel) {
        return (DiagramView) panel.getComponent(0);
    }
}
