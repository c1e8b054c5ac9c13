/*
 * Resolves each visited behavior element through the context's repository, giving no owner.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

public class BehaviorAdder implements BehaviorVisitor
{

  public void visit(XmlElement element, DiagramContext ctx) {
    ctx.getRepository().resolveElement(element, ctx);
  }
}
