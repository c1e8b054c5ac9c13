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
 * Imports a subsystem.
 */
public class SubsystemImporter
extends ModelElementImporter {
  /**
   * Imports the element's features and owned elements.
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
    // Features and owned elements are resolved here so they exist before createCore links them
    // under the subsystem.
    this.importFeatures(node, context);
    this.importOwnedElements(node, context);
  }
  
  /**
   * Obtains values for the element's properties, and links its features and owned elements.
   * @return the subsystem
   */
  @Override
  protected ModelElement3 createCore(XmlElement node,
                                                    ModelElement3 parent,
                                                    ModelProperty property,
                                                    DiagramContext context) {
    ModelElement3 subsystem = this.createForHandle(node, "Subsystem", XmiPropertyReader.peekName(node), context, parent, property, this);
    XmiPropertyReader.readName(node, subsystem, context);
    // Each boolean flag is copied from its XMI child element into the named model property.
    XmiPropertyReader.readBooleanProperty(node, subsystem, "Model_Management.Subsystem.isInstantiable", "instantiable");
    XmiPropertyReader.readBooleanProperty(node, subsystem, "Foundation.Core.GeneralizableElement.isAbstract", "abstract");
    XmiPropertyReader.readBooleanProperty(node, subsystem, "Foundation.Core.GeneralizableElement.isRoot", "root");
    XmiPropertyReader.readBooleanProperty(node, subsystem, "Foundation.Core.GeneralizableElement.isLeaf", "leaf");
    // Linking happens during createCore, which is why resolveReferences has nothing to do.
    this.linkFeatures(node, subsystem, context);
    this.linkOwnedElements(node, subsystem, context);
    return subsystem;
  }
  
  /**
   * No reference resolution needed.  Everything happens in <code>createCore</code>.
   * @param context the importing context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
  }
  
  /**
   * Imports the features contained by the classifier.
   * @param node the representing XML node
   * @param context the importing context
   */
  private void importFeatures(XmlElement node,
                              DiagramContext context) {
    // Only the first feature container is read; every child in it is resolved, whatever its type.
    XmlElement featureNode = node.child("Foundation.Core.Classifier.feature", 0);
    if (featureNode != null) {
      Iterator iterator = featureNode.childIterator();
      if (iterator != null) {
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
          importer.resolveElement((XmlElement)iterator.next(), context);
        }
      }
    }
  }
    
  /**
   * Links the classifier element's features.
   * @param node the representing XML node
   * @param parent the subsystem
   * @param context the importing context
   */
  private void linkFeatures(XmlElement node,
                            ModelElement3 parent,
                            DiagramContext context) {
    XmlElement featureNode = node.child("Foundation.Core.Classifier.feature", 0);
    if (featureNode != null) {
      Iterator iterator = featureNode.childIterator();
      if (iterator != null) {
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
          // A null property leaves the resolver to choose where the feature is held under the
          // subsystem.
          importer.resolveOwnedElement((XmlElement)iterator.next(), parent, null, context);
        }
      }
    }
  }
  
  /**
   * Imports the namespace's owned elements.
   * @param node the representing XML node
   * @param context the importing context
   */
  private void importOwnedElements(XmlElement node,
                                   DiagramContext context) {
    // Same pattern as importFeatures, but over the namespace's owned elements.
    XmlElement ownedElementsNode = node.child("Foundation.Core.Namespace.ownedElement", 0);
    if (ownedElementsNode != null) {
      Iterator iterator = ownedElementsNode.childIterator();
      if (iterator != null) {
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
          importer.resolveElement((XmlElement)iterator.next(), context);
        }
      }
    }
  }
  
  /**
   * Links the owned elements.
   * @param node the representing XML node
   * @param parent the subsystem
   * @param context the importing context
   */
  private void linkOwnedElements(XmlElement node,
                                 ModelElement3 parent,
                                 DiagramContext context) {
    XmlElement ownedElementsNode = node.child("Foundation.Core.Namespace.ownedElement", 0);
    if (ownedElementsNode != null) {
      Iterator iterator = ownedElementsNode.childIterator();
      if (iterator != null) {
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
          // Each owned element is attached to the subsystem, with the property left to the
          // resolver.
          importer.resolveOwnedElement((XmlElement)iterator.next(), parent, null, context);
        }
      }
    }
  }
}
