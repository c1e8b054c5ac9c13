/*
 * Writes a region as a uml:Region and nests every child the export context lists for it. Note
 * children become ownedComment entries and all other children become subvertex entries. For
 * RegionElement instances, each transition is then written as a transition child, and its
 * extension gets a regionInternalTransition marker.
 */
package uml.xmi.export;

import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.NoteElement;
import app.model.RegionElement;

public class RegionWriter extends app.xmi.export2.ModelElementExporter implements ElementHandler {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {

    ModelElement3 child;
    int size;
    int inc;

    xml.setAttribute("xmi:type","uml:Region");
    xml.setAttribute("xmi:id",context.getElementId(element));
    xmi.model2.XmiPropertyIo.exportName(element,xml);

    ModelElement3[] children = context.getChildren(element);
    // A null child array counts as empty, so the loop writes nothing.
    size = children == null ? 0 : children.length;

    for(inc = 0; inc < size; inc++) {
      child = children[inc];
      if (child instanceof NoteElement) {
        super.exportOwnedElement(child,xml.addChild("ownedComment"),context);
      } else {
        super.exportOwnedElement(child,xml.addChild("subvertex"),context);
      }
    }

    if (element instanceof RegionElement) {
      ModelElementCollection transitions = ((RegionElement) element)
        .getTransitions(false);
      // A null or empty transition collection skips the whole transition block.
      if ((transitions != null)
        && (transitions.metaModelElementCount() > 0)) {

        ModelElement3[] trans = transitions.toMetaModelElementArray();
        size = trans.length;
        inc = 0;
        while (inc < size) {
          child = trans[inc];
          app.xml.XmlElement regionTransition = xml.addChild("transition");
          super.exportOwnedElement(child,regionTransition,context);
          // The marker is added after the transition has been exported. It therefore joins
          // whatever extension that export left on the node.
          xmi.model.XmiPropertyWriter.getOrCreateExtension(regionTransition)
            .addChild("regionInternalTransition");
          inc++;
        }
      }
    }
  }
}
