/*
 * Callback that receives each generalization element found, with its diagram context.
 */
package app.uml.diagram;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

interface GeneralizationVisitor
{
  public void visit(XmlElement element, DiagramContext ctx);
}
