/*
 * Builds a clip region from the shape children of a clip element and draws the owning ExecResult
 * through it. The element constructor unions the rect, circle, ellipse, line, polyline, polygon,
 * path and text children into one GeneralPath. The other constructors take a path directly or
 * leave it for setPath. parseTransform, setTransform or the three-argument constructor set the
 * transform that draw applies to the Graphics2D before clipping, and draw puts the caller's
 * transform back when it finishes.
 */
package svg.paint;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import app.util.Logger;

public class ClipPath extends SvgElement {

    /**
     * Stays null after the parent-only constructor until setPath is called; draw needs it set,
     * because it reads the path's bounds before drawing.
     */
    private GeneralPath path = null;
    /**
     * Starts as identity, and both the constructor and setTransform turn a null argument into
     * identity, so draw can always read its determinant.
     */
    private AffineTransform transform = new AffineTransform();

    public ClipPath(Element elem, ExecResult parent) {
        super(elem, parent);
        buildArea(elem);
    }

    public ClipPath(ExecResult parent) {
        super(parent);
    }

    public ClipPath(ExecResult parent, GeneralPath path, AffineTransform tr) {
        super(parent);
        this.path = path;
        if (tr != null)
            transform = tr;
    }

    /**
     * Only direct element children are read: a g inside the clip element is not searched, and
     * other names and text nodes add nothing. Each shape is built with this clip as its parent and
     * added to the Area, so overlapping children form their union. With no usable children the
     * path is empty, and draw then leaves the parent unclipped.
     */
    private void buildArea(Element elem) {
        Area clip = new Area();
        NodeList nodes = elem.getChildNodes();
        for(int i=0; i<nodes.getLength(); ++i) {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                String name = n.getNodeName();
                // All names are compared with equals, so they match whatever strings the DOM
                // returns.
                if (name.equals("rect") || name.equals("circle") || name.equals("ellipse") ||
                        name.equals("line") || name.equals("polyline") || name.equals("polygon"))
                    clip.add(new Area(new SvgShapeElement((Element)n, this).getShape()));
                else if (name.equals("path"))
                    clip.add(new Area(new PathShape((Element)n, this).getShape()));
                else if (name.equals("text"))
                    clip.add(new Area(new TextElement((Element)n, this).getShape()));
            }
        }
        path = new GeneralPath(clip);
    }

    /**
     * Parses an SVG transform list such as "translate(10,20) scale(2)" into one AffineTransform.
     * The first loop groups each call's name with its number strings, and the second applies the
     * calls in listed order, each concatenated on the right, so the last call acts on points
     * first: with that example (1,1) scales to (2,2) and then moves to (12,22). Unknown call names
     * are skipped, and a matrix with fewer than six numbers makes elementAt throw.
     */
    public void parseTransform(String val) {
        Pattern tsp = Pattern.compile("([^(]+)\\(([^)]+)\\)");  //outer loop
        // Number tokens are runs of digits, minus signs, dots and e/E, so separate values with
        // commas or spaces.
        Pattern pattern = Pattern.compile("([0-9\\-\\.eE]+)");  //inner loop
        Matcher matcher = tsp.matcher(val);
        Matcher m2 = null;
        Vector transforms = new Vector();
        Vector gps = null;  //group by transform calls
        AffineTransform tr = new AffineTransform();
        AffineTransform ttr = null;
        while (matcher.find()) {
            gps = new Vector();
            gps.add(matcher.group(1).trim());  //the transform type
            m2 = pattern.matcher(matcher.group(2).trim());
            while (m2.find())
                gps.add(m2.group(1).trim());
            transforms.add(gps);
        }

        ttr = null;
        String mtype = null;
        for (int i=0; i<transforms.size(); ++i) {
            gps = (Vector)transforms.elementAt(i);
            mtype = (String)gps.elementAt(0);

            if (mtype.equals("matrix")) {
                ttr = new AffineTransform(
                        Double.parseDouble((String)gps.elementAt(1)),
                        Double.parseDouble((String)gps.elementAt(2)),
                        Double.parseDouble((String)gps.elementAt(3)),
                        Double.parseDouble((String)gps.elementAt(4)),
                        Double.parseDouble((String)gps.elementAt(5)),
                        Double.parseDouble((String)gps.elementAt(6))
                        );
                tr.concatenate(ttr);
            }

            else if (mtype.equals("translate")) {
                // Three entries means the name plus x and y; with only x given, y defaults to 0.
                if (gps.size() == 3)
                    tr.translate(
                            Double.parseDouble((String)gps.elementAt(1)),
                            Double.parseDouble((String)gps.elementAt(2))
                            );
                else
                    tr.translate(
                            Double.parseDouble((String)gps.elementAt(1)),
                            0
                            );
            }

            else if (mtype.equals("scale")) {
                // A single factor scales both axes, so scale(2) doubles x and y.
                if (gps.size() == 3)
                    tr.scale(
                            Double.parseDouble((String)gps.elementAt(1)),
                            Double.parseDouble((String)gps.elementAt(2))
                            );
                else
                    tr.scale(
                            Double.parseDouble((String)gps.elementAt(1)),
                            Double.parseDouble((String)gps.elementAt(1))
                            );
            }

            else if (mtype.equals("rotate")) {
                // rotate(a, cx, cy) turns by a degrees about (cx, cy); with one number it turns
                // about the origin.
                if (gps.size() == 4)
                    tr.rotate(
                            Math.toRadians(Double.parseDouble((String)gps.elementAt(1))),
                            Double.parseDouble((String)gps.elementAt(2)),
                            Double.parseDouble((String)gps.elementAt(3))
                            );
                else
                    tr.rotate(
                            Math.toRadians(Double.parseDouble((String)gps.elementAt(1)))
                            );
            }
            else if (mtype.equals("skewX")) {
                // Shears x by tan(a) times y, so skewX(45) maps (0,1) to (1,1); skewY below does
                // the same for y, mapping (1,0) to (1,1).
                ttr = new AffineTransform(1, 0, Math.tan(Math.toRadians(Double.parseDouble((String)gps.elementAt(1)))), 1, 0, 0);
                tr.concatenate(ttr);
            }
            else if (mtype.equals("skewY")) {
                ttr = new AffineTransform(1, Math.tan(Math.toRadians(Double.parseDouble((String)gps.elementAt(1)))), 0, 1, 0, 0);
                tr.concatenate(ttr);
            }
        }
            transform = tr;
    }

    /**
     * Draws the parent ExecResult into a copy of g that is clipped to the path in this clip's
     * coordinates. The copy is made after g is transformed, so it inherits that transform. In
     * finally the copy is disposed and g gets its saved transform back, even when drawing throws;
     * an Exception is logged and not passed on.
     */
    public void draw(Graphics2D g, ShapeProperties cmd) {
        AffineTransform saved = g.getTransform();
        Graphics2D gg = null;
        try {
            boolean insvt = true;
            // A transform with determinant zero is never applied to g. Whatever is applied is undone
            // in finally, which puts back the caller's transform.
            if (transform.getDeterminant() == 0) insvt = false;
            if (insvt) g.transform(transform);
            // Clip and hints are set on the copy, so the caller's g keeps its own clip and
            // rendering hints.
            gg = (Graphics2D)g.create();
            //clip to the path unless it is empty
            if (!path.getBounds2D().isEmpty())
                gg.clip(path);

            //support of anti-aliasing
            gg.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

            //support of bilinear interpolation
            gg.setRenderingHint(
                RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);

            //draw the clipped parent item
            ((ExecResult)super.getParent()).draw(gg, cmd);

            //clear the clip region
            gg.transform(transform);
            gg.setClip(null);
        }
        catch (Exception e) {
            Logger.error(e);
        }
        finally {
            if (gg != null) gg.dispose();
            g.setTransform(saved);
        }
    }

    public void setTransform(AffineTransform tr) {
        if (tr == null)
            transform = new AffineTransform();
        else
            transform = tr;
    }
    public AffineTransform getTransform() {
        return transform;
    }
    public void setPath(GeneralPath p) {
        path = p;
    }
    public GeneralPath getPath() {
        return path;
    }

}
