package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xml.XmlElement;

/**
 * Diagram handler that can switch id lookup to a jaltator layout and collects diagrams from direct
 * "Diagramming.Diagram" children of the root.
 */
public class XmiElementResolver extends Xmi12Handler {
    private final boolean jaltatorMode;

    public XmiElementResolver(boolean jaltatorMode) {
        this.jaltatorMode = jaltatorMode;
    }

    @Override
    public ElementRef readModelId(XmlElement elem) {
        // Outside jaltator mode the inherited id lookup applies unchanged.
        if (!jaltatorMode)
            return super.readModelId(elem);
        ElementRef result = null;
        // A jaltatorModel element carries its id in "id"; every other element uses "xmi.id".
        if (elem.getTagName().equals("jaltatorModel"))
            result = new ElementRef(elem.getAttribute("id", null));
        else
            result = new ElementRef(elem.getAttribute("xmi.id", null));
        return result;
    }

    @Override
    public XmlElement[] collectDiagrams(XmlElement start, XmlElement rootElem) {
        XmlElement[] diagrams = null;
        Iterator iter = rootElem.getChildren("Diagramming.Diagram");
        // Returns null, not an empty array, when the root has no diagram children.
        if ((iter != null) && (iter.hasNext())) {
            Collection diags = new ArrayList();
            while (iter.hasNext()) {
                diags.add(iter.next());
            }
            diagrams = new XmlElement[diags.size()];
            diags.toArray(diagrams);
        }
        return diagrams;
    }
}
