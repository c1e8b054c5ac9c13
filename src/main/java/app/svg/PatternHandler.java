package app.svg;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import app.xml.XmlElement;
import svg.paint.GroupElement;
import svg.paint.PatternPaint2;
import svg.paint.SvgElement;
import svg.paint.SvgShape;

/**
 * API to encode and decode an SVG Pattern in an SVG Document as XML.<br>
 * <br>
 * <dl>
 * <dt>Schema</dt>
 * <dd>
 *  &lt;pattern x="double" y="double" width="double" height="double" transform="String" &gt;
 *   &nbsp;&lt;group/&gt;
 *  &lt;/pattern&gt;
 * </dd>
 * <dt>Attributes and Elements</dt>
 * <dd>
 *  x     = [double] x coordinate of the tile bounds
 *  y     = [double] y coordinate of the tile bounds
 *  width     = [double] width of the tile bounds
 *  height   = [double] height of the tile bounds
 *  transform   = [String] the transformation of the tile
 *  group  = the pattern content as a group of shapes
 * </dd>
 * </dl>
 *  @see AbstractBridge
 *  @see svg.paint.PatternPaint2
 */
public class PatternHandler extends AbstractBridge {

	public PatternHandler(Container output) {
		super(output);
	}

	@Override
	public void encode(XmlElement parent, SvgElement Element) {
		// A fresh registry over the same context encodes the tile content group with whatever
		// bridge fits it.
		BridgeRegistry registry = new BridgeRegistry(super.getContext());
		PatternPaint2 shader = (PatternPaint2) Element;
		XmlElement newShader = parent.createChild("pattern");
		registry.encode(newShader, shader.getContent());
		newShader.setAttribute("x", shader.getTileBounds().getX());
		newShader.setAttribute("y", shader.getTileBounds().getY());
		newShader.setAttribute("width", shader.getTileBounds().getWidth());
		newShader.setAttribute("height", shader.getTileBounds().getHeight());
		double[] m = new double[6];
		shader.getTile().getTransform().getMatrix(m);
		// Six matrix values, each prefixed with "M", e.g. "M1.0M0.0M0.0M1.0M0.0M0.0"; decode reads
		// exactly six back.
		newShader.setAttribute("transform", "M" + m[0] + "M" + m[1] + "M" + m[2] + "M" + m[3] + "M" + m[4] + "M" + m[5]);

		parent.addChild(newShader);
	}

	@Override
	public SvgElement decode(XmlElement parent, SvgElement draft) {
		BridgeRegistry registry = new BridgeRegistry(super.getContext());
		PatternPaint2 newPattern = new PatternPaint2((SvgShape) draft);

		// The content must be set before renderTile below, which builds the tile from it.
		newPattern.setContent((GroupElement) registry.decode(
				parent.getChildren("group").next(),
				newPattern));

		double x = parent.getDouble("x");
		double y = parent.getDouble("y");
		double width = parent.getDouble("width");
		double height = parent.getDouble("height");
		Rectangle2D rect = new Rectangle2D.Double(x, y, width, height);
		newPattern.setTileBounds(rect);

		Matcher n2 = Pattern.compile("M([^M]+)").matcher(parent.getAttribute("transform"));
		double[] matrix = new double[6];
		for (int i = 0; i < 6; i++) {
			// Fewer than six values in "transform" makes group() throw IllegalStateException.
			n2.find();
			matrix[i] = Double.parseDouble(n2.group(1));
		}
		AffineTransform newTransform = new AffineTransform(matrix);
		// The tile is rendered before its transform is applied; setting the transform first would
		// act on a tile that renderTile then builds.
		newPattern.renderTile();
		newPattern.getTile().setTransform(newTransform);

		return newPattern;
	}

}
