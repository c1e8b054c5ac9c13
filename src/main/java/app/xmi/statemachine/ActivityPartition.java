package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

/**
 * Handles Activity Partition/Swimlane
 *
 *
 */
public class ActivityPartition extends ModelElementImporter {

  public ActivityPartition() {
    super();
  }

  /**
   * Contents are resolved in prepare so they exist before createCore attaches them and
   * resolveReferences looks them up.
   */
  @Override
  protected void prepare(XmlElement xmlElement, DiagramContext builder) {
    // Make sure to create the children
    XmlElement contentsEle = xmlElement.getChild("Behavioral_Elements.Activity_Graphs.Partition.contents", 0);

    if (contentsEle != null) {
      Iterator it = contentsEle.getChildren();
      if (it != null) {
        XmiImporter repository = builder.getRepository();
        while (it.hasNext()) {
          XmlElement child = (XmlElement)it.next();
          // Add Element
          repository.resolveElement(child, builder);
        }
      }
    }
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
    String eleName = "ActivityPartition";

    // Check for a swimlane
    XmlElement extELe = ImportUtils.getExtension(xmlElement);

    if (extELe != null) {
      // A swimLane marker in the extension switches the created type to "SwimLane".
      if (extELe.hasChild("swimLane")) {
        eleName = "SwimLane";
      }
    }

    ModelElement3 me = createForHandle(xmlElement, eleName, XmiPropertyReader.peekName(xmlElement), builder, ownerModel, modelProperty, this);

    // Read the name
    XmiPropertyReader.readName(xmlElement, me, builder);

    // If swimlane, get other props
    if ("SwimLane".equals(eleName) && extELe != null) {
      // Check for XmiValue
      if (extELe.hasChild("diagramName")) {
        // Assumes a diagramName child that hasChild reported is returned by getChild; a missing
        // xmi.value gives whatever getAttribute yields.
        me.setModelPropertyAsString("diagramName", extELe.getChild("diagramName",0).getAttribute("xmi.value"));
      }
    }

    // Add the contained items if present
    XmlElement contentsEle = xmlElement.getChild("Behavioral_Elements.Activity_Graphs.Partition.contents", 0);
    if (contentsEle != null) {
      Iterator it = contentsEle.getChildren();
      if (it != null) {
        XmiImporter repository = builder.getRepository();
        while (it.hasNext()) {
          XmlElement child = (XmlElement)it.next();
          // A swimlane owns its contents, otherwise they go to the owner
          ModelElement3 me3 = ownerModel;
          // A swimlane owns its contents; a plain partition leaves them with its own owner.
          if ("SwimLane".equals(eleName)) {
            me3 = me;
          }
          repository.resolveOwnedElement(child, me3, null, builder);
        }
      }
    }

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext builder) {
    // Need to find the elements assigned to this Partition
    XmlElement element = getHandle();
    ModelElement3 me = getElement();

    // Collect the referenced contents
    ModelElementCollection mec = new ModelElementList();
    XmlElement contentsEle = element.getChild("Behavioral_Elements.Activity_Graphs.Partition.contents", 0);
    if (contentsEle != null) {
      Iterator it = contentsEle.getChildren();
      if (it != null) {
        while (it.hasNext()) {
          XmlElement child = (XmlElement)it.next();
          String id = child.getAttribute("xmi.id");
          // Only reference entries (xmi.idref) are collected; inline children with xmi.id are
          // skipped and the id read above is unused.
          if (child.hasAttribute("xmi.idref")) {
            // Get the element
            ModelElement3 me3 = builder.findModel(child.getAttribute("xmi.idref"));
            // Unresolved references are dropped, so the list can be shorter than the contents.
            if (me3 != null) {
              // Add element
              mec.addMetaModelElement(me3);
            }
          }
        }
      }
    }

    // Set whatever was found (could be empty)
    me.setModelPropertyAsMetaModelElementCollection("containedElements", mec);

  }
}
