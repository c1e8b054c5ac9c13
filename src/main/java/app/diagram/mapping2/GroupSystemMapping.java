/*
 * Builds a System model element for a group shape and maps the Group key to the BPGroup
 * stereotype; the build and finish hooks do nothing.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelElement3;

/**
 * Group System element mapping
 */
public class GroupSystemMapping extends ModelObjectBuilder {

  @Override
  protected void init() {
    putHandler("Group", "BPGroup", "BPGroup");
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    return createModel("System", getData(), context);
  }

  @Override
  protected void onFinish(ImportContext context) {
   
  }
}
