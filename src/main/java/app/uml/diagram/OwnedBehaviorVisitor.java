/*
 * Resolves each visited behavior element through the repository under the owner fixed at
 * construction, passing no model property.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class OwnedBehaviorVisitor implements BehaviorVisitor
{
  private ModelElement3 owner;

  public OwnedBehaviorVisitor(ModelElement3 owner) {
    this.owner = owner;
  }

  public void visit(XmlElement element, DiagramContext ctx) {
    ctx.getRepository().resolveOwnedElement(element, owner, (ModelProperty)null, ctx);
  }
}
