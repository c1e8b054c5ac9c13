package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;
import app.uml.xmi.props.XmiPropertyReader;

/**
 * Imports a swim lane and its contents.  The diagram name is taken from
 * the first XMI extension that supplies one.
 */
public class SwimLaneImporter
extends ModelElementImporter {
  /**
   * Resolves the contained elements.
   * @param node the representing XML node
   * @param context the importing context
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
    // Contents are resolved first so resolveReferences can find them by id.
    XmlElement contentsPropertyNode = node.child("Behavioral_Elements.Activity_Graphs.Partition.contents", 0);
    if (contentsPropertyNode != null) {
      Iterator iterator = contentsPropertyNode.childIterator();
      if (iterator != null) {
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
          importer.resolveElement((XmlElement)iterator.next(), context);
        }
      }
    }
  }
  
  /**
   * Creates the swim lane.
   * @param node the representing XML node
   * @param parent the parent presentation element, if known
   * @param property the property that will hold the element
   * @param context the importing context
   */
  @Override
  protected ModelElement3 createCore(XmlElement node,
                                     ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context) {
    ModelElement3 swimLane = this.createForHandle(node, "SwimLane", XmiPropertyReader.peekName(node), context, parent, property, this);
    XmiPropertyReader.readName(node, swimLane, context);
    XmlElement contentsPropertyNode = node.child("Behavioral_Elements.Activity_Graphs.Partition.contents", 0);
    if (contentsPropertyNode != null) {
      Iterator iterator = contentsPropertyNode.childIterator();
      if (iterator != null) {
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
          // Inline contents are owned by the swim lane through the resolver.
          importer.resolveOwnedElement((XmlElement)iterator.next(), swimLane, null, context);
        }
      }
    }
    Iterator iterator = node.children("XMI.extension");
    if (iterator != null) {
      XmlElement extension = null;
      boolean found = false;
      // Stops at the first extension with a diagramName; later ones are ignored.
      while (!found && iterator.hasNext()) {
        extension = (XmlElement)iterator.next();
        if (extension != null && extension.hasChild("diagramName")) {
          swimLane.setModelPropertyAsString("diagramName", extension.child("diagramName", 0).attributeValue("xmi.value"));
          found = true;
        }
      }
    }
    return swimLane;
  }
  
  /**
   * Connects the swim lane to its contained elements.
   * @param context the importing context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
    XmlElement node = this.getHandle();
    ModelElement3 swimLane = this.getElement();
    XmlElement contentsPropertyNode = node.child("Behavioral_Elements.Activity_Graphs.Partition.contents", 0);
    if (contentsPropertyNode != null) {
      Iterator iterator = contentsPropertyNode.childIterator();
      if (iterator != null) {
        while (iterator.hasNext()) {
          // Only idref entries are linked here; inline contents were attached in createCore.
          String id = ((XmlElement)iterator.next()).attributeValue("xmi.idref");
          if (id != null) {
            ModelElement3 element = context.findModel(id);
            if (element != null) {
              // References to elements that cannot be found are skipped.
              swimLane.addChild(element);
            }
          }
        }
      }
    }
  }
}
