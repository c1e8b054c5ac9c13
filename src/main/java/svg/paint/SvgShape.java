/*
 * Builds a drawable shape from an SVG element: a GeneralPath plus a fill paint, a stroke paint and
 * a BasicStroke, all read from the element's attributes. The element constructor makes an empty
 * non-zero path and reads stroke geometry and fill rule, while applyStyle reads opacity, fill and
 * stroke paints, and applyTransform then moves the path, rescales the stroke width and pushes the
 * same transform into gradient and pattern paints. paint fills and then strokes the path onto a
 * Graphics2D, and getBounds and contains answer geometry queries from the same path.
 */
package svg.paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Element;

import app.util.Logger;
import svg.shading.CycleMethods;

public abstract class SvgShape extends ExecResult {

	/**
	 * Shared by every method below; only the element constructor creates it, so the parent-only
	 * constructor leaves it null until setPath is called.
	 */
	private GeneralPath path = null;
	/**
	 * Black until applyFill runs, which replaces it with the parsed fill or black again when no
	 * fill is given.
	 */
	private Paint fillPaint = Color.black;
	private Paint strokePaint = null;
	private BasicStroke stroke = null;


	/**
	 * Reads only stroke geometry and fill rule here; fill and stroke paints stay at their defaults
	 * until applyStyle is called.
	 */
	public SvgShape(Element me, SvgElement parent) {
		super(me, parent);
		path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
		applyStrokeStyle(me);
		applyFillRule(me);
	}


	public SvgShape(SvgElement parent) {
		super(parent);
	}


	/**
	 * Stores the given objects as they are, without parsing any element attributes.
	 */
	public SvgShape(SvgElement parent, ClipPath clipPath, boolean visible, GeneralPath path, 
			Paint fill, Paint stroke, BasicStroke strokeStyle)
	{
		super(parent, clipPath, visible);
		this.path = path;
		this.fillPaint = fill;
		this.strokePaint = stroke;
		this.stroke = strokeStyle;
	}


	/**
	 * Opacity must come first because it writes fill-opacity and stroke-opacity attributes that
	 * applyFill and applyStroke then read.
	 */
	protected void applyStyle(Element me) {
		applyOpacity(me);
		applyFill(me);
		applyStroke(me);
	}


