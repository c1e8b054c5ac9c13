package svg.paint;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * A <code>MarkerElement</code> object places the contents of an SVG
 * <code>&lt;marker&gt;</code> element upon the path of its parent shape.
 */
public class MarkerElement extends SvgElement
{
    /** The type of marker associated with this object. This can be START, MID or EACH_VERTEX */
    private int     markerType = START;

    /** The <code>GroupElement</code> that encapsulates the specific type of marker associated with the line. */
    private GroupElement    markerGroup = null;

    /** The reference point of the marker (specifies how the marker should scale based on its located on the marked shape) */
    private Point2D         refPoint = null;

    /** The width of the marker element (if specified) */
    private double          markerWidth = 3;

    /** The height of the marker element (if specified) */
    private double          markerHeight = 3;

    /** The angle at which the marker has been rotated around the current vertex. */
    private double          orient = -1;

    /** The marker placement types. */
    public static final int START = 0,
    MID = 1,
    EACH_VERTEX = 2;

    /**
     * This must match the default of orient; an explicit orient of -1 is treated as unset.
     */
    public static final double UNSET_ORIENT = -1;


    /**
     * Parses the marker information from the SVG document and stores the
     * normalized values within this object. The parsed attributes include
     * the class, style, orientation, reference point, view box and stroke scale.
     * @param element the XML element which contains the marker geometry
     * @param parent the parent object in the SVG image tree containing the marker.
     * @param type the type of vertex rotation (START, MID or EACH_VERTEX)
     */
    public MarkerElement(Element element, MarkedShape parent, int type)
    {
        super(element, parent);

        this.markerType = type;
        // The element is cloned so the transform rewrites below do not change the shared marker
        // definition.
        Element     elem = (Element)element.cloneNode(true);

        // Class styles are applied before the inline style, so inline values overwrite class
        // values.
        this.applyClass(elem);
        this.applyStyle(elem);
        this.parseOrient(elem);
        this.parseRefPoint(elem);
        this.applyViewBox(elem);
        this.applyStrokeScale(elem);

        this.createMarkers(elem);
    }


    /**
     * Constructs a marker element with the given marked shape as its parent.
     * @param shape the parent shape that is marked by this marker object.
     */
    public MarkerElement(MarkedShape shape)
    {
        super(shape);
    }


    /**
     * Translates the string properties cascading style sheet (separated by colons and
     * semicolons) into XML element attributes.
     * @param element the XML element whose style parameters will be parsed.
     */
    private void applyStyle(Element element)
    {
        if ( element.getAttribute("style") == "" )
            return;

        String      style = element.getAttribute("style");
        Pattern     pattern = null;
        Matcher     m = null;


        // A ";" is appended so the last declaration matches even without a trailing semicolon.
        // Values containing ":" are split at the first colon.
        pattern = Pattern.compile("([^:]+):([^;]+);");
        m = pattern.matcher(style.trim() + ";");

        while ( m.find() )
            element.setAttribute(m.group(1).trim(), m.group(2).trim());
    }


    /**
     * Applies any class definitions to the element, searched for in the style
     * parsers of the root.
     * @param element the XML element that will apply the cascading style references
     */
    private void applyClass(Element element)
    {
        if ( element.getAttribute("class") == "" )
            return;

        if ( (super.getRoot().getDefsStyle() != null) && super.getRoot().getDefsStyle().applyToElement(element) )
            return;
        else
            if ( (super.getRoot().getStyle() != null) && super.getRoot().getStyle().applyToElement(element) )
                return;

    }


    /**
     * Parses the value of the "orient" attribute and applies the rotation
     * angle to the marker object. This is only set if the rotation is user
     * defined and not automatically determined by <code>ExecResult.angleBetween</code>.
     * @param element the XML element that includes the marker properties.
     */
    private void parseOrient(Element element)
    {
        if ( element.getAttribute("orient").equals("") )
            return;

        if ( element.getAttribute("orient").trim().toLowerCase().equals("auto") )
            return;

        // Only a plain number is accepted; units such as "45deg" throw NumberFormatException.
        this.orient = Double.parseDouble(element.getAttribute("orient"));
    }


