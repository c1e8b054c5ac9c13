/*
 * Imports a port the way its superclass does. When the element is a realizing classifier, it then
 * sets that element as client of the Realization that EdgeHandler registered under the port's
 * "provided" id plus "_realization".
 */
package app.xmi.association;

import app.diagram12.DiagramContext;
import app.xmi.DiagramSpecMarker;
import app.xmi.uml.PortImporter;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.Classifier;
import app.model.RealizingClassifier;

public class ProvidedInterfaceHandler
extends PortImporter
implements DiagramSpecMarker {

  @Override
  public void process(DiagramContext ctx) {
    super.process(ctx);

    // additional semantic
    if (getElement() instanceof RealizingClassifier) {
      String idRef = getHandle().getAttribute("provided", (String) null);
      if (idRef != null) {
        // see EdgeHandler#resolveInContext
        ModelElement3 realization =
            ctx.findModel(idRef + "_realization");
        if (realization != null
            && realization instanceof InterfaceGeneralization) {
          InterfaceGeneralization real = (InterfaceGeneralization)
              realization;
          // An existing client is never overwritten.
          if (real.getClient() == null) {
            real.setClient(
                (Classifier) getElement());
          }
        }
      }
    }
  }

}
