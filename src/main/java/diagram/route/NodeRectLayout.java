/*
 * Imports diagram nodes whose bounds come from a nodeRect child and chooses their parent element.
 * applyBounds turns the Left, Top, Right and Bottom edges into a rectangle, or switches the node
 * to auto-resize when there is no nodeRect. findParentElement handles interface nodes, anchor
 * shapes and nodes inside a PartitionCompartment before deferring to the inherited lookup.
 */
package diagram.route;

import java.awt.Rectangle;

import app.xmi.DiagramMarker;
import app.uml.mapping3.UmlElementMapper;
import app.model.PackageElement;
import app.shapes.AnchorShape;
import app.shapes.CompartmentShape;
import app.shape.ElementPresentation;
import app.shape.InterfaceNode;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class NodeRectLayout extends DiagramElementImporter
	implements DiagramMarker
{
  @Override
  protected void applyBounds(DiagramElementBuilder handler,
    XmlElement node, DiagramElement element, DiagramContext context)
  {
    Rectangle bounds = null;
    XmlElement nodeRect = node.getChild("nodeRect", 0);
    if(nodeRect != null)
    {
      int left = nodeRect.getIntAttribute("Left", 0);
      int top = nodeRect.getIntAttribute("Top", 0);
      int right = nodeRect.getIntAttribute("Right", 0);
      int bottom = nodeRect.getIntAttribute("Bottom", 0);
      // E.g. Left 10, Top 20, Right 110, Bottom 70 gives (10,20,100,50); missing edges read as 0,
      // so a Right below Left yields a negative width.
      bounds = new Rectangle(left, top, right - left, bottom - top);
    }
    // Without a nodeRect, the element is cast to DiagramNode, so it must be one.
    if(bounds != null)
      element.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    else
      ((DiagramNode)element).setAutoResize(true);
  }

  @Override
  protected DiagramElement findParentElement(DiagramElement element,
  	XmlElement node, DiagramElement parentElement, DiagramContext context)
  {
    // An interface node on a package model that carries the Interface stereotype is first detached
    // from its presentation's child shapes.
    if(element instanceof InterfaceNode &&
      element.getModel() instanceof PackageElement &&
      hasInterfaceStereotype( ((PackageElement)element.getModel()) )
    )
    {
      if(((DiagramNode)element).getPresentation() instanceof ElementPresentation)
        ((ElementPresentation)((DiagramNode)element).getPresentation()).removeChildShape((DiagramNode)element);
      //keep the given parent while the interface's model is nested in a package
      if(element.getModel().getParent() instanceof PackageElement)
      {
        return parentElement;
      }
    }
    // Anchor shapes always keep the given parent, even when it is null.
    if(element instanceof AnchorShape)
      return parentElement;

    // The XML ancestry is consulted only when no parent was given: a node inside a
    // PartitionCompartment goes into the secondary label compartment of the builder registered
    // under its owner's xmi:id.
    if(parentElement==null
      && node.getParentElement() instanceof XmlElement)
    {
      XmlElement xmlParent =
        node.getParentElement();
      String nodeType = xmlParent.getAttribute(
        "type", null);
      if("PartitionCompartment".equals(nodeType) &&
        xmlParent.getParentElement() instanceof XmlElement)
      {
        String ownerId = xmlParent.getParentElement().
          getAttribute("xmi:id", null);
        if(ownerId!=null)
        {
          DiagramElementBuilder parentBuilder =
            context.getHandlerByKey(ownerId);
          // If the owner id is missing, the builder is of another type or there is no secondary
          // label, control falls through to the inherited lookup.
          if(parentBuilder instanceof UmlElementMapper)
          {
            CompartmentShape labelPart = ((UmlElementMapper)
              parentBuilder).getSecondaryLabel();
            if(labelPart != null)
              return labelPart;
          }
        }
      }
    }
    return super.findParentElement(element, node, parentElement, context);
  }

  private static boolean hasInterfaceStereotype(PackageElement pkg)
  {
    // Both the capitalised and the lower-case stereotype name are checked.
    return pkg.getStereotypes().hasStereotype("Interface") ||
    pkg.getStereotypes().hasStereotype("interface");
  }

}
