/*
 * Exports an escalation element that starts bare and is filled in later through escalationElement,
 * which is held by the instance. prefixFromAttribute sets the id, a fixed name and an extensions
 * child. The initEscalation overloads set the escalation code and add an EscalationCode extension
 * entry that references the event. buildElement must run first on the same instance.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.model.EscalationResult;
import app.model.EscalationEventDefinition;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPEscalation extends ElementMapper {

   public static final String ESCALATION_TYPE = "BPEscalation";

   private XmlElement escalationElement;

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      XmlElement x = parentElem.addChild(elementNames.escalation);
      escalationElement = x;
      return x;
   }

   /**
    * The given code becomes the element id, and the name is always the literal "Escalation".
    */
   public void prefixFromAttribute(String code) {
      XmlElement f = escalationElement;
      f.setAttribute(attributeNames.id, code);
      String s = "Escalation";
      f.setAttribute(attributeNames.name, s);
      BpmnExtensionHelper.getOrCreateExtensions(f).addChild("Dummy");
   }

   public void initEscalation(EscalationResult ref, BpmnExporter exporter) {
      applyEscalationCode(ref.getEscalationCode(), ref, exporter);
   }

   public void initEscalation(EscalationEventDefinition ref, BpmnExporter exporter) {
      applyEscalationCode(ref.getEscalationCode(), ref, exporter);
   }

   /**
    * The attribute is set only when the code is non-empty and no code is present yet, so the first
    * code wins. The extension entry is written on every call, whatever includeVpContent says and
    * even when the code was empty.
    */
   private void applyEscalationCode(String escalationCode,
                                    ModelElement3 elem,
                                    BpmnExporter exporter) {
      XmlElement f = escalationElement;
      if (escalationCode != null && escalationCode.length() > 0 &&
          !f.hasAttribute(attributeNames.escalationCode)) {
         f.setAttribute(attributeNames.escalationCode, escalationCode);
      }

      XmlElement x;
      x = BpmnExtensionHelper.getOrCreateExtensions(f).
            addChild("EscalationCode");
      BpmnElementExporter.writeRef(x, "EventRef", elem, exporter);
      x.setAttribute("EscalationCode", escalationCode);
   }

}
