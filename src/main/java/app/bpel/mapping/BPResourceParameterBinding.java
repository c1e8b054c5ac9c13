/*
 * Exports a parameter binding with an id, documentation, a parameter reference and an expression
 * child, recording each of them in the binding's state set.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ModelElement3;
import app.model.ParameterBinding;
import app.xml.XmlElement;

public class BPResourceParameterBinding extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      ParameterBinding binding = (ParameterBinding) elem;

      StringSet set = ctx.stateFor(binding);

      XmlElement x = parentElem.addChild(elementNames.resourceParameterBinding);

      BpmnElementExporter.writeElementId(x, binding, exporter);
      BpmnElementExporter.writeDocumentation(x, binding);
      set.add("documentation");
      // The reference is written before the check, so when parameterRef is null the error report
      // can point at the element x that is already built.
      BpmnElementExporter
            .writeRef(x, attributeNames.parameterRef, binding.getParameterRef(),
                      exporter);
      if (binding.getParameterRef() == null) {
         exporter.reportElementError(binding,
                                     " - ResourceParameterBinding.parameterRef is required",
                                     x);
      }
      // 'parameter' is recorded even when the reference was missing.
      set.add("parameter");

      // Empty or null expression text still writes an empty expression child.
      String expression = binding.getExpression();
      if (expression != null && expression.length() > 0) {
         BpmnElementExporter
               .writeText(x, elementNames.expression, binding.getExpression());
      } else {
         x.addChild(elementNames.expression);
      }
      set.add("expression");


      return x;
   }

}
