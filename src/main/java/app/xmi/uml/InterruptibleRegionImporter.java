/*
 * Imports an interruptible activity region together with the elements listed under its children
 * node. prepare first asks the repository to resolve every child handle. createCore then creates
 * the "InterruptibleActivityRegion" element, copies its name, and passes each child to
 * resolveOwnedElement with the region as owner.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * Imports an interruptible activity region and the elements contained within
 * it.
 */
public class InterruptibleRegionImporter extends ModelElementImporter
                                         implements CallBehaviorProvider, XmiTagNames {

  /** Prepares by resolving referenced children elements. */
  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
    XmiImporter dataRepository = context.getRepository();
    // The children node is optional. When it is absent or has no children, both prepare and
    // createCore skip the loop.
    XmlElement children = handle.getChild("children", 0);
    if (null != children) {
      Iterator iterator = children.iterateChildren();
      if ((null != iterator) && iterator.hasNext()) {
        while (iterator.hasNext()) {
          dataRepository.resolveElement((XmlElement) iterator.next(),
                                        context);
        }
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
                                     ModelProperty mp, DiagramContext context) {
    ModelElement3 region = createForHandle(handle, "InterruptibleActivityRegion",
                                           UseCaseXmiReader.readName(handle),
                                           context, parent, mp, this);
    UseCaseXmiReader.importName(handle, region, context);

    XmiImporter dataRepository = context.getRepository();
    XmlElement children = handle.getChild("children", 0);
    if (null != children) {
      Iterator iterator = children.iterateChildren();
      if ((null != iterator) && iterator.hasNext()) {
        while (iterator.hasNext()) {
          // Each child gets the region as owner and a null ModelProperty. LinkImporter does the
          // reverse for slots: a null owner and a named property.
          dataRepository.resolveOwnedElement((XmlElement) iterator.next(),
                                             region,
                                             (ModelProperty) null,
                                             context);
        }
      }
    }
    return region;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
  }
}
