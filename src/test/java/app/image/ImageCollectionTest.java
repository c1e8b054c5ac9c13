package app.image;

import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;

import app.diagram.DiagramModel;
import app.polygon.RegularPolygonShape;
import app.shape.PaintedShape;

public class ImageCollectionTest {

    /** A fill undone and then redone is the shape's fill again. */
    @Test
    public void redoPutsBackTheFill() {
        RegularPolygonShape shape = new RegularPolygonShape();
        PaintedShape fill = new PaintedShape();
        ImageCollection history = new ImageCollection(new DiagramModel());
        history.applyFill(Collections.singletonList(shape), fill, true);

        history.undo();
        history.redo();

        assertSame(fill, shape.getFillStyle());
    }
}
