/*
 * Extends the ControlFlow mapper to also import a durationConstraint held in the XMI extension.
 * Each of the three phases runs the base behaviour first and then handles the same extension
 * child. prepare passes it to resolveElement. createCore resolves it as an owned element under the
 * durationConstraint property with a null parent. resolveReferences sets that property to the
 * model found by the child's xmi:id.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.ControlFlow;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * 制御フローmapperです。
 * 
 */
public class ControlFlowHandler extends ControlFlow {

  /** コンストラクタです。 */
  public ControlFlowHandler() {
    super("ControlFlow");
  }

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    super.prepare(xml, diagramContext);

    XmlElement ext = XmiUtil.getExtension(xml);
    if (ext != null) {
      XmlElement durationConstraint = ext.getChild("durationConstraint", 0);
      if (durationConstraint != null) {
        XmiImporter importer = diagramContext.getRepository();
        importer.resolveElement(durationConstraint, diagramContext);
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {
    // The base class builds the control flow element, and the constraint is attached to it
    // afterwards.
    ModelElement3 element = super.createCore(xml, parent, property,
        diagramContext);

    XmlElement ext = XmiUtil.getExtension(xml);
    if (ext != null) {
      XmlElement durationConstraint = ext.getChild("durationConstraint", 0);
      if (durationConstraint != null) {
        XmiImporter importer = diagramContext.getRepository();
        importer.resolveOwnedElement(durationConstraint, null,
            element.getModelPropertyByName("durationConstraint"),
            diagramContext);
      }
    }
    return element;
  }

  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    super.resolveReferences(diagramContext);

    XmlElement xml = super.getHandle();
    ModelElement3 element = super.getElement();

    XmlElement ext = XmiUtil.getExtension(xml);
    if (ext != null) {
      XmlElement durationConstraint = ext.getChild("durationConstraint", 0);
      if (durationConstraint != null) {
        // The property is set to whatever findModel returns for the child's xmi:id, which may be
        // null if nothing is registered under that id.
        element.setModelPropertyAsCompositeMetaModelElement(
            "durationConstraint", diagramContext.findModel(durationConstraint
                .getAttribute("xmi:id")));
      }
    }
  }

}
