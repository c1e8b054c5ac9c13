/*
 * Exports a resource assignment expression with an id, documentation and an expression child,
 * recording both properties in the expression's state set.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.AssignmentExpression;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPResourceAssignmentExpression extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      AssignmentExpression assignmentExpression = (AssignmentExpression) elem;

      // The set belongs to this model element and comes from the registry that mapElement passes
      // in.
      StringSet set = ctx.stateFor(assignmentExpression);

      XmlElement x = parentElem.addChild(elementNames.resourceAssignmentExpression);
      BpmnElementExporter.writeElementId(x, assignmentExpression, exporter);
      BpmnElementExporter.writeDocumentation(x, assignmentExpression);
      set.add("documentation");
      // Empty or null text still writes an empty expression child, so the child is present in both
      // cases and 'expression' is recorded either way.
      String text = assignmentExpression.getExpression();
      if (text != null && text.length() > 0) {
         BpmnElementExporter
               .writeText(x, elementNames.expression, text);
      } else {
         x.addChild(elementNames.expression);
      }
      set.add("expression");

      return x;
   }

}
