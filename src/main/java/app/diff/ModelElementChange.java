package app.diff;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A model element of a diagram that was added or deleted: its XML, as the model writer gives it,
 * holds the element's type and id as attributes of its root. prepare reads them, once the diagram
 * that holds the element is known.
 */
public class ModelElementChange extends XmlFileItem {
    private String diagramId;
    private String elementType;
    private String elementId;

    public ModelElementChange(String name, String xml) {
        super(name, xml);
    }

    public String getDiagramId() {
        return diagramId;
    }

    public void setDiagramId(String diagramId) {
        this.diagramId = diagramId;
    }

    /** Reads the element's type and id from the root of its XML; without XML, the item's own. */
    public void prepare() {
        Element root = readRoot(getXml());
        elementType = root == null ? getType() : root.getAttribute("type");
        elementId = root == null ? getId() : root.getAttribute("id");
    }

    public String getElementType() {
        return elementType;
    }

    public String getElementId() {
        return elementId;
    }

    /** The root element of the XML text, or null when there is none or it does not parse. */
    static Element readRoot(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }
}
