package app.valtedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.rect.RectItem;
import app.shapes.ShapeList;

public class ShapeLibraryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A shape put in the library is written to the library file and read back by another library. */
    @Test
    public void savedShapesLoadBack() throws Exception {
        RectItem rect = new RectItem();
        rect.setRect(10, 20, 30, 40);
        ShapeList shapes = new ShapeList();
        shapes.add(rect);
        ShapeLibrary library = new ShapeLibraryPanel(null).controller;
        library.addShape(shapes);
        String path = new File(folder.getRoot(), "shapes.lib").getPath();
        assertTrue(library.saveTo(path));

        ShapeLibrary other = new ShapeLibraryPanel(null).controller;
        assertTrue(other.loadFrom(path));
        assertEquals(1, other.getShapes().size());
        ShapeList loaded = other.getShapes().getItem(0).getShape();
        assertEquals(1, loaded.size());
        RectItem back = (RectItem) loaded.get(0);
        assertEquals(30, back.getRect().getWidth(), 0.001);
        assertEquals(40, back.getRect().getHeight(), 0.001);
    }

    /** A missing library file leaves the shapes as they are. */
    @Test
    public void missingFileIsRefused() {
        ShapeLibrary library = new ShapeLibraryPanel(null).controller;
        library.addShape(new ShapeList());
        assertFalse(library.loadFrom(new File(folder.getRoot(), "none.lib").getPath()));
        assertEquals(1, library.getShapes().size());
    }
}
