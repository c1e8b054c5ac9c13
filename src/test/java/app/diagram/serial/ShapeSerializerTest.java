package app.diagram.serial;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;

import org.junit.Test;

import app.geometry.Fill;
import app.geometry.LabelText;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ShapeSerializerTest {

    @Test
    public void labelFormatIsReadBackBesideALabel() {
        ShapeSerializer serializer = new ShapeSerializer() {};
        XmlElement node = new XmlDocument2().createRootElement("Shape");
        LabelText label = new LabelText();
        label.setText("name");
        label.setLocation(new Point2D.Double(1, 2));
        Fill format = new Fill();
        format.setTransparency(40);
        format.setTx(7);
        serializer.writeLabel(node, label);
        serializer.writeLabelFormat(node, format);

        Fill read = serializer.readLabelFormat(node);
        assertEquals(40, read.getTransparency());
        assertEquals(7, read.getTx(), 0);
        assertEquals("name", serializer.readLabel(node).getText());
    }
}