	protected void applyTransform(Element me) {

		//first figure out if we have this attribute
		if ( me.getAttribute("transform") == "" ){
			return;
		}

		String transformation = me.getAttribute("transform");

		//a clip path takes over the transformation
		if (super.getClipPath() != null) {
			super.getClipPath().parseTransform(transformation);
			return;
		}

		// The full parsed transform moves the geometry; the loop below parses the string a second
		// time only to find the scale to apply to the stroke width.
		AffineTransform at = ExecResult.parseTransform(transformation);
		path.transform(at);

		//these two handle the SVG transformations
		Pattern regExTransform = Pattern.compile("([^(]+)\\(([^)]+)\\)");
		// Picks out each number so that commas and spaces between arguments are skipped.
		Pattern regExValueInParenthesis = Pattern.compile("([0-9\\-\\.eE]+)");
		Matcher m = regExTransform.matcher(transformation);


		Matcher mValuesInParenthesis = null;

		Vector callsList = new Vector();
		Vector currentTransform = null;
		String currentValue = null;
		AffineTransform lastT = new AffineTransform();

		while (m.find()) {

			currentTransform = new Vector();
			currentTransform.add(m.group(1).trim());


			mValuesInParenthesis = regExValueInParenthesis.matcher(m.group(2).trim());

			while (mValuesInParenthesis.find()) {
				currentValue = mValuesInParenthesis.group(1);
				currentTransform.add(currentValue.trim());
			}

			callsList.add(currentTransform);

		}

		Vector call = null;
		String command = null;

		for (int i = 0; i < callsList.size(); i++) {

			call = (Vector)callsList.elementAt(i);
			command = (String)call.elementAt(0);

			if (command.equals("matrix")) {

				lastT.concatenate(new AffineTransform(
						Double.parseDouble((String)call.elementAt(1)),
						Double.parseDouble((String)call.elementAt(2)),
						Double.parseDouble((String)call.elementAt(3)),
						Double.parseDouble((String)call.elementAt(4)),
						Double.parseDouble((String)call.elementAt(5)),
						Double.parseDouble((String)call.elementAt(6))
				));

				continue;
			}


			if (command.equals("scale")) {

				// Two arguments scale x and y separately; a single argument scales both by the
				// same factor.
				if (call.size() == 3) {
					lastT.scale(Double.parseDouble((String)call.elementAt(1)), Double.parseDouble((String)call.elementAt(2)));
					continue;
				}
				else {
					lastT.scale(Double.parseDouble((String)call.elementAt(1)), Double.parseDouble((String)call.elementAt(1)));
					continue;
				}
			}

		}

		// Only the x scale is used: a width of 1.5 under scale(-2) becomes |1.5 * -2| = 3.0, and
		// with no matrix or scale call the scale is 1 so the width stays as it was.
		if (lastT.getScaleX() != 0) {

			double scaleRate = 0;

			scaleRate = Math.abs(stroke.getLineWidth()*lastT.getScaleX());



			// The dash array and phase are carried over unchanged; only the line width is
			// rescaled.
			if (stroke.getDashArray() != null) {
				stroke = new BasicStroke(
						(float)scaleRate, 
						stroke.getEndCap(), 
						stroke.getLineJoin(), 
						stroke.getMiterLimit(), 
						stroke.getDashArray(), 
						stroke.getDashPhase()
				);
			}
			else {
				stroke = new BasicStroke(
						(float)scaleRate, 
						stroke.getEndCap(), 
						stroke.getLineJoin(), 
						stroke.getMiterLimit()
				);
			}
		}

		// Gradients and pattern tiles get the same transform as the path so that the paint stays
		// aligned with the moved geometry.
		if (fillPaint instanceof GradientNode)
			((GradientNode)fillPaint).applyTransform(at);
		if (fillPaint instanceof PatternPaint2)
			((PatternPaint2)fillPaint).transformTile(at);
		if (strokePaint instanceof GradientNode)
			((GradientNode)strokePaint).applyTransform(at);
		if (strokePaint instanceof PatternPaint2)
			((PatternPaint2)strokePaint).transformTile(at);


	}




	/**
	 * Copies opacity over both fill-opacity and stroke-opacity, replacing any values those
	 * attributes already had.
	 */
	private void applyOpacity(Element me) {
		if(me.getAttribute("opacity")=="")
			return;
		me.setAttribute("fill-opacity",me.getAttribute("opacity"));
		me.setAttribute("stroke-opacity",me.getAttribute("opacity"));
	}



	private void applyFill(Element me) {
		String the_fill = me.getAttribute("fill");
		if ( the_fill!=null && !the_fill.equals("") ) {
			this.fillPaint = ExecResult.parsePaint(the_fill, super.getPaintContext(), this);
		}else{
			//no fill specified, lets assume black as default as per svg spec
			this.fillPaint = Color.BLACK;
		}
		// An empty or non-numeric fill-opacity throws NumberFormatException, which is caught below
		// and leaves the fill unchanged.
		String opacity = me.getAttribute("fill-opacity");
		if ( opacity != null ) {
			double opacityVal = 0;
			try {
				opacityVal = Double.parseDouble(opacity);
				if (opacityVal != 1.0 && this.fillPaint != null){
					if ( this.fillPaint instanceof Color){
						// A solid color's alpha is scaled, e.g. alpha 255 with fill-opacity 0.5
						// becomes 127.
						this.fillPaint = withAlpha((Color)this.fillPaint, opacityVal);
					} else if ( this.fillPaint instanceof GradientNode ){
						// For gradients each stop color is scaled in place and written back to the
						// shader, so the gradient object itself changes.
						CycleMethods multi = ((GradientNode)this.fillPaint).getShader();
						Color [] colors = multi.getColors();
						if ( colors != null && colors.length > 0 ){
							int len = colors.length;
							for (int i = 0; i < len; i++){
								colors[i] = withAlpha( colors[i], opacityVal);
							}
							multi.setColors(colors);
						}else{
							Logger.error("MultipleGradient no color , MultipleGradient : "+multi + " colors " + colors);
						}
					}else{
						Logger.error("TODO _fill is not color , not handle Fill Opacity , fill : " + this.fillPaint);
					}
				}
			} catch(NumberFormatException e) {

			}

		}
	}

