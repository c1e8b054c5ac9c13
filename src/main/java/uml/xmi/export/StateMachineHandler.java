/*
 * Exports a state machine as uml:StateMachine with an id, a name and an optional diagramId. Nested
 * classifiers collected by UmlClassWriter are written as nestedClassifier children. Each state
 * child is then exported as a subvertex inside the region that StateMachineBuilder finds or
 * creates for that state.
 */
package uml.xmi.export;

import app.convert2.StateMachineBuilder;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class StateMachineHandler extends ModelElementExporter {
	  
  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    xe.setAttribute("xmi:type", "uml:StateMachine");
    xe.setAttribute("xmi:id", ec.getElementId(me));
    XmiPropertyIo.exportName(me, xe);
    String diagramId = me.getModelPropertyAsString("diagramId");
    if (diagramId != null) {
      xe.setAttribute("diagramId", diagramId);
    }

    AssociationLink[] nc = UmlClassWriter.collectNestedClassifiers(ec, me, xe);
    for (AssociationLink nested : nc) {
      exportOwnedElement(nested, xe.addChild("nestedClassifier"), ec);
    }

    ModelElement3[] states = ec.getChildrenByTypes(me, StateMachineBuilder.getStateTypeNames());
    if (states != null && states.length > 0) {
      for (ModelElement3 state : states) {
        // The region is resolved per state, so states of one machine can land in different regions
        // under the same element.
        exportOwnedElement(state, StateMachineBuilder.findOrCreateRegion(state, xe, ec).addChild("subvertex"), ec);
      }
    }
  }
  
}
