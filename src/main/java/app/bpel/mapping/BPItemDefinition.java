/*
 * Exports an item definition with an id, documentation, a structure reference, a collection flag
 * and an item kind. Each property that is handled is recorded in the item's state set.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ValueSpecification;
import app.xml.XmlElement;

public class BPItemDefinition extends ElementMapper {
   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      ItemDefinition item = (ItemDefinition) elem;
      StringSet set = ctx.stateFor(item);
      XmlElement x = parentElem.addChild(elementNames.itemDefinition);

      BpmnElementExporter.writeElementId(x, item, exporter);
      BpmnElementExporter.writeDocumentation(x, item);
      set.add("documentation");

      // A missing structure writes no structureRef and leaves 'structure' unrecorded. The other
      // properties here are recorded unconditionally.
      ValueSpecification structure = item.getStructure();
      if (structure != null) {
         x.setAttribute(attributeNames.structureRef,
                        structure.getName());
         set.add("structure");
      }

      x.setAttribute(attributeNames.isCollection, item.isCollection());
      set.add("collection");

      // Kind 1 maps to Physical; any other value, such as 0 or 2, falls back to Information.
      switch (item.getItemKind()) {
         case 1: // physical item kind
            x.setAttribute(attributeNames.itemKind, "Physical");
            break;
         default:
            x.setAttribute(attributeNames.itemKind, "Information");
            break;
      }
      set.add("itemKind");


      return x;
   }

}
