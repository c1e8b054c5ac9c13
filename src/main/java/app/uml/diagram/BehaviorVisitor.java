/*
 * Callback that receives each behavior element found, with its diagram context.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

interface BehaviorVisitor
{
  public void visit(XmlElement element, DiagramContext ctx);
}
