/*
 * Base of the mappers. mapElement runs a subclass's buildElement with a state registry. When the
 * exporter's includeVpContent flag is set, it then writes the model's extension data and child
 * elements under the built element. isProcessScoped steers both of those follow-up steps.
 */
package app.bpel.mapping;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.export2.ElementExporter;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.StateRegistry;
import app.model.ModelElement3;
import app.xml.XmlElement;

public abstract class ElementMapper extends BpmnNamespaces {

   private StateRegistry context;

   public void setContext(StateRegistry context) {
      this.context = context;
   }

   /**
    * Only asks the export context to generate an id for the element; no XML is changed here.
    */
   public final void removeElement(ModelElement3 modelElem3, BpmnExporter exporter) {
      exporter.getExportContext().generateId(modelElem3);
   }

   public XmlElement mapElement(XmlElement parentElem, String name,
                                ModelElement3 modelElem3,
                                BpmnExporter exporter) {

      // Without a context set through setContext, each call gets a fresh registry, so state sets
      // are not shared across calls.
      StateRegistry context = (this.context == null) ? new StateRegistry() : (this.context);
      XmlElement x =
         buildElement(parentElem, name, modelElem3, exporter, context);

      if (exporter.includeVpContent) {
         boolean isProcessScoped = this.isProcessScoped();
         // The two calls take opposite scope flags: writeModel gets the negation of
         // isProcessScoped, while exportChildElements gets it as is.
         DiagramExtensionCodec.writeModel(modelElem3, x, exporter, context,
                                          !isProcessScoped);
         ElementExporter.exportChildElements(x, modelElem3, exporter,
                                             isProcessScoped, false);
      }

      return x;
   }

   protected abstract XmlElement buildElement(XmlElement parentElem,
                                              String name,
                                              ModelElement3 modelElem3,
                                              BpmnExporter exporter,
                                              StateRegistry ctx);

   public boolean isProcessScoped() {
      return false;
   }

}
