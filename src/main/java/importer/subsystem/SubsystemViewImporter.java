/*
 * Walks the nested "mdOwnedViews" children of an imported subsystem element. For every view found
 * inside an inner subsystem view, it asks the repository importer to update that view. Only the
 * XML element and the context are passed down the walk. The completion callback does nothing.
 */
package importer.subsystem;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.xmi.importer.XmiImporter;
import app.diagram.serial.ElementCodec;
import app.xmi.DiagramElementMarker;
import app.xml.XmlElement;

public class SubsystemViewImporter implements DiagramElementMarker, ElementCodec {
    public void importSubsystem(DiagramElement element, XmlElement xmlElement, DiagramContext context, DiagramElementBuilder builder) {
        importOwnedViews(xmlElement, context);
    }

    /**
     * Recursion goes down through every "mdElement" that is not an inner subsystem view. Inner
     * subsystem views are not searched further; only the direct children of their owned views are
     * updated. At each level only the first "mdOwnedViews" child is read.
     */
    private void importOwnedViews(XmlElement xmlElement, DiagramContext context) {
        XmlElement ownedViews = xmlElement.getChild("mdOwnedViews", 0);
        if (ownedViews != null) {
            Iterator<XmlElement> iterator = ownedViews.getChildren("mdElement");
            if (iterator != null) {
                while (iterator.hasNext()) {
                    XmlElement element = iterator.next();
                    if ("InnerSubsystemView".equals(element.getAttribute("elementClass", null))) {
                        XmlElement views = element.getChild("mdOwnedViews", 0);
                        if (views != null) {
                            XmiImporter importer = context.getRepository();
                            // getAllChildren yields every child regardless of tag, so each one is
                            // handed to updateDiagramElement.
                            for (Iterator<XmlElement> subIterator = views.getAllChildren(); subIterator.hasNext(); ) {
                                XmlElement child = subIterator.next();
                                importer.updateDiagramElement(child, context);
                            }
                        }
                    }
                    else {
                        importOwnedViews(element, context);
                    }
                }
            }
        }
    }

    public void onComplete(DiagramElement element, DiagramContext context, XmlElement xmlElement) {
    }
}
