/*
 * Writes one model assignment as an assignment child under the parent, with its id, documentation,
 * and from and to text children. It then records documentation, from and to in the element's state
 * set from the registry.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.Assignment;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPAssignment extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      Assignment assignment = (Assignment) elem;
      StringSet set = ctx.stateFor(assignment);

      XmlElement x = parentElem.addChild(elementNames.assignment);

      BpmnElementExporter.writeElementId(x, assignment, exporter);
      BpmnElementExporter.writeDocumentation(x, assignment);
      set.add("documentation");

      // An empty or null from value still writes an empty from child, and the same holds for to
      // below, so both children are present in every case.
      String s = assignment.getFrom();
      if (s != null && s.length() > 0) {
         BpmnElementExporter.writeText(x, elementNames.from, s);
      } else {
         x.addChild(elementNames.from);
      }


      s = assignment.getTo();
      if (s != null && s.length() > 0) {
         BpmnElementExporter.writeText(x, elementNames.to, s);
      } else {
         x.addChild(elementNames.to);
      }

      // Both are recorded whether or not they had text, because an empty child was written for
      // each.
      set.add("from");
      set.add("to");

      return x;
   }

}
