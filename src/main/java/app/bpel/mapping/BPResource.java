/*
 * Exports a resource element with an id, a name and documentation, then one child definition per
 * resource parameter. Each parameter is handed to the export context with this element as its
 * parent.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnImporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ModelElement3;
import app.model.Resource;
import app.model.ResourceParameter;
import app.xml.XmlElement;

public class BPResource extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {

      Resource resource = (Resource) elem;

      StringSet set = ctx.stateFor(resource);

      XmlElement x = parentElem.
            addChild(elementNames.resource);

      BpmnElementExporter.writeElementId(x, resource, exporter);
      BpmnElementExporter.writeName(x, resource);
      BpmnElementExporter.writeDocumentation(x, resource);
      set.add("documentation");

      // In this method the export context serves only to create the parameter definitions.
      BpmnImporter importer = exporter.getExportContext();
      ResourceParameter[] parameters =
         resource.getParameters().getItems();
      // A null parameter array counts as zero, so no children are written, but 'parameters' is
      // still recorded.
      int len = (parameters == null) ? 0 : parameters.length;

      for (int i = 0; i < len; i++) {
         ResourceParameter parameter = parameters[i];
         importer.createDefinition(x, parameter, exporter);
      }
      set.add("parameters");

      return x;
   }

}
