/*
 * Exports a data association as either a data output or a data input association element, chosen
 * by which end is a shape. hasAssignment and resolveElementName share that choice, so callers can
 * test first; buildElement returns null when neither end is a shape. A written element gets an id,
 * documentation, source and target refs, an optional transformation, and one child definition per
 * assignment, each created through the exporter's export context.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.Assignment;
import app.model.DataAssociation;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPDataAssociationDef extends ElementMapper {

   public static boolean hasAssignment(DataAssociation element) {
      return (resolveElementName(element) != null);
   }

   /**
    * The source is checked first, so an association whose two ends are both shapes is exported as
    * an output association.
    */
   public static String resolveElementName(DataAssociation element) {
      if (BpmnExtensionHelper.isShape(element.getSource())) {
         //this is output assignment
         return elementNames.dataOutputAssociation;
      } else if (BpmnExtensionHelper.isShape(element.getTarget())) {
         //this is input assignment
         return elementNames.dataInputAssociation;
      }
      return null;
   }

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      DataAssociation da = (DataAssociation) elem;
      // The name passed in is ignored and replaced by the resolved one; null here means nothing is
      // written at all.
      name = resolveElementName(da);
      if (name != null) {

         StringSet set = ctx.stateFor(da);

         XmlElement x = parentElem.addChild(name);

         BpmnElementExporter.writeElementId(x, da, exporter);
         BpmnElementExporter.writeDocumentation(x, da);
         set.add("documentation");

         BpmnElementExporter.writeRefOrName(x,
                                            elementNames.sourceRef,
                                            da.getSource(), exporter);
         BpmnElementExporter.writeRefOrName(x,
                                            elementNames.targetRef,
                                            da.getTarget(), exporter);
         set.add("from");
         set.add("to");
         if (da.getTransformation() != null) {
            exporter.getExportContext().
                  createDefinitionNamed(x, elementNames.transformation,
                                        da.getTransformation(), exporter);
            set.add("transformation");
         }
         // Each assignment is handed to the export context with x as parent. A null item array
         // writes no assignments, but 'assignments' is still recorded.
         Assignment[] assignments = da.getAssignments().getItems();
         if (assignments != null) {
            for (Assignment assignment : assignments) {
               exporter.getExportContext().
                     createDefinition(x, assignment, exporter);
            }
         }
         set.add("assignments");

         return x;
      }
      return null;
   }
}
