package svg.paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

import app.image.PaintSource;

/**
 * A <code>LinearGradient</code> object contains the attributes associated
 * with a <code>linearGradient</code> within the SVG document and wraps
 * the <code>LinearGradient</code> object from the svg.shading package.
 */
public class LinearGradient extends GradientNode implements PaintSource
{
    /**
     * Creates a linear gradient object, parses the gradient information
     * and retains the proper relationship with its parent <code>SvgShape</code>.
     * @param root the root container for the SVG document hierarchy
     * @param element the specific <code>&lt;linearGradient&gt;</code> element described by this object
     * @param parent the parent <code>SvgShape</code> object that contains this gradient
     */
    public LinearGradient(SvgRoot root, Element element, SvgShape parent)
    {
        super(root, element, parent);

        super.shader = new svg.shading.LinearGradient();
        super.loadStops(element);
        super.loadTransform(element);
        this.loadCoordinates(element);
        super.loadSpread(element);
    }


    /**
     * Creates a linear gradient object that maintains a parent/child
     * connection with the specified shape.
     * @param parent the parent <code>SvgShape</code> object that contains this gradient
     */
    public LinearGradient(SvgShape parent)
    {
        super(parent);
    }


    /**
     * Creates a linear gradient object with a given shader and parent shape.
     * @param parent the parent <code>SvgShape</code> object that contains this gradient
     * @param gradient the specific shader or gradient syle that this object describes
     */
    public LinearGradient(SvgShape parent, svg.shading.LinearGradient gradient)
    {
        super(parent, gradient);
    }


    /**
     * Parses the x and y coordinates of the gradient itself; this is considered
     * separate from any gradient transform.
     * @param element the linear gradient element as defined within the SVG document
     */
    private void loadCoordinates(Element element)
    {
        // A flag stays true for an absent coordinate, so default values are treated as
        // percentages.
        boolean[]    percentage = { true, true, true, true };
        // With the defaults, an element with no coordinate attributes gives a horizontal gradient
        // across the full width, from 0% to 100%.
        double  x1 = 0, y1 = 0, x2 = 100, y2 = 0;

        if ( !element.getAttribute("x1").equals("") )
        {
            // A % anywhere marks a percentage. Any value that does not parse throws
            // NumberFormatException out of the constructor.
            if ( element.getAttribute("x1").trim().lastIndexOf('%') != -1 )     // Coordinates are provided in percentages
                x1 = Double.parseDouble(element.getAttribute("x1").trim().replaceAll("%",""));
            else
            {
                x1 = Double.parseDouble(element.getAttribute("x1").trim());     // Coordinates are raw doubles
                percentage[0] = false;
            }
        }

        if ( !element.getAttribute("y1").equals("") )
        {
            if ( element.getAttribute("y1").trim().lastIndexOf('%') != -1 )     // Coordinates are provided in percentages
                y1 = Double.parseDouble(element.getAttribute("y1").trim().replaceAll("%",""));
            else
            {
                y1 = Double.parseDouble(element.getAttribute("y1").trim());     // Coordinates are raw doubles
                percentage[1] = false;
            }
        }

        if ( !element.getAttribute("x2").equals("") )
        {
            if ( element.getAttribute("x2").trim().lastIndexOf('%') != -1 )     // Coordinates are provided in percentages
                x2 = Double.parseDouble(element.getAttribute("x2").trim().replaceAll("%",""));
            else
            {
                x2 = Double.parseDouble(element.getAttribute("x2").trim());     // Coordinates are raw doubles
                percentage[2] = false;
            }
        }

        if ( !element.getAttribute("y2").equals("") )
        {
            if ( element.getAttribute("y2").trim().lastIndexOf('%') != -1 )     // Coordinates are provided in percentages
                y2 = Double.parseDouble(element.getAttribute("y2").trim().replaceAll("%",""));
            else
            {
                y2 = Double.parseDouble(element.getAttribute("y2").trim());     // Coordinates are raw doubles
                percentage[3] = false;
            }
        }

        // In user space, only percentages are resolved against the view box, and absolute values
        // pass through. Without a view box, percentages stay as raw numbers.
        if ( element.getAttribute("gradientUnits").trim().equals("userSpaceOnUse") )
        {
            Rectangle2D     bounds = super.getRoot().getViewBox();  // Percentages are relative to the root's view box

            if ( bounds != null )
            {
                if ( percentage[0] )
                    x1 = (x1 / 100.0) * bounds.getWidth() + bounds.getX();
                if ( percentage[1] )
                    y1 = (y1 / 100.0) * bounds.getHeight() + bounds.getY();
                if ( percentage[2] )
                    x2 = (x2 / 100.0) * bounds.getWidth() + bounds.getX();
                if ( percentage[3] )
                    y2 = (y2 / 100.0) * bounds.getHeight() + bounds.getY();
            }
        }
        else    // Otherwise the coordinates are relative to the bounds of the parent shape
        {
            // This needs the parent to be an ExecResult, and that parent's bounds are null when it
            // is invisible, which leaves the raw values in place.
            Rectangle2D     bounds = ((ExecResult)super.getParent()).getShapeBounds();

            if ( bounds != null )
            {
                // For object bounding box units, a bare value is a fraction: 0.5 becomes 50%, then
                // maps to x + 0.5 * width. For example, with bounds x=10 and w=200 the result is
                // 110.
                if ( !percentage[0] )
                    x1 = x1 * 100;
                if ( !percentage[1] )
                    y1 = y1 * 100;
                if ( !percentage[2] )
                    x2 = x2 * 100;
                if ( !percentage[3] )
                    y2 = y2 * 100;

                x1 = (x1 / 100.0) * bounds.getWidth() + bounds.getX();
                y1 = (y1 / 100.0) * bounds.getHeight() + bounds.getY();
                x2 = (x2 / 100.0) * bounds.getWidth() + bounds.getX();
                y2 = (y2 / 100.0) * bounds.getHeight() + bounds.getY();
            }
        }

        ((svg.shading.LinearGradient)super.shader).setStart(x1, y1);
        ((svg.shading.LinearGradient)super.shader).setEnd(x2, y2);
    }


    /**
     * Retrieves a color object that represents the color of the gradient
     * (effectively averaging all of its colors into a single, solid color).
     * @return a color object representing the gradient's color when drawn
     */
    public Paint getPaint()
    {
        // The average is the plain mean of the stop colors, with alpha ignored. With no stops the
        // division by zero throws ArithmeticException.
        Color[] colors = ((svg.shading.LinearGradient)super.shader).getColors();
        int     r = 0,
        g = 0,
        b = 0;

        for ( Color c : colors )
        {
            r += c.getRed();
            g += c.getGreen();
            b += c.getBlue();
        }

        return new Color(r/colors.length, g/colors.length, b/colors.length);
    }
}
