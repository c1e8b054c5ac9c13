/*
 * Builds a "DiagramInfo" shape from a diagram XML element. load creates it, copies its id, object
 * id, bounds, line, fill and gradient settings, reports each value that fails to parse against the
 * shape, and registers this parser with the context. release relies on load having set the field
 * and names the shape after its sheet's owner when no object id was read.
 */
package app.diagram.parse;

import java.awt.Rectangle;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

public class DiagramInfoShape extends ObjectParserBase implements TableSupplier {
	/**
	 * Null until load runs; getTable returns it.
	 */
	private Shape2 diagramInfo;

	public DiagramInfoShape(XmlElement element, LogicalModelReader context) {
		super(element, context);
	}

	/**
	 * @see app.visio.events.TableSupplier#getTable()
	 */
	public Shape2 getTable() {
		return diagramInfo;
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#init()
	 */
	@Override
	public void init() {
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#load()
	 */
	@Override
	public void load() {
		LogicalModelReader context = getContext();
		XmlElement element = getElement();

		Shape2 newDiagramInfo = new Shape2("DiagramInfo");
		this.diagramInfo = newDiagramInfo;
		newDiagramInfo.setUseCodeAsName(context.isUsingCodeAsName());
		newDiagramInfo.setId(element.getAttribute("Id", (String) null));
		newDiagramInfo.setObjectName(readNamedValue(element, "a:ObjectID"));

		//** Flipped by default; a negative height in the rect clears it
		newDiagramInfo.setFlipped(true);

		String value = readNamedValue(element, "a:Rect");
		Rectangle rect = null;
		try {
			// "(0,0),(200,80)" gives width 200 and height 80, so the shape stays flipped.
			// "(0,80),(200,0)" gives height -80, which is made positive and clears the flip.
			if (value != null && (rect = ShapeParser.parseRect(value)) != null) {
				if (rect.height < 0) {
					rect.height *= -1;
					newDiagramInfo.setFlipped(false);
				}
				newDiagramInfo.setLocation(rect.getLocation());
				newDiagramInfo.setSize(rect.getSize());
			}
		} catch (Exception e) {
			// A failure here leaves location and size unset, but the remaining properties are
			// still read.
			context.reportShape(newDiagramInfo, element, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", value));
		}
		
		value = readNamedValue(element, "a:LineColor");
		try {
			if (value != null) {
				// Non-numeric text throws NumberFormatException into the catch. A negative number
				// makes colorFromInt return null, which is set without any report.
				newDiagramInfo.setLineColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newDiagramInfo, element, LanguageManager.getInstance().formatOne("'s Unknown Line Color: {0}", value));
		}

		value = readNamedValue(element, "a:FillColor");
		try {
			if (value != null) {
				newDiagramInfo.setFillColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newDiagramInfo, element, LanguageManager.getInstance().formatOne("'s Unknown Fill Color: {0}", value));
		}

		value = readNamedValue(element, "a:GradientEndColor");
		try {
			if (value != null) {
				newDiagramInfo.setGradientEndColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newDiagramInfo, element, LanguageManager.getInstance().formatOne("'s Unknown Gradient End Color: {0}", value));
		}

		value = readNamedValue(element, "a:GradientFillMode");
		if (value != null) {
			Integer mode = ShapeParser.parseGradientFillMode(value);
			// parseGradientFillMode looks the value up in a fixed map and returns null for any
			// code outside it. That null is reported here, so no try block is needed.
			if (mode != null) {
				newDiagramInfo.setGradientFillMode(mode.intValue());
			} else {
				context.reportShape(newDiagramInfo, element, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", value));
			}
		}
		
		context.addLoader(this);
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#release()
	 */
	@Override
	public void release() {
		Shape2 newDiagramInfo = this.diagramInfo;
		if (newDiagramInfo.getObjectName() == null
				&& newDiagramInfo.getSheet() != null
				&& newDiagramInfo.getSheet().getOwnerName() != null) {
			// For example, owner "M" and shape name "D1" give "M.D1".
			newDiagramInfo.setObjectName(newDiagramInfo.getSheet().getOwnerName() + "." + newDiagramInfo.getShapeName());
		}
	}
}
