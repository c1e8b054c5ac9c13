package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 * Handles Activity Swimlane/Partition.
 *
 */
public class ActivitySwimlane extends ModelElementImporter {

  public ActivitySwimlane() {
    super();
  }

  @Override
  protected void prepare(XmlElement xmlElement, DiagramContext builder) {
    // Nothing to do here
  }

  /**
   * Takes the XmlElement and builds a ModelElement.
   * The owner of the new ModelElement is {@code ownerModel}. The property is {@code modelProperty}
   *
   * @param xmlElement
   * @param ownerModel
   * @param modelProperty
   * @param builder
   */
  @Override
  protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 ownerModel, ModelProperty modelProperty, DiagramContext builder) {
    // Created under the type "ActivitySwimlane2"; partitions are linked later in
    // resolveReferences, once referenced elements exist.
    ModelElement3 me = createForHandle(xmlElement, "ActivitySwimlane2", XmiPropertyReader.peekName(xmlElement), builder, ownerModel, modelProperty, this);

    // Read the name
    XmiPropertyReader.readName(xmlElement, me, builder);

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext builder) {
    // Collect the vertical and horizontal partitions of this swimlane
    XmlElement element = getHandle();
    ModelElement3 me = getElement();
    // Only the first verticalPartitions child is read.
    XmlElement verticalEle = element.getChild("verticalPartitions", 0);
    if (verticalEle != null) {
      // Need to iterate list...
      ModelElementCollection mec = new ModelElementList();

      Iterator it = verticalEle.getChildrenByName("partition");
      if (it != null) {
        while (it.hasNext()) {
         XmlElement child = (XmlElement)it.next();
         String id = child.getAttribute("xmi.value");
         // findModel may return nothing for an unknown id, and that result is still added to the
         // collection.
         ModelElement3 child2 = builder.findModel(id);
         mec.addMetaModelElement(child2);
        }
      }
      // Set even when no partition children exist, giving an empty collection.
      me.setModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions", mec);
    }

    // Handled the same way as the vertical partitions, under the "horizontalPartitions" property.
    XmlElement horizontalEle = element.getChild("horizontalPartitions", 0);
    if (horizontalEle != null) {
      // Need to iterate list...
      ModelElementCollection mec = new ModelElementList();
      Iterator it = horizontalEle.getChildrenByName("partition");
      if (it != null) {
        while (it.hasNext()) {
         XmlElement child = (XmlElement)it.next();
         String id = child.getAttribute("xmi.value");
         ModelElement3 child2 = builder.findModel(id);
         mec.addMetaModelElement(child2);
        }
      }
      me.setModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions", mec);
    }
  }
}
