/*
 * Exports a placeholder interface element with a fixed id and name, ignoring the model element,
 * and keeps it so getInterfaceElement can return it later.
 */
package app.bpel.mapping;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPInterface extends ElementMapper {

   public static final String INTERFACE_TYPE = "BPInterface";

   /**
    * Fixed id, built from INTERFACE_TYPE, that is given to every interface this mapper writes.
    */
   public static final String DUMMY_ID = "dummyId_" + INTERFACE_TYPE;

   private XmlElement interfaceElement;

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      XmlElement x = parentElem.addChild(elementNames.interfaceElement);
      interfaceElement = x;
      x.setAttribute(attributeNames.id, DUMMY_ID);
      x.setAttribute(attributeNames.name, "Default Interface");
      return x;
   }

   /**
    * Null until buildElement has run; after that it holds the latest interface element.
    */
   public XmlElement getInterfaceElement() {
      return interfaceElement;
   }
}
