/*
 * Writes a connector's drawing data onto its XML node: the ids of its two ends, its bend points as
 * one geometry string and, when the element is a DiagramElementWrapper, the bounds of each role
 * label that is shown. write is the ElementWriter entry point and calls writeEnd once per role.
 * writeEnd asks the passed ElementExporter for the properties node and adds a role child only when
 * a label is visible, and formatRectangle turns each bounds into "x,y,width,height".
 */
package app.xmi.export;

import java.awt.Point;
import java.awt.Rectangle;

import app.xmi.UmlXmiNames;
import app2.view.DiagramElementWrapper;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;

public class ConnectorExporter implements UmlXmiNames, ElementWriter {
	public void write(DiagramElement element, XmlElement node,
			ExportContext context, ElementExporter exporter) {
		// Write ends
		String srcId = null;
		// The cast relies on ElementExporter.selectWriter, which picks this writer for every
		// element that is not a DiagramNode; any other non-connector element would throw
		// ClassCastException here.
		Connector edge = (Connector) element;
		// The attached source shape wins, and the source element's id is the fallback; if both are
		// null, no fromDiagramElement attribute is written. The target end below follows the same
		// rule.
		if (edge.getSource() != null)
			srcId = edge.getSource().getId();
		else if (edge.getSourceElement() != null)
			srcId = edge.getSourceElement().getId();
		if (srcId != null)
			node.setAttribute("fromDiagramElement", srcId);

		String targetId = null;
		if (edge.getTarget() != null)
			targetId = edge.getTarget().getId();
		else if (edge.getTargetElement() != null)
			targetId = edge.getTargetElement().getId();
		if (targetId != null)
			node.setAttribute("toDiagramElement", targetId);

		Point[] points = ((Connector) element).getPoints();
		int length = points == null ? 0 : points.length;
		// Each point becomes "x,y;", so points (10,20) and (30,40) give "10,20;30,40;" with the
		// trailing semicolon kept; length * 8 only sizes the buffer.
		StringBuffer geometry = new StringBuffer(length * 8);
		for (int i = 0; i < length; i++) {
			Point pt = points[i];
			geometry.append(pt.x);
			geometry.append(",");
			geometry.append(pt.y);
			geometry.append(";");
		}
		// A null or empty point array leaves the buffer empty, so the geometry attribute is
		// omitted rather than written blank.
		if (geometry.length() > 0)
			node.setAttribute("geometry", geometry.toString());

		if (element instanceof DiagramElementWrapper) {
			DiagramElementWrapper ekm = (DiagramElementWrapper) element;
			// A hidden label passes null bounds, so writeEnd only ever sees the labels that are
			// visible.
			writeEnd(ekm.isRoleANameShown() ? ekm.getRoleANameBounds() : null, ekm.isRoleAMultiplicityShown() ? ekm
					.getRoleAMultiplicityBounds() : null, node, "roleA", exporter);
			writeEnd(ekm.isRoleBNameShown() ? ekm.getRoleBNameBounds() : null, ekm.isRoleBMultiplicityShown() ? ekm
					.getRoleBMultiplicityBounds() : null, node, "roleB", exporter);
		}
	}

	private void writeEnd(Rectangle name, Rectangle multiplicity,
			XmlElement node, String role, ElementExporter exporter) {
		// With both labels hidden, no roleA or roleB child is created at all.
		if (name == null && multiplicity == null)
			return;

		XmlElement model = exporter.getPropertiesNode(node).addChild(
				role);
		if (name != null)
			model.setAttribute("roleName", formatRectangle(name));
		if (multiplicity != null)
			model.setAttribute("multiplicity", formatRectangle(multiplicity));
	}

	/**
	 * Bounds with x=5, y=6, width=40, height=12 give "5,6,40,12".
	 */
	private String formatRectangle(Rectangle bounds) {
		StringBuffer value = new StringBuffer(32);
		value.append(bounds.x);
		value.append(",");
		value.append(bounds.y);
		value.append(",");
		value.append(bounds.width);
		value.append(",");
		value.append(bounds.height);
		return value.toString();
	}
}
