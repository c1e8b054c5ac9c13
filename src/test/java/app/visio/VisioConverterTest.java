package app.visio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

import app.container.ContainerEntry;
import app.container.ZipContainer;

/**
 * The test frame's job: a drawing copied into a container entry goes through the converter and back.
 * Without the Windows driver the document keeps its content and no image is made.
 */
public class VisioConverterTest {

    @Test
    public void existingDocumentComesBackUnchangedWithoutTheDriver() throws Exception {
        ZipContainer container = new ZipContainer();
        ContainerEntry doc = container.createEntry("VisioDoc");
        ContainerEntry png = container.createEntry("VisioDocPNG.g");
        ContainerEntry emf = container.createEntry("VisioDocEMF.g");
        byte[] drawing = new byte[3000];
        for (int i = 0; i < drawing.length; i++) {
            drawing[i] = (byte) (i * 7);
        }
        try (OutputStream out = doc.openOutputStream()) {
            out.write(drawing);
        }

        new VisioConverter().convert(doc, png, emf, "Sample Document");

        ByteArrayOutputStream back = new ByteArrayOutputStream();
        try (InputStream in = doc.openInputStream()) {
            in.transferTo(back);
        }
        assertArrayEquals(drawing, back.toByteArray());
        assertEquals(0, emf.getLength());
        container.release(doc);
        assertEquals(null, container.getEntry("VisioDoc"));
    }
}
