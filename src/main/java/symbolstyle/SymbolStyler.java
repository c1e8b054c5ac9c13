/*
 * Copies the position, size, colors and label geometry stored in one imported symbol's XML element
 * onto a diagram element. Each method reads integer SASym attributes from the symbol, turns a
 * stored location into an upper-left corner by subtracting the size, and lets a MarginedElement
 * kind shift the result before it is applied. Colors are applied only when the importer's
 * isReplaceExisting flag is set, and auto fit only when isSkipErrors is set. applyPoints rebuilds
 * a connector's bend points and sizes the connector to their padded bounding box.
 */
package symbolstyle;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.base.AbstractElement;
import app.diagram.kind.MarginedElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import v.saimporter.SaImporter;
import v.saimporter.SaTagNames;
import app.fill.FillStyle;
import app.shapes.LabelShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.shape.TextLabel;
import app.xml.XmlElement;

public class SymbolStyler implements SaTagNames {
	/**
	 * Each of the three fill components must lie in 0–255, or the Color constructor throws
	 * IllegalArgumentException. Nodes get fill type 1 and the color on their FillStyle; other
	 * elements take the color directly.
	 */
	public static void applyFillColor(DiagramElement element, XmlElement symbol, SaImporter importer) {
		boolean importColor = importer.isReplaceExisting();
		if (importColor) {
			Color fillColor = new Color(symbol.getInt("SASymFillColorRed"), symbol.getInt("SASymFillColorGreen"), symbol.getInt("SASymFillColorBlue"));
			if (element instanceof DiagramNode) {
			    FillStyle fs = ((DiagramNode) element).getFillStyle();
				fs.setFillType(1);
				fs.setColor(fillColor);
			}
			else {
				element.setFillColor(fillColor);
			}
		}
	}

	public static void applyPenColor(DiagramElement element, XmlElement symbol, SaImporter importer) {
		boolean importColor = importer.isReplaceExisting();
		if (importColor) {
			// The pen components follow the same 0–255 rule as the fill color.
			Color penColor = new Color(symbol.getInt("SASymPenColorRed"), symbol.getInt("SASymPenColorGreen"), symbol.getInt("SASymPenColorBlue"));
			element.setLineColor(penColor);
		}
	}

    public static void applyBounds(DiagramElement element, XmlElement symbol, AbstractElement kind, SaImporter importer) {
        int sizeX = symbol.getInt("SASymSizeX");
        int sizeY = symbol.getInt("SASymSizeY");
        // The stored location is the lower-right corner, so the size is subtracted: location (150,
        // 80) with size (100, 40) gives bounds x=50, y=40, 100×40.
        int ulX = symbol.getInt("SASymLocX") - sizeX;
        int ulY = symbol.getInt("SASymLocY") - sizeY;
        Rectangle bounds = new Rectangle(ulX, ulY, sizeX, sizeY);
		if (kind instanceof MarginedElement)
			((MarginedElement) kind).offsetBy(bounds);

		element.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		// Auto fit is switched on only for nodes that are not lanes, and only when the importer's
		// isSkipErrors flag is true.
		if (importer.isSkipErrors()) {
			if (element instanceof DiagramNode
				&& !(element instanceof LaneShape)
				&& !(element instanceof LaneElement))
				((DiagramNode) element).setAutoFitSize(true);
		}
    }

	public static void applyNameBounds(DiagramElement element, XmlElement symbol, AbstractElement kind) {
		int nameSizeX = symbol.getInt("SASymNameSizeX");
		int nameSizeY = symbol.getInt("SASymNameSizeY");
		// ignore saved bounds for a text label or a lane
        if (element instanceof TextLabel) {
            // Only the saved size is kept, and automatic name placement is switched on; label
            // shapes in the next branch are handled the same way.
            element.getLabelGeometry().setWidth(nameSizeX);
            element.getLabelGeometry().setHeight(nameSizeY);
            element.setAutoNameBounds(true);
            return;
        } else if (element instanceof LabelShape) {
            element.getLabelGeometry().setWidth(nameSizeX);
            element.getLabelGeometry().setHeight(nameSizeY);
            element.setAutoNameBounds(true);
            return;
        } else if (element instanceof LaneShape || element instanceof LaneElement) {
			// Lanes ignore both the saved size and the saved position and center their name
			// instead.
			element.setNameCentered(true);
        	return;
        }
		// Saved position is used only for a label placed by hand (fixed bounds); otherwise only the
		// size is kept.
		if (!element.getLabelGeometry().isFixedBounds()) {
			element.getLabelGeometry().setWidth(nameSizeX);
			element.getLabelGeometry().setHeight(nameSizeY);
			element.setAutoNameBounds(true);
			return;
        }
		// Same lower-right rule as applyBounds: name location (60, 30) with size (40, 12) gives
		// upper-left (20, 18).
		int nameUlX = symbol.getInt("SASymNameLocX") - nameSizeX;
		int nameUlY = symbol.getInt("SASymNameLocY") - nameSizeY;
        Rectangle nameBounds = new Rectangle(nameUlX, nameUlY, nameSizeX, nameSizeY);
		if (kind instanceof MarginedElement)
			((MarginedElement) kind).offsetBy(nameBounds);
		element.getLabelGeometry().setBounds(nameBounds.x, nameBounds.y, nameBounds.width, nameBounds.height);
	}

    public static void applyPoints(Connector connector, XmlElement symbol, AbstractElement kind) {
		List pointList = new ArrayList();
		// Bend points come from the SALocation children in document order, and a margined kind
		// shifts each one before it is stored.
		for (Iterator pit = symbol.getChildren("SALocation"); pit.hasNext();) {
			XmlElement location = (XmlElement) pit.next();
			Point bendPoint = new Point(location.getInt("SALocX"), location.getInt("SALocY"));
			if (kind instanceof MarginedElement)
				((MarginedElement) kind).offsetBy(bendPoint);
			pointList.add(bendPoint);
		}
		// Existing points are cleared even when the symbol has no locations; the connector is then
		// left with no points and its old bounds.
		connector.clearPoints();
		Point[] points = new Point[pointList.size()];
		pointList.toArray(points);
		int count = points.length;
		if (count > 0) {
			// Min and max start at the first point, so the loop over all points, including that
			// one, yields the bounding box.
			int minX = points[0].x;
			int minY = points[0].y;
			int maxX = points[0].x;
			int maxY = points[0].y;
			for (int i = 0; i < count; i++) {
				connector.addPoint(points[i]);
				minX = Math.min(minX, points[i].x);
				minY = Math.min(minY, points[i].y);
				maxX = Math.max(maxX, points[i].x);
				maxY = Math.max(maxY, points[i].y);
			}
			// The bounds are the points' box padded by 10 on each side: points (10, 20) and (50,
			// 5) give x=0, y=-5, width 60, height 35.
			connector.setX(minX - 10);
			connector.setY(minY - 10);
			connector.setWidth(maxX - minX + 20);
			connector.setHeight(maxY - minY + 20);
		}
    }
}
