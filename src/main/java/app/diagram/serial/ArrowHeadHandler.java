/*
 * Moves a connector's arrowhead settings between the diagram element and XMI. Export writes a
 * "fromHead" and a "toHead" child carrying name, width, height, size index and, for fillable
 * arrows, the fill flag and colour. Import first copies the renderer key and both head names from
 * attributes of the connector's own element, then reads the two children back. On read, a head
 * with no arrow yet gets one from ArrowRegistry by its stored name before the sizes are applied.
 * The static writeArrowHeads and readArrowHeads are public, so they serve beyond this handler's
 * entry points; afterImport does nothing.
 */
package app.diagram.serial;

import app.shapes2.ArrowHead;
import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import app.connector.GenericConnector;
import app.connectors.HeadedConnector;
import app.diagram.DiagramElement;
import app.shapes2.FilledShape;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;
import xmi.util.XmiUtil;

/**
 * A DiagramElement Entry handler to export/import the ArrowHead of GenericConnectors.
 *
 */
public class ArrowHeadHandler implements UmlXmiNames, WriteCodec
{
    /** Writes the arrowheads */
    public void exportEntry(DiagramElement obj, XmlElement elem, ExportContext context)
    {
        // The element is cast to HeadedConnector, so exporting any other kind of element fails
        // with a ClassCastException.
        writeArrowHeads((HeadedConnector)obj, elem);
    }

    /** Reads arrowheads properties: renderer and arrow name */
    public void importEntry(DiagramElement obj, XmlElement elem, DiagramContext context, DiagramElementBuilder builder)
    {
        GenericConnector generic = (GenericConnector) obj;

        // Each setter receives its current value as the read default, so a missing attribute
        // leaves the connector unchanged.
        generic.setRendererKey(XmiUtil.readString(elem, "rendererKey", generic.getRendererKey()));
        generic.setFromHeadName(XmiUtil.readString(elem, "fromHeadName", generic.getFromHeadName()));
        generic.setToHeadName(XmiUtil.readString(elem, "toHeadName", generic.getToHeadName()));
        
        // The same object is cast to GenericConnector above and to HeadedConnector here, so an
        // imported element must be both.
        readArrowHeads((HeadedConnector)obj, elem);
    }

    public void afterImport(DiagramElement obj, DiagramContext context, XmlElement elem)
    {
    }

    // Shared read/write code

    /** For writing the arrowheads to XMI. */
    public static void writeArrowHeads(HeadedConnector conn, XmlElement elem)
    {
        // A missing head writes no child at all, and writeArrowHead also writes nothing for a head
        // whose arrow is null.
        if (conn.getFromHead() != null)
        {
            writeArrowHead(conn.getFromHead().getArrow(), elem, "fromHead");
        }
        if (conn.getToHead() != null)
        {
            writeArrowHead(conn.getToHead().getArrow(), elem, "toHead");
        }
    }

    private static void writeArrowHead(BaseArrow arrow, XmlElement diaNode,
            String name)
    {
        if (arrow != null)
        {
            // The name is written only when non-null, yet the reader needs it to create an arrow;
            // width, height and size are always written as integers.
            XmlElement entry = diaNode.addChild(name);
            if (arrow.getName() != null)
            {
                entry.setAttribute("name", arrow.getName());
            }
            entry.setIntAttribute("width", arrow.getWidth());
            entry.setIntAttribute("height", arrow.getHeight());
            entry.setIntAttribute("size", arrow.getSizeIndex());
            // Fill settings exist only for FilledShape arrows; the filled flag is always written,
            // the colour only when it is set.
            if (arrow instanceof FilledShape)
            {
                FilledShape fs = (FilledShape) arrow;
                entry.setAttribute("useFillColor", fs.isFilled());
                if( fs.getFillColor() != null ) {
                    entry.setAttribute("fillColor", fs.getFillColor());
                }
            }
        }
    }

    /**
     * For reading the arrowheads from XMI. The tag is: "fromHead" or "toHead".
     */
    public static void readArrowHeads(HeadedConnector conn, XmlElement elem)
    {
        readArrowHead(conn.getFromHead(), elem, "fromHead");
        readArrowHead(conn.getToHead(), elem, "toHead");
    }

    private static void readArrowHead(ArrowHead head, XmlElement diaNode,
            String name)
    {
        // Only the first child with this tag is read; with none, the head is left exactly as it
        // was.
        XmlElement elem = diaNode.getChild(name, 0);
        if (elem != null)
        {
            BaseArrow arrow = head.getArrow();

            BaseArrow expected = arrow;
            // Without an existing arrow, the name is required to create one through ArrowRegistry,
            // and a child lacking "name" is skipped entirely, sizes included. With an existing
            // arrow, any stored name is ignored and only its settings are overwritten.
            if (arrow == null)
            {
                // Need to get the arrow name first:
                String aName = elem.getAttribute("name", (String) null);
                if (aName == null)
                {
                    return;
                }
                // And then create the arrow:
                expected = ArrowRegistry.getInstance().instantiate(aName);
                head.setArrow(expected);
            }
            // Each attribute falls back to the arrow's current value; for example, a child holding
            // only size="3" changes the size index and keeps width and height.
            expected.setWidth(elem.getIntAttribute("width", expected.getWidth()));
            expected.setHeight(elem.getIntAttribute("height", expected
                    .getHeight()));
            expected.setSizeIndex(elem.getIntAttribute("size", expected.getSizeIndex()));
            if (expected instanceof FilledShape)
            {
                FilledShape fs = (FilledShape) expected;
                fs.setFilled(elem.getBooleanAttribute("useFillColor", fs.isFilled()));
                // A missing fillColor attribute keeps the arrow's current colour, just as a
                // missing useFillColor keeps the filled flag.
                fs.setFillColor(elem.getAttribute("fillColor", fs.getFillColor()));
            }
        }
    }
}
