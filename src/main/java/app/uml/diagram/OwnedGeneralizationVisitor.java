/*
 * Resolves each visited generalization element through the repository under the owner given at
 * construction, passing a null model property.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class OwnedGeneralizationVisitor implements GeneralizationVisitor
{
  private ModelElement3 owner;

  public OwnedGeneralizationVisitor(ModelElement3 owner) {
    this.owner = owner;
  }

  public void visit(XmlElement element, DiagramContext ctx) {
    ctx.getRepository().resolveOwnedElement(element, owner, (ModelProperty)null, ctx);
  }
}
