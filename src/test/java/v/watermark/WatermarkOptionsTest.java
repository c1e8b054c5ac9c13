package v.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import app.diagram.sort.TextStyle;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class WatermarkOptionsTest {

    @Test
    public void aWrittenWatermarkReadsBackWithItsFontSize() {
        TextStyle written = new TextStyle();
        written.setEnabled(true);
        written.setLabel("Draft");
        written.setColor(Color.RED);
        written.setTransparency(40);
        written.setFontFamily("Dialog");
        written.setFontStyle("bold");
        written.setFontSize("18");
        XmlElement diagram = new XmlDocument2().createRootElement("Diagram");

        WatermarkOptions.applyWatermark(diagram, written);
        TextStyle read = new TextStyle();
        WatermarkOptions.readWatermark(diagram, read);

        assertTrue(read.getEnabled());
        assertEquals("Draft", read.getLabel());
        assertEquals(Color.RED, read.getColor());
        assertEquals(40, read.getTransparency());
        assertEquals("Dialog", read.getFontFamily());
        assertEquals("bold", read.getFontStyle());
        assertEquals("18", read.getFontSize());
    }
}
