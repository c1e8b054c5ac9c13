package app.style3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.DiagramElement;
import app.diagram7.Style2;
import app.style.FontStyle;
import app.view.DiagramNode;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class StyleHandlerRegistryTest {

    private final FontStyle font = new FontStyle();
    private final Style2 stroke = new Style2();

    private DiagramElement node() {
        return (DiagramElement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { DiagramNode.class }, (proxy, method, args) -> {
                if (method.getName().equals("getFont")) return font;
                if (method.getName().equals("getStroke")) return stroke;
                throw new UnsupportedOperationException(method.getName());
            });
    }

    private static XmlElement property(String key, String value) {
        XmlElement e = new XmlDocument2().createRootElement("UML:Property");
        e.setAttribute("key", key);
        e.setAttribute("value", value);
        return e;
    }

    private void apply(String key, String value) {
        StyleHandler handler = new StyleHandlerRegistry().findHandler(key);
        handler.apply(node(), property(key, value));
    }

    @Test
    public void strokeSetsTheColourOfTheNodeStroke() {
        apply("stroke", "#FF8000");
        assertEquals(new Color(255, 128, 0), stroke.getColor());
    }

    @Test
    public void fontTakesFamilySizeAndStyleFromBrackets() {
        apply("font", "java.awt.Font[family=Serif,name=Serif,style=bolditalic,size=14]");
        assertEquals("Serif", font.getName());
        assertEquals(14, font.getSize());
        assertTrue(font.isBold() && font.isItalic());
    }

    @Test
    public void unknownTagHasNoHandler() {
        assertNull(new StyleHandlerRegistry().findHandler("opacity"));
    }
}