    /**
     * Parses the reference point of the marker (specified by the refX and refY SVG attributes).
     * This point is used as a reference for the scaling of the marker.
     * @param element the XML element that includes the marker properties.
     */
    private void parseRefPoint(Element element)
    {
        double  x = 0;
        double  y = 0;

        if ( !element.getAttribute("refX").equals("") )
            x = Double.parseDouble(element.getAttribute("refX"));
        if ( !element.getAttribute("refY").equals("") )
            y = Double.parseDouble(element.getAttribute("refY"));

        this.refPoint = new Point2D.Double(x,y);
    }


    /**
     * Determines if the view box references other points manually defined within the SVG
     * file such that the marker shapes must be scaled appropriately. The correct width and
     * height are determined and the scale transform is manually applied to the marker element.
     * @param element the XML element that includes the marker properties
     */
    private void applyViewBox(Element element)
    {
        double  scale = 1;

        if ( !element.getAttribute("markerWidth").equals("") )
            this.markerWidth = Double.parseDouble(element.getAttribute("markerWidth"));
        if ( !element.getAttribute("markerHeight").equals("") )
            this.markerHeight = Double.parseDouble(element.getAttribute("markerHeight"));

        if ( !element.getAttribute("viewBox").equals("") )
        {
            double[]    values = { 0, 0, 0 , 0 };
            Pattern     pattern = Pattern.compile("([0-9\\-\\.eE]+)");
            Matcher     m = pattern.matcher(element.getAttribute("viewBox"));

            // The view box needs four numbers. With fewer, find fails and group throws
            // IllegalStateException.
            for ( int i = 0; i < 4; i++ )
            {
                m.find();
                values[i] = Double.parseDouble(m.group(1));
            }

            // The smaller of the width and height ratios sets the scale, so a markerHeight of 3 over
            // a view box height of 6 gives at most 0.5. A view box of zero size gives an infinite scale.
            scale = Math.min(this.markerWidth / values[2], this.markerHeight / values[3]);

            // Each rewrite adds its transform at the front, so the one added last is outermost.
            // The final order is scale by stroke width, translate by the reference point, then the
            // view box scale, then the original transform.
            element.setAttribute("transform", "scale(" + scale + ") " + element.getAttribute("transform"));  // Scaling must be applied first (so a space is placed at the end of this scale transform)
        }

        // The reference point is shifted to the origin in scaled units, so refX = 4 with scale 0.5
        // moves by -2.
        double  dx = -this.refPoint.getX() * scale;
        double  dy = -this.refPoint.getY() * scale;

        element.setAttribute("transform", "translate(" + dx + "," + dy + ") " + element.getAttribute("transform"));     // Translation must be applied after scaling so the appropriate coordinates are used
    }


    /**
     * Scales the marker by the stroke width of the parent shape, unless the
     * marker units are user space.
     * @param element the XML element that includes the marker properties.
     */
    private void applyStrokeScale(Element element)
    {
        if ( element.getAttribute("markerUnits").equals("userSpaceOnUse") )
            return;

        // The parent must be an SvgShape, so the stroke width is known before this scale is added.
        double strokeWidth = ((SvgShape)super.getParent()).getStrokeStyle().getLineWidth();

        element.setAttribute("transform", "scale(" + strokeWidth + ") " + element.getAttribute("transform"));   // Scale width to compensate for change in stroke width
    }



    /**
     * Paints the marker shapes upon the provided graphics context. The shapes are
     * painted with the current fill and stroke styles.
     * @param g2 the <code>Graphics2D</code> context that holds the properties that handle the marker's appearance
     * @param props the <code>ShapeProperties</code> that hold the model's appearance properties.
     */
    public void paint(Graphics2D g2, ShapeProperties props)
    {
        // This throws a NullPointerException if it is called on an object made by the
        // single-argument constructor, which never creates the group.
        this.markerGroup.paintChildren(g2, props);
    }


