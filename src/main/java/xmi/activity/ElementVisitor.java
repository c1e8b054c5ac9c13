/*
 * Callback applied to each owned XML element that the behaviored classifier importer walks.
 */
package xmi.activity;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

interface ElementVisitor
{
	public void visit(XmlElement xml, DiagramContext diagramContext);
}
