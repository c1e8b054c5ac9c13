package app.svg;

import java.awt.geom.Point2D;

import app.container.Container;
import app.xml.XmlElement;
import svg.paint.RadialGradient;
import svg.paint.SvgElement;
import svg.paint.SvgShape;

/**
 * API to encode and decode an SVG radial gradient as XML.
 * <br><br>
 * <dl>
 * <dt>Schema</dt>
 * <dd>
 *  &lt;radialGradient centerX="double" centerY="double" focusX="double" focusY="double" r="double" &gt;
 *   &nbsp;&lt;gradientContent/&gt;
 *  &lt;/radialGradient&gt;
 * </dd>
 * <dt>Attributes and Elements</dt>
 * <dd>
 *  centerX     = [double] the x-coordinate of the circle center
 *  centerY     = [double] the y-coordinate of the circle center
 *  focusX      = [double] the x-coordinate of the focus point (where the gradient begins)
 *  focusY      = [double] the y-coordinate of the focus point (where the gradient begins)
 *  r           = [double] the radius of the circle
 *  gradientContent = {@linkplain GradientBridge} the gradient content
 * </dd>
 * </dl>
 * 
 * @see GradientBridge
 * @see svg.paint.RadialGradient
 * @see svg.shading.RadialGradient
 */
public class RadialGradientHandler extends GradientBridge {

	public RadialGradientHandler(Container output) {
		super(output);
	}

	@Override
	public void encode(XmlElement parent, SvgElement element) {
		// The element must be a RadialGradient whose shader is the shading RadialGradient; the
		// casts throw otherwise.
		RadialGradient gradient = (RadialGradient) element;
		XmlElement newRadialGradient = parent
				.createChild("radialGradient");
		// Common gradient content is written first, into the same child that then receives centre,
		// focus and radius.
		super.encode(newRadialGradient, element);

		Point2D p = ((svg.shading.RadialGradient)gradient.getShader()).getCenter();
		newRadialGradient
				.setAttribute("centerX", p.getX());
		newRadialGradient.setAttribute("centerY", p.getY());

		p = ((svg.shading.RadialGradient)gradient.getShader()).getFocus();
		newRadialGradient.setAttribute("focusX", p.getX());
		newRadialGradient.setAttribute("focusY", p.getY());

		newRadialGradient.setAttribute("r", ((svg.shading.RadialGradient)gradient.getShader()).getRadius());

		parent.addChild(newRadialGradient);
	}

	@Override
	public SvgElement decode(XmlElement parent, SvgElement draft) {
		RadialGradient newElement = new RadialGradient((SvgShape) draft);
		// The shader must exist before the content is read and before the casts on the setters
		// below.
		newElement.setShader(new svg.shading.RadialGradient());
		// A "gradientContent" child is expected; if it is missing, next() fails.
		XmlElement content = parent
				.getChildren("gradientContent").next();
		super.readGradientContent(content, newElement);

		double x = parent.getDouble("centerX");
		double y = parent.getDouble("centerY");
		((svg.shading.RadialGradient)newElement.getShader()).setCenter(x, y);

		// The focus is stored separately from the centre, so an off-centre gradient keeps its
		// start point.
		x = parent.getDouble("focusX");
		y = parent.getDouble("focusY");
		((svg.shading.RadialGradient)newElement.getShader()).setFocus(x, y);

		// The radius is read as a double and passed on without range checks; zero or negative
		// values are not rejected here.
		double radius = parent.getDouble("r");
		((svg.shading.RadialGradient)newElement.getShader()).setRadius(radius);

		return newElement;
	}

}
