/*
 * Exports a resource parameter with an id, a name, documentation, an optional type name and the
 * required flag.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ModelElement3;
import app.model.ResourceParameter;
import app.xml.XmlElement;

public class BPResourceParameter extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      ResourceParameter param = (ResourceParameter) elem;

      StringSet set = ctx.stateFor(param);

      XmlElement x = parentElem.
            addChild(elementNames.resourceParameter);

      BpmnElementExporter.writeElementId(x, param, exporter);
      BpmnElementExporter.writeName(x, param);
      BpmnElementExporter.writeDocumentation(x, param);
      set.add("documentation");

      // Only the type's name is written, not a reference to it; with no type the attribute is left
      // out.
      if (param.getType() != null) {
         x.setAttribute(attributeNames.type, param.getType().getName());
      }
      // isRequired is always written, but unlike documentation it is not recorded in the state
      // set.
      x.setAttribute(attributeNames.isRequired, param.isRequired());

      return x;
   }

}