    /**
     * Creates the marker group from the parent shape's path, rotating and
     * translating the marker to the start, the end or each vertex of the path.
     * @param elem the XML element that includes the marker properties.
     */
    private void createMarkers(Element elem)
    {
        // The path is cloned so iterating it cannot affect the parent's path.
        GeneralPath     copy = (GeneralPath) ((SvgShape)super.getParent()).getPath().clone();
        PathIterator    iterator = copy.getPathIterator(null);
        int             type = -1;
        int             lastType = -1;
        double[]        values = new double[6];    // Note: The 1st coordinate is at index 0 and the second at 1
        double[]        last = new double[6];


        double  x, y;
        double  angle = 0;

        if ( this.markerType == MarkerElement.START )
        {
            // Reading the second segment needs at least two segments. For a START marker on a
            // single point, last keeps its zeros.
            iterator.currentSegment(values);
            iterator.next();
            type = iterator.currentSegment(last);

            // The angle points from the first point toward the second. For a close or move segment
            // it stays 0.
            if ( (type != iterator.SEG_CLOSE) && (type != iterator.SEG_MOVETO) )
                angle = ExecResult.angleBetween(last[0], last[1], values[0], values[1]);

            x = values[0];
            y = values[1];
        }
        else
            if ( this.markerType == MarkerElement.MID )
            {
                double[]    copy0 = new double[6];

                System.arraycopy(values, 0, copy0, 0, 6);

                // The loop runs to the last segment. last keeps the segment before it, and
                // lastType its kind.
                while ( !iterator.isDone() )
                {
                    lastType = type;
                    System.arraycopy(values, 0, last, 0, 6);
                    type = iterator.currentSegment(values);
                    if ( type == iterator.SEG_MOVETO )
                        System.arraycopy(values, 0, copy0, 0, 6);
                    iterator.next();
                }

                // The end point of the previous segment
                if ( lastType == iterator.SEG_CUBICTO )
                {
                    last[0] = last[4];
                    last[1] = last[5];
                }
                else
                    if ( lastType == iterator.SEG_QUADTO )
                    {
                        last[0] = last[2];
                        last[1] = last[3];
                    }

                // For curves, the final control point gives the tangent at the end point.
                if ( type == iterator.SEG_CUBICTO )
                {
                    // A cubic segment is formed by 3 pairs of coordinates
                    last[0] = values[2];
                    last[1] = values[3];
                    values[0] = values[4];
                    values[1] = values[5];
                }
                else
                    if ( type == iterator.SEG_QUADTO )
                    {
                        last[0] = values[0];
                        last[1] = values[1];
                        values[0] = values[2];
                        values[1] = values[3];
                    }
                    else
                        if ( type == iterator.SEG_CLOSE )
                        {
                            values[0] = copy0[0];
                            values[1] = copy0[1];
                        }
                        else
                            if ( type == iterator.SEG_MOVETO )
                                System.arraycopy(values, 0, copy0, 0, 6);

                // The angle comes from the previous point toward the end vertex, given that
                // angleBetween takes the target point first.
                angle = ExecResult.angleBetween(values[0], values[1], last[0], last[1]);
                x = values[0];
                y = values[1];
            }
            else
                if ( this.markerType == MarkerElement.EACH_VERTEX )
                {
                    Vector      vertices = new Vector();
                    Vector      angles = new Vector();
                    double[]    copy0 = new double[6];

                    type = iterator.currentSegment(values);
                    System.arraycopy(values, 0, copy0, 0, 6);
                    iterator.next();

                    while ( !iterator.isDone() )
                    {
                        int     tempType = type;

                        System.arraycopy(values, 0, last, 0, 6);
                        type = iterator.currentSegment(values);
                        iterator.next();

                        // The end point of the previous segment
                        if ( tempType == iterator.SEG_CUBICTO )
                        {
                            last[0] = last[4];
                            last[1] = last[5];
                        }
                        else
                            if ( tempType == iterator.SEG_QUADTO )
                            {
                                last[0] = last[2];
                                last[1] = last[3];
                            }

                        if ( type == iterator.SEG_CUBICTO )
                        {
                            // A cubic segment is formed by 3 pairs of coordinates
                            last[0] = values[2];
                            last[1] = values[3];
                            values[0] = values[4];
                            values[1] = values[5];
                        }
                        else
                            if ( type == iterator.SEG_QUADTO )
                            {
                                last[0] = values[0];
                                last[1] = values[1];
                                values[0] = values[2];
                                values[1] = values[3];
                            }
                            else
                                if ( type == iterator.SEG_CLOSE )
                                {
                                    values[0] = copy0[0];
                                    values[1] = copy0[1];
                                }
                                else
                                    if ( type == iterator.SEG_MOVETO )
                                        System.arraycopy(values, 0, copy0, 0, 6);

                        vertices.add(new Point2D.Double(values[0], values[1]));
                        angles.add(new Double(ExecResult.angleBetween(values[0], values[1], last[0], last[1])));
                    }

                    this.markerGroup = new GroupElement(this);

                    // This gives one marker per vertex except the last. A path with one segment
                    // gives zero markers, and an empty path makes the array size -1, which throws.
                    GroupElement[]  elements = new GroupElement[vertices.size() - 1];

                    for ( int i = 0; i < (vertices.size() - 1); i++ )
                    {
                        x = ((Point2D)vertices.elementAt(i)).getX();
                        y = ((Point2D)vertices.elementAt(i)).getY();
                        // The angles of the incoming and outgoing segments are averaged along the
                        // shorter turn between them, so a turn across ±180 degrees keeps its direction.
                        angle = ((Double)angles.elementAt(i + 1)).doubleValue() - ((Double)angles.elementAt(i)).doubleValue();
                        angle = ((Double)angles.elementAt(i)).doubleValue() + Math.IEEEremainder(angle, 360.0) / 2.0;

                        Element     newElem = (Element)elem.cloneNode(true);

                        // The rotation is added first, so after the translation is added the
                        // marker is rotated about its origin before it moves to the vertex.
                        newElem.setAttribute("transform", "rotate(" + angle + ") " + newElem.getAttribute("transform"));    // The rotate transform is prepended to the transform list, separated by a space

                        newElem.setAttribute("transform", "translate(" + x + "," + y + ") " + newElem.getAttribute("transform"));   // The translate transform is prepended to the transform list, separated by a space

                        elements[i] = new GroupElement(newElem, this);
                    }

                    this.markerGroup.setChildren(elements);
                    return;
                }

        // An explicit orient replaces the computed angle for START and MID only; markers at each
        // vertex ignore it.
        if ( this.orient != UNSET_ORIENT )
            angle = this.orient;

        elem.setAttribute("transform", "rotate(" + angle + ") " + elem.getAttribute("transform"));    // The rotate transform is prepended to the transform list, separated by a space

        // The position comes from values[0..1], which holds the same point as x and y for both
        // START and MID.
        elem.setAttribute("transform", "translate(" + values[0] + "," + values[1] + ") " + elem.getAttribute("transform"));   // The translate transform is prepended to the transform list, separated by a space

        Element     newElem = (Element)elem.cloneNode(true);

        this.markerGroup = new GroupElement(newElem, this);
    }

