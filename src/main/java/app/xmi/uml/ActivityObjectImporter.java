/*
 * Imports an XMI object node either as an "ActivityObject" element or, when it does not sit in an
 * activity graph, through the inherited lifeline import. prepare inspects the handle's parent and
 * grandparent to decide which applies and stores the answer in a flag. createCore and
 * resolveReferences read that flag to choose between the local steps and the superclass ones. They
 * take the activity-graph path only if prepare set the flag earlier on this same instance.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.LifelineImporter;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ActivityObjectImporter extends LifelineImporter {

  /** Tracks si esta importando un ActivityObject que pertenece a un grafo de actividades. */
  private boolean inActivityGraph;

  public ActivityObjectImporter() {
    inActivityGraph = false;
  }

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
    XmlElement parentHandle = handle.getParent();
    // The flag is set only when the parent is an owned-element node whose own parent has the tag
    // UML:ActivityGraph. A null grandparent is skipped. The flag is only ever assigned true here.
    if (TypeReferenceHelper.isOwnedElementNode(parentHandle)) {
      XmlElement grandParentHandle = parentHandle.getParent();
      if ((null != grandParentHandle)
          && "UML:ActivityGraph".equals(grandParentHandle.getTagName())) {
        inActivityGraph = true;
      }
    }
    if (inActivityGraph) {
      importConcurrentsAndActivations(handle, context);
    } else {
      super.prepare(handle, context);
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty mp,
                                     DiagramContext context) {
    if (inActivityGraph) {
      return makeElement(handle, parent, mp, context);
    } else {
      return super.createCore(handle, parent, mp, context);
    }
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    if (inActivityGraph) {
      finishGraph(context);
    } else {
      super.resolveReferences(context);
    }
  }

  private void importConcurrentsAndActivations(XmlElement handle,
                                               DiagramContext context) {
  }

  private ModelElement3 makeElement(XmlElement handle,
                                      ModelElement3 parent,
                                      ModelProperty mp,
                                      DiagramContext context) {
    // The element is created with the name read from the handle so that importName and
    // importVisibility have a target to write into.
    ModelElement3 actorElement
      = createForHandle(handle, "ActivityObject",
                        UseCaseXmiReader.readName(handle), context, parent,
                        mp, this);
    UseCaseXmiReader.importName(handle, actorElement, context);
    UseCaseXmiReader.importVisibility(handle, actorElement);

    return actorElement;
  }

  private void finishGraph(DiagramContext context) {
  }
}
