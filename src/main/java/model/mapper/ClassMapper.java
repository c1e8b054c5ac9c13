package model.mapper;

import app.diagram.importer.ImportContext;
import app.diagram.importer.RelationshipBuilder;
import app.model.AbstractionInterface;
import app.model.GlossaryFolder;
import app.model.GlossaryLabel;
import app.model.ModelElement3;
import app.model14.TaggedValue;

/**
 * This imports relation data as a new class, adding the
 * referenced attribute to its features when it is found.
 */
public class ClassMapper extends RelationshipBuilder implements AbstractionInterface {
  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newRelation(ImportContext context) {
    TaggedValue connector = getRelationData();
    GlossaryFolder link = context.getGlossaryFolder();
    // The connector value is looked up as an attribute name; when nothing is found the class is
    // returned with no features.
    GlossaryLabel assoc = context.getGlossaryLabel(connector.getValue());

    if (assoc != null)
      link.getFeatures().addMetaModelElement(assoc);

    return link;
  }

  @Override
  protected void onFinish(ImportContext context) {
  }
}
