/*
 * Builds a database-table shape from a diagram XML element, reading bounds and colours and
 * reporting each unparseable value against the shape. Its style is resolved from the first
 * c:Object child, and a SectionGroup style switches the type from "DBTable" to "DBView". release
 * reads the table field, so it must run after load. It retries the style if load found none, sets
 * a Group style's index from the sheet's diagram type, and derives a qualified object name when
 * none was read.
 */
package app.diagram.parse;

import java.awt.Rectangle;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.Diagram2;
import app.visio.model.Element2;
import app.visio.model.Group;
import app.visio.model.SectionGroup;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

public class DbTableShape extends ObjectParserBase implements TableSupplier {
	/**
	 * Set in load and read by getTable and release.
	 */
	private Shape2 table;

	public DbTableShape(XmlElement element, LogicalModelReader context) {
		super(element, context);
	}

	/**
	 * @see app.visio.events.TableSupplier#getTable()
	 */
	public Shape2 getTable() {
		return table;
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

		Shape2 newTable = new Shape2("DBTable");
		this.table = newTable;
		newTable.setUseCodeAsName(context.isUsingCodeAsName());
		newTable.setId(element.getAttribute("Id", (String) null));
		newTable.setObjectName(readNamedValue(element, "a:ObjectID"));

		//** Flipped by default; a negative height in the rect clears it
		newTable.setFlipped(true);

		String value = readNamedValue(element, "a:Rect");
		Rectangle rect = null;
		try {
			// A rect whose end y is above its start y, such as "(0,80),(200,0)", gives height -80,
			// which is made positive below.
			if (value != null && (rect = ShapeParser.parseRect(value)) != null) {
				if (rect.height < 0) {
					rect.height *= -1;
					newTable.setFlipped(false);
				}
				newTable.setLocation(rect.getLocation());
				newTable.setSize(rect.getSize());
			}
		} catch (Exception e) {
			// Location and size stay unset on failure; the colour and style steps still run.
			context.reportShape(newTable, element, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", value));
		}
		
		value = readNamedValue(element, "a:LineColor");
		try {
			if (value != null) {
				newTable.setLineColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newTable, element, LanguageManager.getInstance().formatOne("'s Unknown Line Color: {0}", value));
		}

		value = readNamedValue(element, "a:FillColor");
		try {
			if (value != null) {
				newTable.setFillColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newTable, element, LanguageManager.getInstance().formatOne("'s Unknown Fill Color: {0}", value));
		}

		value = readNamedValue(element, "a:GradientEndColor");
		try {
			if (value != null) {
				newTable.setGradientEndColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newTable, element, LanguageManager.getInstance().formatOne("'s Unknown Gradient End Color: {0}", value));
		}

		value = readNamedValue(element, "a:GradientFillMode");
		if (value != null) {
			Integer mode = ShapeParser.parseGradientFillMode(value);
			if (mode != null) {
				newTable.setGradientFillMode(mode.intValue());
			} else {
				context.reportShape(newTable, element, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", value));
			}
		}

		//** Snag the Style
		XmlElement objElement;
		// Only the first c:Object child is used. If resolveObject gives null here, release tries
		// again.
		if ((objElement = element.getChild("c:Object", 0)) != null) {
			newTable.setStyle(resolveObject(objElement, context));
			if (newTable.getStyle() instanceof SectionGroup) {
				newTable.setType("DBView");
			}
		}
		
		context.addLoader(this);
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#release()
	 */
	@Override
	public void release() {
		LogicalModelReader context = getContext();
		XmlElement element = getElement();
		Shape2 newTable = this.table;
		
		//** Snag the Style if not yet set
		if (newTable.getStyle() == null) {
			XmlElement objElement;
			if ((objElement = element.getChild("c:Object", 0)) != null) {
				newTable.setStyle(resolveObject(objElement, context));
				if (newTable.getStyle() instanceof SectionGroup) {
						newTable.setType("DBView");
				}
			}
		}
		
		// No style here means both attempts failed. The shape is reported but release carries on,
		// and the naming step below is skipped because it needs a style label.
		if (newTable.getStyle() == null) {
			context.reportShape(newTable, element, LanguageManager.getInstance().translate("Cannot find entity model"));
		} else {
			Diagram2 sheet = newTable.getSheet();
			if (sheet != null) {
				Element2 style = table.getStyle();
				if (style instanceof Group) {
					// The Group index copies diagram types 0, 1 and 2. Any other type leaves the
					// index unchanged, and a style that is not a Group is never touched.
					switch (sheet.getDiagramType()) {
						case 0:
							((Group) style).setIndex(0);
							break;
						case 1:
							((Group) style).setIndex(1);
							break;
						case 2:
							((Group) style).setIndex(2);
							break;
					}
				}
			}
		}
		
		// For example, owner "M", style label "Orders" and shape name "T1" give "M.Orders.T1". If
		// any part is null, the object name stays null.
		if (newTable.getObjectName() == null
				&& newTable.getSheet() != null
				&& newTable.getSheet().getOwnerName() != null
				&& newTable.getStyle() != null
				&& newTable.getStyle().getLabel() != null) {
			//** Default to a fully qualified name
			newTable.setObjectName(newTable.getSheet().getOwnerName() + "." + table.getStyle().getLabel() + "." + newTable.getShapeName());
		}
	}
}
