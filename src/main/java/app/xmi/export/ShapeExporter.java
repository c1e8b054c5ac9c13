/*
 * Writes a diagram element's position and size as one comma-separated geometry attribute, then
 * delegates its fill and shape-group attributes to XmiFormatUtils. If the node has both a user
 * image and an embedded image, it logs a message through the context's exporter saying the image
 * is left out of the XMI output.
 */
package app.xmi.export;

import app.messages.ConnectorMessage;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;
import app.melvobex.XmiFormatUtils;

/**
 * Exports the geometry and shape attributes of a diagram element into
 * an XML node.
 */
public class ShapeExporter implements UmlXmiNames, ElementWriter {

	public void write(DiagramElement elem, XmlElement n,
			ExportContext context,
			ElementExporter exporter) {

		int x, y, w, h;

		w = elem.getWidth();
		h = elem.getHeight();
		x = elem.getX();
		y = elem.getY();

        //set geometry
        StringBuffer buf = new StringBuffer(24);
        // The order is x, y, width, height; for example, x 10, y 20, width 100 and height 50 give
        // "10,20,100,50".
        buf.append(x);
        buf.append(",");
        buf.append(y);
        buf.append(",");
        buf.append(w);
        buf.append(",");
        buf.append(h);
        n.setAttribute("geometry", buf.toString());

        // add the fill attribute
        DiagramNode node = (DiagramNode)elem;
		// The cast requires elem to be a DiagramNode; any other element type throws a
		// ClassCastException here.
		XmiFormatUtils.writeElementFill(node,n);
        // add shape group attribute
        XmiFormatUtils.writeShapeGroupRef(node,n);

		if(node.getUserImage() != null && node.getEmbeddedImage() != null){
			context.getExporter().logMessage(new ConnectorMessage(((DiagramNode)elem),context.getModel().getProjectName(), 2,"Shape's user definied image is embedded in project, the image won't be exported into XMI file.", n));
		}
	}
}
