/*
 * Gathers GUI diagrams stored under Diagrams/uml:RootElement/guiRootGuiDiagram inside each XMI
 * extension. It forwards diagram begin and end to the context's repository only for
 * guiRootGuiDiagram elements that carry an xmi:type attribute; both calls ignore every other
 * element.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.xmi.DiagramMarker;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;

public class GuiDiagramXmiHandler extends ProfileImporter
        implements DiagramMarker {
    @Override
    public XmlElement[] collectDiagrams(XmlElement guiRoot, XmlElement docRoot) {
        ArrayList guiDiagrams = new ArrayList();
        XmlElement[] exts = XmiUtil.getExtensions(guiRoot);
        // A null result from getExtensions counts as zero extensions.
        int count = exts == null ? 0 : exts.length;
        for (int index = 0; index < count; ++index) {
            // An extension without a Diagrams child is skipped rather than ending the search.
            XmlElement diagramStore = exts[index].getChild("Diagrams", 0);
            if (diagramStore == null)
                continue;
            Iterator iter1 = diagramStore.childrenNamed("uml:RootElement");
            while (iter1.hasNext()) {
                XmlElement diagRoot = (XmlElement) iter1.next();
                Iterator iter2 = diagRoot.childrenNamed("guiRootGuiDiagram");
                while (iter2.hasNext()) {
                    guiDiagrams.add(iter2.next());
                }
            }
        }
        XmlElement[] guiRAry = new XmlElement[guiDiagrams.size()];
        guiDiagrams.toArray(guiRAry);
        return guiRAry;
    }

    @Override
    public void beginDiagram(XmlElement guiRoot, DiagramContext sxmContext) {
        // Checks tag name and xmi:type so the repository receives only typed GUI diagram roots.
        // endDiagram applies the same test, so for the same element the begin and end calls match.
        if ("guiRootGuiDiagram".equals(guiRoot.getTagName())) {
            String elType = guiRoot.getAttribute("xmi:type", null);
            if (elType != null)
                sxmContext.getRepository().beginDiagram(guiRoot, sxmContext);
        }
    }

    @Override
    public void endDiagram(XmlElement guiRoot, DiagramContext sxmContext) {
        if ("guiRootGuiDiagram".equals(guiRoot.getTagName())) {
            String elType = guiRoot.getAttribute("xmi:type", null);
            if (elType != null)
                sxmContext.getRepository().endDiagram(guiRoot, sxmContext);
        }
    }
}
