package license.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The port field takes digits only. */
public class PortDocumentTest {

    @Test
    public void refusesASignedNumber() throws Exception {
        PortDocument doc = new PortDocument();

        doc.insertString(0, "-80", null);
        doc.insertString(0, "+80", null);
        assertEquals("", doc.getText(0, doc.getLength()));

        doc.insertString(0, "8080", null);
        assertEquals("8080", doc.getText(0, doc.getLength()));
    }
}
