/*
 * Maps an XMI clause to a "Clause" model element, importing only its name during createCore;
 * prepare does nothing. resolveReferences later reads the handle's extension to import five
 * reference properties and set the decider, so it must run after createCore has made the
 * ClauseElement.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ClauseElement;
import app.model.DecisionElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.util.XmiUtil;
import xmi.model2.DetailMapping;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ClauseMapper
extends AbstractElementMapper {
  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
    ModelElement3 modelElement = this.createForHandle(handle, "Clause", XmiPropertyIo.readAnchorName(handle, context), context, owner, property, this);
    XmiPropertyIo.importName(handle, modelElement, context);
    return modelElement;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    ClauseElement clauseElement = (ClauseElement)this.getElement();
    XmlElement handle2 = XmiUtil.getExtension(this.getHandle());
    if (handle2 != null) {
      // Each mapping pairs a clause property with the extension child of the same name.
      for (DetailMapping detailMapping : new DetailMapping[]{new DetailMapping("predecessorClauses", "predecessorClauses"),
          new DetailMapping("successorClauses", "successorClauses"), new DetailMapping("test", "test"),
          new DetailMapping("body", "body"), new DetailMapping("bodyOutput", "bodyOutput")}) {
        XmiPropertyIo.importReferencedMembers(clauseElement, detailMapping.propertyName, handle2, detailMapping.elementName, context);
      }
      XmlElement object = handle2.getChild("decider", 0);
      // The decider stays unset when the child has no idref, the id finds no model, or the model
      // is not a DecisionElement.
      if (object != null) {
        String string = object.getAttribute("idref", (String)null);
        if (string != null) {
          ModelElement3 modelElement = context.findModel(string);
          if (modelElement instanceof DecisionElement) {
            clauseElement.setDecider((DecisionElement)modelElement);
          }
        }
      }
    }
  }

}
