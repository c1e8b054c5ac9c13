/*
 * Imports a UML constraint as a "ConstraintElement" and stores the text of its specification
 * expression body. createCore builds the element and sets its body. resolveReferences then looks
 * up the id in the constrainedElement attribute and adds the element it finds to the constrained
 * elements.
 */
package app.xmi.association;

import app.lifeline.ModelElementImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement2;
import app.model.ValueSpecification;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlElement;
import app.xml.XmlText;
import app.diagram12.DiagramContext;

public class ConstraintHandler
extends ModelElementImporter
implements DiagramSpecMarker {

  @Override
  protected void prepare(XmlElement handle, DiagramContext ctx) {
    // nothing
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle,
      ModelElement3 owner, ModelProperty property, DiagramContext ctx) {

    // The element is created with a null owner rather than the owner passed in; the property and
    // this importer are passed on.
    PackageElement2 constraint = (PackageElement2)
        createForHandle(handle, "ConstraintElement", UseCaseXmiReader.readName(handle), ctx,
        null, property, this);
    UseCaseXmiReader.importName(handle, constraint, ctx);

    // Follows specification, Expression and Expression.body in turn; if any step is missing, no
    // specification is touched.
    XmlElement handle2 = XmiContentLocator.findPath(handle,
        new String[]{
          "UML:Constraint.specification",
          "UML:Expression",
          "UML:Expression.body"
        });
    if (handle2 != null) {
      XmlText handle3 = handle2.getText(0);
      if (handle3 != null) {
        String str = handle3.getValue();
        // Null or empty text leaves the specification unchanged. An existing specification is
        // reused; otherwise a new CompositeValueSpecification is created, marked dirty and
        // attached.
        if (str != null && str.length() > 0) {
          ValueSpecification value = constraint.getSpecification();
          if (value == null) {
            value = (ValueSpecification) ctx.getProject()
                .getModelRepository().createModelElement("CompositeValueSpecification");
            ctx.markDirty(value);
            constraint.setSpecification(value);
          }
          value.setBody(str);
        }
      }
    }

    return constraint;
  }

  @Override
  protected void resolveReferences(DiagramContext ctx) {
    if (getElement() instanceof PackageElement2) {
      PackageElement2 cnst = (PackageElement2) getElement();
      // The whole attribute value is looked up as a single id; an id that does not resolve is
      // ignored.
      String cons = getHandle().getAttribute("constrainedElement", (String) null);
      if (cons != null) {
        ModelElement3 target = ctx.findModel(cons);
        if (target != null) {
          cnst.getConstrainedElements().addMetaModelElement(target);
        }
      }
    }
  }

}
