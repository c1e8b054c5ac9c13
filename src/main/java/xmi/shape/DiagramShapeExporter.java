/*
 * Writes one diagram element as an XMI element node. The node carries its id, a geometry string
 * built from position and size plus any inner connector bend points, and a subject reference to
 * the model element. The remaining properties go into a properties child of xmi:Extension.
 * Properties already covered by geometry and styling are put in the exported set passed to
 * writeProperties, and diagram nodes also get their fill written.
 */
package xmi.shape;

import app.xmi.DiagramElementMarker;
import app.xmi.export.ElementExporter;
import app.xmi.export.ExportContext;
import app.melvobex.XmiFormatUtils;
import app.util.PathUtil;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import java.awt.Point;
import java.util.Collection;
import java.util.HashSet;
import xmi.model.XmiPropertyWriter;

public class DiagramShapeExporter extends ElementExporter implements
		DiagramElementMarker {

	@Override
	protected String getElementName() {
		return "element";
	}

	@Override
	protected String getIdKey() {
		return "xmi:id";
	}

	@Override
	protected XmlElement getPropertiesNode(XmlElement node) {
		return XmiPropertyWriter.getOrCreateExtension(node);
	}

	@Override
	protected XmlElement writeElement(DiagramElement element, XmlElement node,
			ExportContext context) {
		XmlElement temp = node.addChild(getElementName());
		temp.setAttribute(getIdKey(), element.getId());
		int w = element.getWidth();
		int h = element.getHeight();
		int x = element.getX();
		int y = element.getY();

		// Bounds are written as edges. For example, x=10, y=20, w=100, h=50 gives
		// Left=10;Top=20;Right=110;Bottom=70;.
		StringBuffer geometry = new StringBuffer(24);
		geometry.append("Left=").append(x).append(";");
		geometry.append("Top=").append(y).append(";");
		geometry.append("Right=").append(x + w).append(";");
		geometry.append("Bottom=").append(y + h).append(";");

		if (element instanceof Connector) {
			Connector conn = (Connector) element;
			Point[] arr = conn.getPoints();
			int size = arr == null ? 0 : arr.length;
			// Only the inner points are written, with y negated. Points
			// (0,0),(30,40),(50,60),(90,90) give Path=30:-40$50:-60$;. Two or fewer points, or a
			// null array, add no path.
			if (size > 2) {
				geometry.append("Path=");
				for (int i = 1; i < size - 1; i++) {
					Point pt = arr[i];
					geometry.append(pt.x).append(":").append(-pt.y).append("$");
				}
				geometry.append(";");
			}
		}
		temp.setAttribute("geometry", geometry.toString());

		ModelElement3 elem = element.getModelElement();
		// An element without a model element gets no subject attribute.
		if (elem != null) {
			temp.setAttribute("subject", context.getElementId(elem));
		}

		Collection<String> exportedProps = new HashSet<String>();
		exportedProps.add("x");
		exportedProps.add("y");
		exportedProps.add("width");
		exportedProps.add("height");
		exportedProps.add("_captionUIModel");
		exportedProps.add("_elementFont");
		exportedProps.add("_lineModel");
		exportedProps.add("_fillColor");
		exportedProps.add("_shapeGroup");
		exportedProps.add("metaModelElement");
		exportedProps.add("customizedSortDiagramElementIds");

		// The image path properties are also marked as exported when the element implements
		// PathUtil.
		if (element instanceof PathUtil) {
			exportedProps.add("imagePath");
			exportedProps.add("embeddedPath");
		}

		XmlElement temp2 = getPropertiesNode(temp);
		XmlElement props = temp2.addChild("properties");
		writeProperties(element, props, context, exportedProps);

		if (element instanceof DiagramNode) {
			XmiFormatUtils.writeElementFill((DiagramNode)element, temp2);
		}

		return temp;
	}
}
