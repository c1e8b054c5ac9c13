/*
 * Applies stored show-as modes to component and artifact nodes; nothing is written or resolved.
 * Eight optional id lists are read, four per node kind, and each list is paired by index with a
 * mode number. Every id in a list is looked up in the diagram, and the mode is applied only when
 * the found element is of the matching node class.
 */
package app.diagram.persist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.xmi.export.ExportContext;
import app.shapes.ArtifactNode;
import app.node.ClassifierNode;
import app.xml.XmlElement;

/**
 * Restores the show-as mode of component and artifact nodes from lists of node ids.
 */
public class ShowAsConverter extends ConverterBase {
    @Override
    public void writeTo(Diagram2 fig, XmlElement el, ExportContext ctx) {
        // nothing to do
    }

    @Override
    public void resolveRefs(XmlElement el, Diagram2 fig, DiagramContext p) {
        // nothing to do
    }

    @Override
    public void readFrom(XmlElement el, Diagram2 fig, DiagramContext ctx) {

        // component nodes
        String[][] componentIds = {
            getStrings(el, "ashowAsIconComponentIds"),
            getStrings(el, "ashowAsKeywordComponentIds"),
            getStrings(el, "ashowAsKeywordAndIconComponentIds"),
            getStrings(el, "ashowAsNoneComponentIds")
        };
        // show-as mode for each id list above
        int[] componentModes = {1, 0, 2, 3};
        // Lists and modes are paired by index: the ids under "ashowAsIconComponentIds" get mode 1
        // and those under "ashowAsKeywordComponentIds" get mode 0.
        for (int i = 0; i < componentModes.length; i++) {
            String[] nodeIds = componentIds[i];
            int mode = componentModes[i];
            // A list whose element is absent comes back null and is skipped.
            if (nodeIds != null) {
                for (String id : nodeIds) {
                    DiagramElement obj = ctx.findViewByName(fig, id);
                    // Ids that find nothing or find another kind of element are ignored; an id
                    // present in several lists ends with the mode of the last one processed.
                    if (obj instanceof ClassifierNode) {
                        ((ClassifierNode) obj).setShowAs(mode);
                    }
                }
            }
        }

        // artifact nodes
        String[][] artifactIds = {
            getStrings(el, "ashowAsIconArtifactIds"),
            getStrings(el, "ashowAsKeywordArtifactIds"),
            getStrings(el, "ashowAsKeywordAndIconArtifactIds"),
            getStrings(el, "ashowAsNoneArtifactIds")
        };
        // show-as mode for each id list above
        int[] artifactModes = {1, 0, 2, 3};
        // Same index pairing as for components, applied only to ArtifactNode elements.
        for (int i = 0; i < artifactModes.length; i++) {
            String[] nodeIds = artifactIds[i];
            int mode = artifactModes[i];
            if (nodeIds != null) {
                for (String id : nodeIds) {
                    DiagramElement obj = ctx.findViewByName(fig, id);
                    if (obj instanceof ArtifactNode) {
                        ((ArtifactNode) obj).setShowAs(mode);
                    }
                }
            }
        }
    }

    /**
     * Collects the "value" attribute of each "value" child; a missing container returns null while
     * a container with no usable values returns an empty array, and children without the attribute
     * are dropped, so values "a", none, "b" give ["a", "b"].
     */
    private String[] getStrings(XmlElement el, String nameElem) {
        XmlElement elem = el.getChild(nameElem, 0);
        if (elem != null) {
            Iterator it = elem.getChildren("value");
            Collection vector = new ArrayList();
            while (it.hasNext()) {
                String id = ((XmlElement) it.next()).getAttribute("value", (String) null);
                if (id != null) {
                    vector.add(id);
                }
            }
            return (String[]) vector.toArray(new String[vector.size()]);
        } else {
            return null;
        }
    }
}
