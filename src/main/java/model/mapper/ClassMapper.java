package model.mapper;

import app.diagram.importer.ImportContext;
import app.diagram.importer.RelationshipBuilder;
import app.model.AbstractionInterface;
import app.model.Attribute2;
import app.model.Class2;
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
  protected ModelElement3 createElement(ImportContext context) {
    TaggedValue connector = getSourceData();
    Class2 link = context.createClass();
    // The connector value is looked up as an attribute name; when nothing is found the class is
    // returned with no features.
    Attribute2 assoc = context.findAttribute(connector.getValue());

    if (assoc != null)
      link.getFeatures().addFeature(assoc);

    return link;
  }

  @Override
  protected void finishImport(ImportContext context) {
  }
}
