package app.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import org.junit.Test;

import app.path.PathShape;
import app.session.EditSession;
import app.shapes.PointEdit;

/**
 * A page of the shape editor with a shape of two parts: selected, grouped, hit and edited.
 */
public class DiagramModelTest {

    private static PathShape square(double x, double y) {
        PathShape p = new PathShape();
        p.loadPath(new Rectangle2D.Double(x, y, 10, 10).getPathIterator(null), true);
        return p;
    }

    @Test
    public void twoPartsAreSelectedGroupedAndHit() {
        DiagramModel page = new DiagramModel();
        PathShape left = square(0, 0);
        PathShape right = square(20, 0);
        page.register(left);
        page.register(right);
        page.orderToBack(Arrays.asList(right));
        assertSame(right, page.getActive().getObjects().get(0));

        EditSession selection = new EditSession(page);
        selection.addAll(Arrays.asList(left, right));
        assertEquals(new Rectangle2D.Double(0, 0, 30, 10), selection.getSelectionBounds().toRectangle().getBounds2D());
        assertEquals(2, page.getSelection().size());

        LayerUtils group = page.group(Arrays.asList(left, right));
        assertEquals(1, page.getActive().getObjects().size());
        assertSame(group, page.hitTest(new Point2D.Double(25, 5), false, null));
        assertSame(right, page.hitTest(new Point2D.Double(25, 5), true, null));
        assertNull(page.hitTest(new Point2D.Double(15, 5), true, null));
        assertSame(left, page.findShape(left.getId(), true, false));

        page.ungroup(Arrays.asList(group));
        assertEquals(2, page.getActive().getObjects().size());

        selection.clearSelection(true);
        selection.add(left);
        PointEdit added = selection.addPointAt(5, 0.5);
        assertEquals(5, left.getVertexList().count());
        PointEdit removed = selection.removePointAt(5, 0);
        assertTrue(removed != null && !removed.isAdded() && removed.getIndex() == added.getIndex());
        selection.applyPointEdit(removed);
        assertEquals(4, left.getVertexList().count());
    }

    /** Removing a layer below the active one keeps the same layer active. */
    @Test
    public void removingALayerBelowTheActiveOneKeepsTheActiveLayer() {
        DiagramModel page = new DiagramModel();
        page.add(new Layer());
        page.add(new Layer());
        page.setActiveIndex(1);
        Layer active = page.getActive();
        page.removeLayerAt(0);
        assertSame(active, page.getActive());
    }
}
