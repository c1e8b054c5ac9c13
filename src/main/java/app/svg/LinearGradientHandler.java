package app.svg;

import java.awt.geom.Point2D;

import app.container.Container;
import app.xml.XmlElement;
import svg.paint.LinearGradient;
import svg.paint.SvgElement;
import svg.paint.SvgShape;

/**
 * API to encode and decode an SVG linear gradient as XML.
 * <br><br>
 * <dl>
 * <dt>Schema</dt>
 * <dd>
 *  &lt;linearGradient startX="double" startY="double" endX="double" endY="double" &gt;
 *   &nbsp;&lt;gradientContent/&gt;
 *  &lt;/linearGradient&gt;
 * </dd>
 * <dt>Attributes and Elements</dt>
 * <dd>
 *  startX      = [double] the x coordinate of the start point of the linear gradient
 *  startY      = [double] the y coordinate of the start point of the linear gradient
 *  endX        = [double] the x coordinate of the end point of the linear gradient
 *  endY        = [double] the y coordinate of the end point of the linear gradient
 *  gradientContent = {@linkplain GradientBridge} the gradient content
 * </dd>
 * </dl>
 * 
 * @see GradientBridge
 * @see svg.paint.LinearGradient
 * @see svg.shading.LinearGradient
 */
public class LinearGradientHandler extends GradientBridge {

	public LinearGradientHandler(Container output) {
		super(output);
	}

	@Override
	public void encode(XmlElement parent, SvgElement element) {
		// The element must be a LinearGradient whose shader is the shading LinearGradient; the
		// casts throw otherwise.
		LinearGradient gradient = (LinearGradient) element;
		XmlElement newLinearGradient = parent
				.createChild("linearGradient");
		// Common gradient content is written first, into the same child that then receives the
		// start and end points.
		super.encode(newLinearGradient, gradient);

		Point2D p = ((svg.shading.LinearGradient)gradient.getShader()).getStart();
		newLinearGradient.setAttribute("startX", p.getX());
		newLinearGradient.setAttribute("startY", p.getY());

		p = ((svg.shading.LinearGradient)gradient.getShader()).getEnd();
		newLinearGradient.setAttribute("endX", p.getX());
		newLinearGradient.setAttribute("endY", p.getY());

		parent.addChild(newLinearGradient);
	}

	@Override
	public SvgElement decode(XmlElement parent, SvgElement oldShape) {
		LinearGradient newElement = new LinearGradient((SvgShape) oldShape);
		// The shader must be set before the content is read and before the cast on the start and
		// end setters.
		newElement.setShader(new svg.shading.LinearGradient());
		// Expects a "gradientContent" child; if it is missing, next() fails.
		XmlElement content = parent
				.getChildren("gradientContent").next();
		super.readGradientContent(content, newElement);

		// Start and end are read as doubles, matching the precision they were written with.
		double x = parent.getDouble("startX");
		double y = parent.getDouble("startY");
		((svg.shading.LinearGradient)newElement.getShader()).setStart(x, y);

		x = parent.getDouble("endX");
		y = parent.getDouble("endY");
		((svg.shading.LinearGradient)newElement.getShader()).setEnd(x, y);

		return newElement;
	}

}
