/*
 * Shared export for resource roles, where subclasses only choose the tag name. buildElement writes
 * an id, a name, documentation, a resource reference, one child definition per parameter binding
 * and an optional assignment expression. Properties are read generically by name from the model
 * element, and each one handled is recorded in the element's state set.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.BpmnImporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ModelElement3;
import app.xml.XmlElement;

public abstract class ResourceRoleMapper extends ElementMapper {

   private String roleName;

   public ResourceRoleMapper(String roleName) {
      this.roleName = roleName;
   }

   @Override
   protected final XmlElement buildElement(XmlElement parent, String name,
                                           ModelElement3 modelElem3,
                                           BpmnExporter exporter,
                                           StateRegistry ctx) {
      ModelElement3 elem = modelElem3;
      StringSet set = ctx.stateFor(elem);

      XmlElement x = parent.addChild(roleName);
      BpmnElementExporter.writeElementId(x, elem, exporter);
      BpmnElementExporter.writeName(x, elem);
      BpmnElementExporter.writeDocumentation(x, elem);
      set.add("documentation");

      // Read by property name rather than through a typed getter; the result goes to addSequence
      // even when it is null.
      ModelElement3 resourceElem = elem.getModelPropertyAsMetaModelElement("resource");
      BpmnExtensionHelper.addSequence(x,
                                      elementNames.resourceRef,
                                      resourceElem, exporter);
      set.add("resource");

      BpmnImporter importer = exporter.getExportContext();
      ModelElement3[] bindings =
            elem.getModelPropertyAsMetaModelElementCollection("parameterBindings").toMetaModelElementArray();
      // A null binding array counts as zero bindings, which also keeps the check below from
      // reporting.
      int len = (bindings == null) ? 0 : bindings.length;

      for (int i = 0; i < len; i++) {
         ModelElement3 binding = bindings[i];
         importer.createDefinition(x, binding, exporter);
      }
      set.add("parameterBindings");

      // Bindings without a resource are reported after they have been written, so the output still
      // contains them.
      if (len > 0 && resourceElem == null) {
         exporter.reportElementError(elem,
                                     " - ResoureceRole.resource is required if parameter binding is defined.",
                                     x);
      }

      ModelElement3 expr =
            elem.getModelPropertyAsMetaModelElement("resourceAssignmentExpression");
      // The expression is optional; when it is absent, nothing is written and
      // 'resourceAssignmentExpression' is not recorded.
      if (expr != null) {
         importer.createDefinition(x, expr, exporter);
         set.add("resourceAssignmentExpression");
      }

      return x;
   }
}
