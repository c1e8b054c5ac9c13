/*
 * Chooses the model type for a collaboration from where its connectors sit. If any connector lies
 * on a diagram whose guid is CompositeStructure, the element is built as Collaboration2; otherwise
 * it is built as Collaboration.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.ModelElement3;

public class CollaborationMapping extends ModelObjectBuilder {

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    // create model element
    String type = "Collaboration";
    Element2 element = getData();
    // check if CompositeStructure
    boolean hasLifeLinesInComposite = false;
    DiagramObject[] connectors = element.getConnectors();
    // A null connector array counts as zero connectors, so the element stays a Collaboration.
    int connectorsNumber = (connectors == null)? 0 : connectors.length;
    // The loop stops at the first match, and connectors with no diagram are skipped.
    for (int i = 0; !hasLifeLinesInComposite && i < connectorsNumber; i++) {
      if (connectors[i].getDiagram() != null
          && connectors[i].getDiagram().getGuid().equals("CompositeStructure")) {
        hasLifeLinesInComposite = true;
      }
    }
    // replace
    if (hasLifeLinesInComposite) {
      type = "Collaboration2";
    }
    ModelElement3 modelElement = createModel(type, element, context);
    // return
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

}