	/**
	 * Clamps alpha to 0..1 and multiplies the existing alpha by it, e.g. alpha 200 at 0.5 gives
	 * 100; a null color passes through as null.
	 */
	private Color withAlpha(Color inputColor , double alpha ){
		if (inputColor == null ) {
			return null ;
		}
		if (alpha > 1 ) alpha = 1;
		if (alpha < 0 ) alpha = 0;
		return new Color( inputColor.getRed(), inputColor.getGreen(), inputColor.getBlue(), (int) (inputColor.getAlpha() * alpha));
	}

	/**
	 * Only "evenodd", in any case and with surrounding spaces, selects even-odd filling; any other
	 * or missing value gives non-zero.
	 */
	private void applyFillRule(Element me) {
		String rule = me.getAttribute("fill-rule");
		String cleaned = rule.toLowerCase().trim();
		if (cleaned.equals("evenodd") ) {
			path.setWindingRule(GeneralPath.WIND_EVEN_ODD);
		} else {
			path.setWindingRule(GeneralPath.WIND_NON_ZERO);

		}

	}



	/**
	 * Without a stroke attribute strokePaint keeps its current value, null by default, and paint
	 * then draws no outline.
	 */
	private void applyStroke(Element me) {

		if (me.getAttribute("stroke") == "") return;
		strokePaint = ExecResult.parseStrokePaint(me.getAttribute("stroke") , super.getPaintContext(), this);

		if (me.getAttribute("stroke-opacity") == "") return;

		double opacity = 1.0;


		try {
			opacity = Double.parseDouble(me.getAttribute("stroke-opacity"));
		} catch (NumberFormatException e) {
			Logger.error("stroke-opacity wrong " + me.getAttribute("stroke-opacity"));
			Logger.logException(e);
		}

		// Clamped opacity is scaled to 0..255, e.g. 0.5 gives 127; a parse failure keeps 1.0 and
		// so 255.
		int iOpacity = (int)(255.0 * Math.max(0, Math.min(1, opacity)));

		// Only solid colors take the stroke opacity, and it replaces the color's alpha rather than
		// multiplying it as the fill code does.
		if (strokePaint != null && strokePaint instanceof Color) {

			strokePaint = new Color(
					((Color)strokePaint).getRed(), 
					((Color)strokePaint).getGreen(), 
					((Color)strokePaint).getBlue(),
					iOpacity
			);

		}

	}


