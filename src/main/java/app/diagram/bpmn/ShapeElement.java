package app.diagram.bpmn;

import java.awt.FontMetrics;
import java.util.Iterator;

import app.diagram.base.AbstractElement;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.layout.AnchorPlacement;
import v.shapes.NamedShape;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;
import galnetia.bpmn.AbstractElementImporter;
import symbolstyle.SymbolStyler;
import v.saimporter.SaImporter;

/**
 * Handler of any diagram object (usually shape). If the element has additional model defined
 * inplace of shape, the shape serves as a wrapper of the nested one.
 * 
 */
public abstract class ShapeElement extends AbstractElement  {
//----------------------------------------- DATA -------------------------------------//

  private final AbstractElementImporter elementImporter;
  private final String typeName;
//----------------------------------------- CODE -------------------------------------//

  protected ShapeElement(AbstractElementImporter elImp, String typeName) {
    elementImporter = elImp;
    this.typeName = typeName;
  }

  protected ShapeElement(AbstractElementImporter elImp) {
    elementImporter = elImp;
    this.typeName = null;
  }

  protected final AbstractElementImporter getRefModel() {
    // null means the symbol refers to a model defined elsewhere.
    if (getXmlNode().getAttribute("SASymIdDef", (String) null) != null) {
      return null;
    }
    return elementImporter;
  }

  /** Return defined type of diagram element or null, if it is the same as model. */
  public String getTypeName(SaImporter importer) {
    return typeName;
  }

  public void importNode(XmlElement node, SaImporter importer) {
    // Model is imported when linked to shape.
  }

  public void link(SaImporter importer) {
    // Check for existence nested model.
    String modelId = getXmlNode().getAttribute("SASymIdDef", (String) null);
    if (modelId == null) {
      return; // Have no nested model.
    }
    // Get nested model handler and peek it to this element.
    AbstractElement orig = importer.getHandler(modelId);
    if (orig instanceof AbstractElementImporter) {
      AbstractElementImporter modeller = (AbstractElementImporter) orig;
      modeller.setOwner(this);
    }
  }

  public final void resolve(SaImporter importer, AbstractElement container) {

    // Get the EA handler from nested model.
    XmlElement node = getXmlNode();
    // Find model definition. The handler should be NULL id no Galnetia definition is used.
    AbstractElementImporter refModel = getRefModel();
    String typeName = getTypeName(importer);

    if (refModel != null) {
      // The model handler shares this symbol's XML node, named with a "_model" suffix.
      refModel.init(getName() + "_model", getXmlNode());
      refModel.resolve(importer, container);
      setModel(refModel.getModel());
    }

    // Pursue typeName only when it is explicitelly defined.
    if (typeName != null) {
      // Resolve diagram symbol 
      DiagramElement shape = importer.resolveElement(container.getContainer(), getName(),
          getTypeName(importer));

      // Now asociate imported model if resolved.
      if (getModel() != null) {
        // The model is set before AnchorPlacement is created, since the placement is built from
        // the shape.
        shape.setModelElement(getModel());
        // Attach target to current object and possibly re-attach
        // element to diagram target.
        AnchorPlacement ap = AnchorPlacement.create(shape, importer.wasCreated(shape));
        if (ap != null) {
          importer.addPostProcessor(new ShapeAttachListener(this, ap));
        }
      }
      // Every element keeps the shape it is connected to.
      setShape(shape);

      // This may be only model-less part of the symbol.
      if (shape instanceof DiagramNode) {
        // Set fill to all nodes.
        SymbolStyler.applyFillColor(shape, node, importer);
      }
      // Resolve pen color.
      SymbolStyler.applyPenColor(shape, node, importer);
      // Now it may be applied bounds.
      SymbolStyler.applyBounds(shape, node, container, importer);
      // Resolve name position.
      SymbolStyler.applyNameBounds(shape, node, container);
    }
    //
    // Invoke extensions.
    afterResolve(importer, container);
  }