    /**
     * Retrieves the type of marker ( START, MID or EACH_VERTEX ) described
     * by this object.
     * @return the type of marker described by this object.
     */
    public int getMarkerType() { return this.markerType; }


    /**
     * Retrieves the <code>GroupElement</code> that represents the marker's
     * appearance. If the type is EACH_VERTEX then the group element will contain
     * multiple <code>GroupElement</code> children, one for each vertex
     * of the marked shape.
     * @return the <code>GroupElement</code> representing the marker.
     */
    public GroupElement getMarkerGroup() { return this.markerGroup; }


    /**
     * Retrieves the marker's reference point.
     * @return the marker's geometric reference point.
     */
    public Point2D getRefPoint() { return this.refPoint; }


    /**
     * Retrieves the marker's width (as specified within the SVG file).
     * @return the marker's width (as specified within the SVG file).
     */
    public double getMarkerWidth() { return this.markerWidth; }


    /**
     * Retrieves the marker's height (as specified within the SVG file).
     * @return the marker's height (as specified within the SVG file).
     */
    public double getMarkerHeight() { return this.markerHeight; }

    /**
     * The absolute rotation of the marker as specified within the
     * SVG file.
     * @return the rotation of the marker as specified in the SVG file.
     */
    public double getOrient() { return this.orient; }


    /**
     * Sets the type of marker ( START, MID or EACH_VERTEX ) described
     * by this object.
     * @param type the marker type that this object will reference.
     */
    public void setMarkerType(int type) { this.markerType = type; }


    /**
     * Sets the <code>GroupElement</code> component that stores the marker's
     * geometry.
     * @param group the marker's internal representation.
     */
    public void setMarkerGroup(GroupElement group) { this.markerGroup = group; }


    /**
     * Sets the marker's geometric reference point with the <code>Point2D</code> object.
     * @param p the geometric reference point of the marker to be determined.
     */
    public void setRefPoint(Point2D p) {  this.refPoint = p; }


    /**
     * Sets the marker width.
     * @param width the requested marker width.
     */
    public void setMarkerWidth(double width) { this.markerWidth = width; }


    /**
     * Sets the marker height.
     * @param height the requested marker height.
     */
    public void setMarkerHeight(double height) { this.markerHeight = height; }

    /**
     * Sets the absolute rotation of the marker.
     * @param orient the rotation of the marker.
     */
    public void setOrient(double orient) { this.orient = orient; }
}
