package app.parse.model;

import java.awt.Dimension;
import java.awt.Point;

import app.report2.ErwinModelLoader;
import app.visio.events.TableSupplier;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

/**
 * Parses the drawing of one entity in a stored display into a table symbol: the entity it shows,
 * its place, size and colors. The symbol is registered under its id.
 */
public class EntityTableLoader extends BaseLoader implements TableSupplier {
	private Shape2 table;

	public EntityTableLoader(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Shape2 getTable() {
		return table;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		table = readSymbol(this, drawingEntityPropsTag);
	}

	/**
	 * Reads an entity symbol from the properties element of the tag: the entity it shows, its
	 * bounds (the anchor point is the top left corner, the fixed size point the size) and colors.
	 */
	static Shape2 readSymbol(BaseLoader loader, String propsTag) {
		ErwinModelLoader context = loader.getContext();
		Shape2 table = new Shape2("DBTable");
		XmlElement props = loader.getNode().getChild(propsTag, 0);
		if (props == null) {
			return table;
		}
		table.setId(loader.readString(props, longIdTag));
		table.setStyle(context.findEntity(loader.readString(props, modelObjectRefTag)));
		Point anchor = point(loader.readString(props, anchorPointTag));
		if (anchor != null) {
			table.setLocation(anchor);
		}
		Point size = point(loader.readString(props, fixedSizePointTag));
		if (size != null) {
			table.setSize(new Dimension(size.x, size.y));
		}
		table.setFillColor(color(loader.readString(props, fillColorTag)));
		table.setLineColor(color(loader.readString(props, outlineColorTag)));
		if (table.getStyle() == null) {
			context.reportDomain(table, loader.getNode(), "Cannot find entity model");
		}
		if (table.getOwner() != null) {
			context.addDataItem((TableSupplier) loader);
		}
		return table;
	}

	/** A point written "(x,y)" or "x y"; null when the text is neither. */
	static Point point(String text) {
		if (text == null) {
			return null;
		}
		try {
			return text.indexOf(',') >= 0 ? ShapeParser.parseParenPoint(text) : ShapeParser.parsePoint(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A color written as a color reference number; null when there is none. */
	static java.awt.Color color(String text) {
		if (text == null) {
			return null;
		}
		try {
			return ShapeParser.colorFromInt(Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void release() {
	}
}
