/*
 * Builds a Component model element. It runs the inherited createElements before creating the
 * element and connectElements in onFinish; init maps the AlvoTor component, grouping and software
 * keys to their stereotypes.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model14.Element2;
import app.model.ModelElement3;

public class ComponentMapping extends BaseElementMapper {

  public ComponentMapping(){
    super("InteractionLifeLine");
  }

  @Override
  protected void init() {
    // The AlvoTor_Component and AlvoTor_ApplicationComponent keys both map to the same
    // AlvoTorApplicationComponent handler.
    putHandler("AlvoTor_Component", "AlvoTorApplicationComponent", "AlvoTorApplicationComponent");
    putHandler("AlvoTor_ApplicationComponent", "AlvoTorApplicationComponent", "AlvoTorApplicationComponent");
    putHandler("AlvoTor_Grouping", "AlvoTorGrouping", "AlvoTorGrouping");
    putHandler("AlvoTor_Software", "AlvoTorSystemSoftware", "AlvoTorSystemSoftware");
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    // createElements runs before createModel, the same order LifeLineMapping2 uses.
    super.createElements(context);
    Element2 element = getData();
    // create model element
    String type = "Component";
    return createModel(type, element, context);
  }

  @Override
  protected void onFinish(ImportContext context) {
    // super
    super.connectElements(context);
  }
}
