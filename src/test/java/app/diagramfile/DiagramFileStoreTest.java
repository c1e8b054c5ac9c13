package app.diagramfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class DiagramFileStoreTest {

    /**
     * A diagram file of the older XML form gives its id, and the version update rewrites it as the
     * two text lines with the same id and type.
     */
    @Test
    public void readsAndConvertsXmlDiagramFile() throws Exception {
        File file = File.createTempFile("diagram", ".vpd");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<diagramfile><diagram id=\"d42\" type=\"ClassDiagram\"/></diagramfile>")
                .getBytes(StandardCharsets.UTF_8));
        DiagramFileStore store = new DiagramFileStore();

        assertEquals("d42", store.getDiagramId(file));
        assertTrue(store.convertToText(file));

        assertEquals("d42", Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).get(0));
        assertEquals("ClassDiagram", store.readType(file));
        assertEquals("d42", store.getDiagramId(file));
        assertFalse(store.convertToText(file));
    }
}
