package app.style3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.fill.FillStyle;
import app.style.FontStyle;
import app.view.DiagramNode;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * A diagram's element styles read onto its nodes: the "fill" colour and "fill-opacity" set the
 * node's fill (an opacity of 0.25 is a transparency of 75 percent), the font tags its font; values
 * out of form or range leave them as they were.
 */
public class StyleHandlersTest {

    private static DiagramNode nodeWith(FillStyle fill, FontStyle font) {
        return (DiagramNode) Proxy.newProxyInstance(DiagramNode.class.getClassLoader(),
                new Class<?>[] { DiagramNode.class },
                (proxy, method, args) -> "getFill".equals(method.getName()) ? fill
                        : "getFont".equals(method.getName()) ? font : null);
    }

    private static XmlElement style(String tag, String value) {
        XmlElement element = new XmlDocument2().createRootElement(tag);
        element.setAttribute("value", value);
        return element;
    }

    @Test
    public void fillColourAndOpacityGoToTheNodesFill() {
        FillStyle fill = new FillStyle();
        DiagramNode node = nodeWith(fill, null);
        StyleHandler colour = new FillStyleHandler();
        StyleHandler opacity = new FillOpacityStyleHandler();

        colour.apply(node, style("fill", "red"));
        opacity.apply(node, style("fill-opacity", "1.5"));
        assertNull(fill.getColor());
        assertEquals(0, fill.getTransparency());

        colour.apply(node, style("fill", "#3366CC"));
        opacity.apply(node, style("fill-opacity", "0.25"));
        assertEquals(new Color(0x33, 0x66, 0xCC), fill.getColor());
        assertEquals(1, fill.getMode());
        assertEquals(75, fill.getTransparency());
    }

    @Test
    public void fontTagsGoToTheNodesFont() {
        FontStyle font = new FontStyle();
        font.setBold(true);
        DiagramNode node = nodeWith(null, font);

        new FontSizeStyleHandler().apply(node, style("font-size", "big"));
        assertEquals(12, font.getSize());
        new FontSizeStyleHandler().apply(node, style("font-size", "14.5"));
        new FontFamilyStyleHandler().apply(node, style("font-family", "Serif"));
        new FontColorStyleHandler().apply(node, style("font-color", "#102030"));

        Font awt = font.getFont();
        assertEquals("Serif", awt.getFamily());
        assertEquals(14, awt.getSize());
        assertEquals(Font.BOLD, awt.getStyle());
        assertEquals(new Color(0x10, 0x20, 0x30), font.getPaint());
    }
}
