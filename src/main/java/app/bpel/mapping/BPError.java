/*
 * Exports an error element and keeps it in faultElement so that the initFault overloads can fill
 * in an id, a name, the error code and extension data. buildElement must therefore run first on
 * the same instance. When built from an ErrorType, the element gets an id, a name, documentation
 * and a structure reference; with a null model element only the bare element is added.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ErrorEventDefinition;
import app.model.ErrorType;
import app.model.ErrorResult;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.util.Logger;
import app.xml.XmlElement;

public class BPError extends ElementMapper {

   /**
    * Holds the element from the latest build and is overwritten on each buildElement, so initFault
    * always targets the most recent one.
    */
   private XmlElement faultElement;

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {
      ErrorType errorType = (ErrorType) elem;

      XmlElement x = parentElem.addChild(elementNames.error);
      faultElement = x;

      if (errorType != null) {

         StringSet set = ctx.stateFor(errorType);

         BpmnElementExporter.writeElementId(x, errorType, exporter);
         BpmnElementExporter.writeName(x, errorType);
         BpmnElementExporter.writeDocumentation(x, errorType);

         BpmnExtensionHelper
               .addElement(x, attributeNames.structureRef,
                           errorType.getStructureRef(), exporter);
         set.add("structure");
      }

      return x;
   }

   /**
    * Uses the code as the id and a display name from the icon provider, keeping "Error" when that
    * lookup throws.
    */
   public void initFault(String code, BpmnExporter exporter) {
      //id is the code
      XmlElement f = faultElement;
      f.setAttribute(attributeNames.id, code);
      String s = "Error";
      try {
         s = app.project.IconProvider.getInstance().getDisplayName("BPError");
      } catch (Exception e) {
         Logger.logError(e);
      }
      f.setAttribute(attributeNames.name, s);

      if (exporter.includeVpContent) {
         f.addChild("extensionElements").addChild("Dummy");
      }
   }

   public void initFault(ErrorResult ref, BpmnExporter exporter) {
      applyErrorCode(ref.getErrorCode(), ref, exporter);
   }

   public void initFault(ErrorEventDefinition ref, BpmnExporter exporter) {
      applyErrorCode(ref.getErrorCode(), ref, exporter);
   }

   /**
    * A non-empty code is written only when the attribute is still absent, so the first caller's
    * code wins. When includeVpContent is set, each call adds its own ErrorCode extension entry
    * that references elem.
    */
   private void applyErrorCode(String errorCode, ModelElement3 elem,
                               BpmnExporter exporter) {
      XmlElement f = faultElement;
      if (errorCode != null && errorCode.length() > 0 &&
          !f.hasAttribute(attributeNames.errorCode)) {
         f.setAttribute(attributeNames.errorCode, errorCode);
      }
      if (exporter.includeVpContent) {
         XmlElement x;

         x = BpmnExtensionHelper.getOrCreateExtensions(f).
               addChild("ErrorCode");
         BpmnElementExporter.writeRef(x, "EventRef", elem, exporter);
         x.setAttribute("ErrorCode", errorCode);
      }
   }

}
