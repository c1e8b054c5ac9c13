package app.connector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.InputStream;
import java.io.OutputStream;

import app.diagram.target.ItemInfo;
import app.element.ElementBase;
import app.util.IdGenerator;

/**
 * Connector definition with its arrow heads, line color and stroke. It is persisted through
 * ConnectorReader and ConnectorWriter.
 */
public class Connector extends Canvas2 {

	public Connector() {
		// The generated id is unique per instance. The name is not, and it defaults to "Untitle".
		super(new ItemInfo(IdGenerator.newId(), "Untitle", "", 'c'));
		name = "Untitle";
	}

	public Connector(String name) {
		super(new ItemInfo(IdGenerator.newId(), name, "", 'c'));
		this.name = name;
	}

	public static Connector loadFromFile(String theFile) {
		return new ConnectorReader().readFromFile(theFile);
	}

	public static Connector loadFromStream(InputStream stream) {
		return new ConnectorReader().readFromStream(stream);
	}

	public void saveToFile(String file) {
		new ConnectorWriter().writeToFile(this, file);
	}

	public void saveToStream(OutputStream stream) {
		new ConnectorWriter().writeToStream(this, stream);
	}

	private final String name;
	private ArrowHead beginArrow = null;
	private ArrowHead endArrow = null;
	/**
	 * The style is stored as a single character. The default is '0'.
	 */
	private char connectorStyle = '0';
	private Color lineColor = Color.BLACK;
	/**
	 * A null stroke is allowed. The writer then omits the stroke element, and the reader sets null
	 * when that element is absent.
	 */
	private BasicStroke stroke = new BasicStroke((float) 1);

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the beginArrow.
	 */
	public ArrowHead getBeginArrow() {
		return beginArrow;
	}

	/**
	 * @param beginArrow The beginArrow to set.
	 */
	public void setBeginArrow(ArrowHead beginArrow) {
		this.beginArrow = beginArrow;
	}

	/**
	 * @return Returns the endArrow.
	 */
	public ArrowHead getEndArrow() {
		return endArrow;
	}

	/**
	 * @param endArrow The endArrow to set.
	 */
	public void setEndArrow(ArrowHead endArrow) {
		this.endArrow = endArrow;
	}

	/**
	 * @return Returns the connectorStyle.
	 */
	public char getConnectorStyle() {
		return connectorStyle;
	}

	/**
	 * @param connectorStyle The connectorStyle to set.
	 */
	public void setConnectorStyle(char connectorStyle) {
		this.connectorStyle = connectorStyle;
	}

	/**
	 * @return Returns the lineColor.
	 */
	public Color getLineColor() {
		return lineColor;
	}

	/**
	 * @param lineColor The lineColor to set.
	 */
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	/**
	 * @return Returns the stroke.
	 */
	public BasicStroke getStroke() {
		return stroke;
	}

	/**
	 * @param stroke The stroke to set.
	 */
	public void setStroke(BasicStroke stroke) {
		this.stroke = stroke;
	}

	/** A connector holds no sub elements. */
	public int getChildCount() {
		return 0;
	}

	/**
	 * A connector has no named sub elements, so this always returns null.
	 */
	@Override
	public ElementBase getElement(String name) {
		return null;
	}
}
