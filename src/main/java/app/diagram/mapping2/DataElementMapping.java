/*
 * Builds every data shape as an Artifact model element and lets its handler tables pick the
 * stereotype and the mapper class that fills in extra properties. Data objects are resolved
 * through their dataInOut property, while data stores and objectives use fixed handlers.
 */
package app.diagram.mapping2;

import app.bpmn.mapping2.DataObjectStateMapper;
import app.bpmn.mapping2.DataOutputStateMapper;
import app.bpmn.mapping2.ResourceCapacityMapper;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.stereotype.ElementPropertyMap;
import app.stereotype.PropertyEntry;
import app.model.ModelElement3;

public class DataElementMapping extends ModelObjectBuilder {

  @Override
  protected void init() {
    // The dataInOut value selects the stereotype: None, Input and Output give BPDataObject,
    // BPDataInput and BPDataOutput. The last entry is the fallback, so an unmatched value also
    // gives BPDataObject.
    registerHandler("DataObject", new ElementPropertyMap(
        "dataInOut", 
        new PropertyEntry[] {
            new PropertyEntry("None", "BPDataObject", "BPDataObject"),
            new PropertyEntry("Input", "BPDataInput", "BPDataInput"),
            new PropertyEntry("Output", "BPDataOutput", "BPDataOutput"), 
    } , new PropertyEntry("None", "BPDataObject", "BPDataObject") ));
    putHandler("DataStore", "BPDataStore", "BPDataStore");
    // Data objects and data inputs share DataObjectStateMapper, while outputs and stores each get
    // their own mapper class.
    registerHandlerClass("BPDataObject", DataObjectStateMapper.class);
    registerHandlerClass("BPDataInput", DataObjectStateMapper.class);
    registerHandlerClass("BPDataOutput", DataOutputStateMapper.class);
    registerHandlerClass("BPDataStore", ResourceCapacityMapper.class);
    
    // BMM objective
    putHandler("Objective", "BMMObjective", "BMMObjective");
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    ModelElement3 modelElement = null;
    modelElement = createModel("Artifact", getData(), context);
    return modelElement;
  }
  
  @Override
  protected void applyStereotype(ModelElement3 modelElement, String stereotype, ImportContext context) {
	  // Only the artifact and document stereotypes are dropped. A null stereotype still reaches
	  // the base method, because the literals are the receivers of equals.
	  if (!"artifact".equals(stereotype) && !"document".equals(stereotype)) {
		  super.applyStereotype(modelElement, stereotype, context);
	  }
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

}
