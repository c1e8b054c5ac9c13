/*
 * Imports a namespace element and the elements it owns. collectElements hands each child of the
 * ownedElement container to the repository. buildModelElement then creates the namespace and
 * resolves those same children again with the new element as their owner. The element's type label
 * starts as "Model" and initialize switches it to "System" when the diagram type is
 * "UseCaseDiagram", so initialize has to run before buildModelElement for the switch to take
 * effect. resolveReferences does nothing.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.importer.XmiImporter;
import xmi.element.ModelElementImporter;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class NamespaceHandler extends ModelElementImporter
{

  /**
   * Type label given to createElement; initialize changes it only for "UseCaseDiagram" and leaves
   * "Model" for every other diagram type.
   */
  private String ownerLabel = "Model";

  @Override
  protected void initialize(DiagramElementBuilder dceb)
  {
    if (dceb.getDiagram().getDiagramType().equals("UseCaseDiagram"))
    {
      ownerLabel = "System";
    }
  }

  @Override
  protected void collectElements(XmlElement creatorElement, DiagramContext context)
  {
    // Only the first ownedElement child (index 0) is read; a namespace without one contributes no
    // children.
    XmlElement xe = creatorElement.getChild("Foundation.Core.Namespace.ownedElement", 0);
    if (xe != null)
    {
      Iterator i = xe.elements();
      if (i != null)
      {
        XmiImporter repository = context.getRepository();
        while (i.hasNext())
        {
          XmlElement xme = (XmlElement) (i.next());
          repository.resolveElement(xme, context);
        }
      }
    }
  }

  @Override
  protected ModelElement3 buildModelElement(XmlElement creatorElement, ModelElement3 owner,
      ModelProperty ownerProperty, DiagramContext context)
  {
    ModelElement3 mme = createElement(creatorElement, ownerLabel,
        XmiPropertyReader.peekName(creatorElement), context, owner,
        ownerProperty, this);
    XmiPropertyReader.readName(creatorElement, mme, context);
    // The three GeneralizableElement flags are stored as the properties "abstract", "root" and
    // "leaf".
    XmiPropertyReader.readBooleanProperty(creatorElement, mme,
        "Foundation.Core.GeneralizableElement.isAbstract", "abstract");
    XmiPropertyReader.readBooleanProperty(creatorElement, mme,
        "Foundation.Core.GeneralizableElement.isRoot", "root");
    XmiPropertyReader.readBooleanProperty(creatorElement, mme,
        "Foundation.Core.GeneralizableElement.isLeaf", "leaf");
    XmlElement xe = creatorElement.getChild("Foundation.Core.Namespace.ownedElement", 0);
    if (xe != null)
    {
      Iterator i = xe.elements();
      if (i != null)
      {
        XmiImporter repository = context.getRepository();
        while (i.hasNext())
        {
          XmlElement xme = (XmlElement) (i.next());
          // A null property with mme as owner attaches each child directly to this namespace; the
          // children were already handed to the repository in collectElements.
          repository.resolveOwnedElement(xme, mme, null, context);
        }
      }
    }
    return mme;
  }

  @Override
  protected void resolveReferences(DiagramContext context)
  {
  }
}