  public void finish(SaImporter importer) {
    // Can be null if no type name was resolved; the shape steps below are then skipped.
    DiagramElement shape = getShape();
    // 1) Call possible nested modeller.
    AbstractElementImporter refModel = getRefModel();
    if (refModel != null) {
      refModel.finish(importer);
    }
    if (shape == null) {
      return;
    }
    // 2) Attach targed element to symbol.
    String modelId = getXmlNode().getAttribute("SASymIdDef", (String) null);
    if (modelId != null) {
      // By finish the referenced model must already be resolved; if it is not, this is only
      // logged.
      ModelElement3 model = importer.findModel(modelId);
      if (model != null) {
        shape.setModelElement(model);
        AnchorPlacement ap = AnchorPlacement.create(shape, importer.wasCreated(shape));
        if (ap != null) {
          importer.addPostProcessor(new ShapeDetachListener(this, ap));
        }
      }
      else {
        // The referenced model cannot be linked.
        Logger.logError("Model not found from diagramElement: "+ getName() + ", " +
            this + ", ref: " + modelId);
      }
    }
    // 3) Set word wrap when the name is wider than the shape.
    if (shape.isNameHidden() || shape.isEmpty() ||
        // Model has its own text.
        (shape.getModelElement() instanceof app.model.PackageElement) ||
        (shape.getModelElement() instanceof ClassElement2)) {
      return;
    }
    // Extract model or shape name.
    String trgName = null;
    if (shape.getModelElement() != null) {
      trgName = shape.getModelElement().getName();
    }
    else if (shape instanceof NamedShape) {
      trgName = ((NamedShape) shape).getText();
    }
    if ((trgName == null) || (trgName.length() <= 0)) {
      return;
    }
    // Check size of text.
    StringBuffer buf = new StringBuffer(trgName.length());
    FontMetrics fnt = importer.getComponent().getFontMetrics(shape.getFont().getFont());
    int availWidth = shape.getWidth();
    int width = fnt.stringWidth(trgName);
    // The name is never shortened; on overflow the full text is written back with word wrap on.
    if (width > availWidth) {
      shape.setWordWrap(true);
      buf.append(trgName);
      // Save pretty name to the model.
      if (shape.getModelElement() != null) {
        shape.getModelElement().setName(buf.toString());
      }
      else if (shape instanceof NamedShape) {
        ((NamedShape) shape).setText(buf.toString());
      }
    }
  }

  public void postProcess(SaImporter importer) {
    // 1) Handle nested containment hierarchy.
    super.postProcess(importer);
    boolean isContainer = false;
    // Conditional traverse possible contained elements.
    for (Iterator it = getXmlNode().getChildren("SARelation"); it.hasNext(); ) {
      XmlElement rel = (XmlElement) it.next();
      String invName = rel.getAttribute("SARelTypeName", (String) null);
      if (!"embeds".equals(invName)) {
        continue;
      }
      // Get the relation target.
      String relId = rel.getAttribute("SARelId", (String) null);
      if (relId == null) {
        continue;
      }
      DiagramElement nestPack = importer.findElement(relId);
      if (nestPack instanceof DiagramNode) {
        // Remeber that this object contains another one.
        isContainer = true;
        getShape().addNestedNode((DiagramNode) nestPack);
        // The model of nested objects should be represented only once.
        if (nestPack.getModelElement() != null) {
          if (getShape().getModelElement() != null) {
            // Nested models are added under this shape's model, so each model stays in one place
            // in the hierarchy.
            getShape().getModelElement().addChild(nestPack.getModelElement());
          }
          else {
            Logger.logWarning(">>> diagramElement has no model: " + getShape());
          }
        }
      }
    }
    if (isContainer) {
      // 2) Adjust z order: put enclosurer down and all childrens up.
      addNestedShapes(getShape());
    }
  }

  private void addNestedShapes(DiagramElement enclosurer) {
    // -1 marks an order that was never set.
    if (enclosurer.getZOrder() == -1) {
      // Some order value is necessary for later sorting.
      enclosurer.setZOrder(0);
    }
    // Place nested objects.
    DiagramNode[] kiddies = enclosurer.getNestedNodes();
    if (kiddies != null) {
      for (int i = 0; i < kiddies.length; i++) {
        DiagramNode kiddo = kiddies[i];
        if (kiddo.getZOrder() == -1) {
          // Place the kid to the enclosurer order if it is undefined.
          kiddo.setZOrder(enclosurer.getZOrder());
        }
        // Use the enclosurer order + distance from nearest parent.
        kiddo.setZOrder(kiddo.getZOrder() + 2);
        // Allow to possible recursive nesting.
        addNestedShapes(kiddo);
      }
    }
  }
}