	/**
	 * Starts from width 1, miter limit 10, miter joins and square caps; unrecognised cap or join
	 * keywords keep these defaults.
	 */
	private void applyStrokeStyle(Element me) {

		float line_width = 1f, miterlimit = 10f;
		boolean use_line_dash = false;
		float dash_offset = 0.0f;
		float[] dash = new float[0];
		int linejoin = BasicStroke.JOIN_MITER, linecap = BasicStroke.CAP_SQUARE;
		String str = null;
		String attr = null;
		{
			attr = me.getAttribute("stroke-width");
			if (attr == null || attr.equals("")) {
			} else {
				line_width = (float) parseLength(attr);
			}
		}
		{
			if (me.getAttribute("stroke-linecap") != "") {

				str = me.getAttribute("stroke-linecap");


				if (str.equals("butt")) linecap = BasicStroke.CAP_BUTT;
				else if (str.equals("round")) linecap = BasicStroke.CAP_ROUND;
				else if (str.equals("square")) linecap = BasicStroke.CAP_SQUARE;
			}
		}
		{
			if (me.getAttribute("stroke-linejoin") != "") {
				str = me.getAttribute("stroke-linejoin");
				if (str.equals("miter")) linejoin = BasicStroke.JOIN_MITER;
				else if (str.equals("round")) linejoin = BasicStroke.JOIN_ROUND;
				else if (str.equals("bevel")) linejoin = BasicStroke.JOIN_BEVEL;
			}
		}
		{
			if (me.getAttribute("stroke-miterlimit") != "") {
				miterlimit = Float.parseFloat(me.getAttribute("stroke-miterlimit"));
				// A miter limit below 1 is raised to 1, the lowest value BasicStroke accepts.
				if (miterlimit < 1)
					miterlimit = 1f;
			}
		}
		{
			attr = me.getAttribute("stroke-dasharray"); 
			if ( !attr.equals("") && !attr.equals("none") ) {

				// Picks out each unsigned number, so any separator between dash lengths is
				// accepted.
				String valz = "([0-9\\.]+)";
				Pattern regexValz = Pattern.compile(valz);
				Matcher mValues = regexValz.matcher(me.getAttribute("stroke-dasharray") );
				Vector values = new Vector();
				while (mValues.find()) {
					values.add(mValues.group(1));
				}
				int len = values.size();
				if ( len != 0 ) {
					try {
						// total length of the pattern; dashing is only used when it is above zero
						float sum = 0;
						dash = new float[len];
						for ( int i = 0; i < dash.length; i++) {
							dash[i] = Float.parseFloat( (String) values.elementAt(i));
							if ( dash[i] < 0 ) {
								Logger.error("SVGShape dash["+i+"] cannot < 0 : " + dash[i]);
								sum = 0; // a negative value disables dashing
								break;
							}
							sum += dash[i];
						}
						// A pattern whose lengths sum to zero, e.g. "0 0", falls back to a solid
						// line.
						if ( sum > 0 ) {
							// An odd-length list is repeated to make it even, e.g. [5, 3, 2]
							// becomes [5, 3, 2, 5, 3, 2].
							if ((len % 2) == 1) {
								float[] oddDash = dash;
								dash = new float[len * 2];
								System.arraycopy(oddDash, 0, dash, 0, len);
								System.arraycopy(oddDash, 0, dash, len, len);
							}
							use_line_dash = true;
						}
					} catch (NumberFormatException e){
						Logger.error("stroke-dasharray wrong/ not support : " + attr);
						Logger.logException(e);
					}
				}
			}
		}
		{
			attr = me.getAttribute("stroke-dashoffset");
			if (attr != "") {
				dash_offset = (float) parseLength(attr);
			}
		}

		if (use_line_dash) {
			stroke = new BasicStroke(line_width, linecap, linejoin, miterlimit, dash, dash_offset);
		} else {
			stroke = new BasicStroke(line_width, linecap, linejoin, miterlimit);
		}

	}


	/**
	 * Fill is drawn before stroke so the outline sits on top. For Batik's SVGGraphics2D a linear
	 * gradient is drawn as a two-color GradientPaint from its first to last color, cyclic unless
	 * its cycle method is NO_CYCLE, and a radial gradient as its average color.
	 */
	@Override
	public void paint(Graphics2D g, ShapeProperties prop) {
		if ( fillPaint != null) {
			if ( (g instanceof SVGGraphics2D)  && ( fillPaint instanceof LinearGradient ) ){
				svg.shading.LinearGradient gradientPaint = (svg.shading.LinearGradient) ((LinearGradient)(fillPaint)).getShader() ;
				Color [] colors = gradientPaint.getColors();
				if ( colors != null ){
					int len = colors.length;
					if ( len > 1 ) {
						g.setPaint(new GradientPaint(gradientPaint.getStart(), colors[0], gradientPaint.getEnd(), colors[len - 1], gradientPaint.getCycleMethod() != CycleMethods.NO_CYCLE));
					} else {
						g.setPaint(colors[0]);
					}

				}

			}else if (( g instanceof SVGGraphics2D)   && ( fillPaint instanceof RadialGradient  ) ){

				g.setPaint(((RadialGradient)(fillPaint)).getAverageColor());

			}else{
				g.setPaint(fillPaint);
			}
			g.fill(path);
		}

		if (strokePaint != null && stroke != null) {
			g.setPaint(strokePaint);
			BasicStroke curStroke = stroke;
			if (path != null){
				// The bounds are taken in device space: when both sides are at most 1 pixel, or
				// the line width times an axis scale is under 0.3 (e.g. width 0.1 at scale 2 gives
				// 0.2), a plain BasicStroke of the same width replaces the styled one, dropping
				// dashes, caps and joins.
				Rectangle bounds = path.getBounds();
				AffineTransform curTr = g.getTransform();
				if ( curTr != null ){
					bounds = curTr.createTransformedShape(bounds).getBounds();
					boolean checkScale = false;
					if (bounds.getWidth() <= 1 && bounds.getHeight() <= 1) {
						checkScale = true;
					} else {
						float limit = 0.3f;
						float lineWidth = stroke.getLineWidth();
						double curScaleX = Math.abs(curTr.getScaleX());
						double curScaleY = Math.abs(curTr.getScaleY());
						checkScale = ((lineWidth * curScaleX < limit || lineWidth * curScaleY < limit) && 
								(curScaleX != 0 || curScaleY != 0));
					}
					if (checkScale){
						curStroke = new BasicStroke(stroke.getLineWidth());
					}
				}
			}
			g.setStroke(curStroke);

			// A fully transparent solid stroke is skipped; the fill has already been drawn by
			// then.
			Paint tmpPaint = g.getPaint();
			if ((tmpPaint instanceof Color) && ((Color)tmpPaint).getAlpha() == 0) return;

			g.draw(path);

		}
	}
	public GeneralPath getShape() {
		return this.getPath();
	}

