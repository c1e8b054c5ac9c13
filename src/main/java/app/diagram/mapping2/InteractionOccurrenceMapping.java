/*
 * Builds an InteractionOccurrence and, in onFinish, links it to the interaction it calls. The
 * element's stereotype text is read as a numeric diagram id and followed to the imported diagram,
 * then to the built diagram and its container model. That container is used only when it is an
 * Interaction.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.Element2;
import app.model.CallElement;
import app.model.Interaction;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.util.Logger;

public class InteractionOccurrenceMapping extends ModelObjectBuilder implements ModelLink {

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    ModelElement3 modelElement = null;
    // get element
    Element2 element = getData();
    // create model element
    String type = "InteractionOccurrence";
    modelElement = createModel(type, element, context);
    // return
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
    // get element
    Element2 element = getData();
    ModelElement3 modelElement = this.getModel();
    // Only a CallElement can hold a called interaction; for any other model, onFinish does
    // nothing.
    if (modelElement != null && modelElement instanceof CallElement) {
      // set called interaction
      CallElement call = (CallElement)modelElement;
      try {
        // reference is serialized as an id
        String modelId = element.getStereotype();
        if (modelId != null) {
          // A stereotype that is not a number makes parseInt throw NumberFormatException. The
          // catch below logs and reports it, and the call is left without a target.
          app.model14.Diagram2 diagramModel = context.diagramById(Integer.parseInt(modelId));
          if (diagramModel != null) {
            Diagram2 diagram = context.findDiagram(diagramModel);
            // A missing or mismatched link anywhere in this chain leaves the called interaction
            // unset without raising an error.
            if (diagram != null && diagram instanceof ContainerDiagramView) {
              ModelElement3 container = ((ContainerDiagramView)diagram).getContainerModel(true);
              if (container != null && container instanceof Interaction) {
                // set called 
                call.setCalledInteraction((Interaction)container);
              }
            }
          }
        }
      } catch (Exception e) {
        Logger.logException(e);
        context.reportException(e);
      }
    }
  }
}