	public GeneralPath getPath() {
		return path;
	}
	public void setPath(GeneralPath path) {
		this.path = path;
	}
	public Paint getFill() {
		return fillPaint;
	}
	public void setFill(Paint fill) {
		this.fillPaint = fill;
	}
	public Paint getStroke() {
		return strokePaint;
	}
	public void setStroke(Paint stroke) {
		this.strokePaint = stroke;
	}
	public BasicStroke getStrokeStyle() {
		return stroke;
	}
	public void setStrokeStyle(BasicStroke strokeStyle) {
		this.stroke = strokeStyle;
	}

	@Override
	public Rectangle2D getBounds() {
		// Invisible shapes and shapes without a path report no bounds at all.
		if (!super.isVisible()) return null;
		if (path==null){
			return null;
		}
		return path.getBounds2D();
	}

	@Override
	public boolean hasContent() {
		// A path with no segments has no current point, so it counts as empty.
		if (path.getCurrentPoint() == null) return false;
		return true;
	} 

	/**
	 * Check if a point is contained within a path.
	 * Paths smaller than the buffer size are tested against an enlarged bounding box instead.
	 */
	@Override
	public boolean contains(double x, double y) {
		if (path==null){
			return false;
		}
		Rectangle bounds = path.getBounds();


		int bufferHeight, bufferWidth;

		bufferHeight = bufferWidth = 10;

		boolean exact = true;

		//So, if we don't have a large enough bounding box, we'll adjust it
		if (bounds.height < bufferHeight){
			// A path thinner than the buffer is widened to 10 units centred near it, e.g. a
			// horizontal line at y = 20 is hit for any y from 15 to 25.
			bounds.y-=bufferHeight/2;
			bounds.height=bufferHeight;
			exact = false;
		}

		if (bounds.width < bufferWidth){
			bounds.x-=bufferWidth/2;
			bounds.width=bufferWidth;
			exact = false;
		}

		boolean contains;

		if (!exact){
			contains = bounds.contains(x, y);
		} else {
			contains = path.contains(x, y);
		}

		return contains;
	}	

	/**
	 * parseLength first tries a plain number, then strips one of these suffixes and multiplies by
	 * the matching scale, e.g. "2mm" gives 7.086614 and "2in" gives 180; an unknown unit or
	 * unparsable number yields 0.
	 */
	private String[] unitNames = {"px",	"pt",	"pc", "mm",	"cm",	"in"};
	private double[] unitScales= {1,	1.25,	15,		3.543307,	35.43307,90};
	private double parseLength(String str) {
		double result = 0;
		try{
			result = Double.parseDouble(str);
		} catch (NumberFormatException e){
			str = str.toLowerCase();
			int len = unitNames.length;
			for (int i =0; i < len; ++i){
				if (str.endsWith(unitNames[i])){
					str = str.substring(0, str.length()-unitNames[i].length());
					try {
						result = Double.parseDouble(str) * unitScales[i];
					} catch (NumberFormatException e1) {
						Logger.logException(e1);
					 }
					break;
				}
			}

		}
		return result;
	}
}
