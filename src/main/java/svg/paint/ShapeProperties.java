package svg.paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import app.model.ElementModel;
import app.util.IdGenerator;

/**
 * A <code>ShapeProperties</code> object describes the physical properties
 * of a basic shape such as size and outline color.
 */
public class ShapeProperties extends ElementModel
{
    /** The size of the matte shape when drawn upon the drawing region. */
    private Dimension       size = null;

    /** The bounds, as defined by the SVG file, of the shape's outline. */
    private Rectangle2D     bounds = null;
    /** The outline color of the shape (<code>null</code> indicates a clear outline). */
    private Color           foreground = null;
    /** The fill color of the shape (<code>null</code> indicates no fill). */
    private Color           background = null;
    /** The color of the text that labels the shape. */
    private Color           strokeColor = null;
    /** The thickness of the stroke that draws the shape's outline. */
    private float           strokeWeight = -1;
    /** The stroke pattern used to draw the shape's outline. */
    private int             strokePattern = -1;

    /**
     * Constructs a shape properties object with a new ID and the given bounds.
     * @param bounds the bounds of the shape's outline
     */
    public ShapeProperties(Rectangle2D bounds)    
    {
        // Each properties object gets a fresh ID from IdGenerator, even when the bounds are equal.
        super(IdGenerator.nextId());
        this.setBounds(bounds);
    }


    /**
     * Constructs a shape properties object with a new ID and the outline
     * bounds of the given image's source.
     * @param parent the image whose source bounds are used
     */
    public ShapeProperties(SvgImage parent)
    {
        super(IdGenerator.nextId());

        // The source's outline bounds must be set before the constructor returns, because
        // setBounds reads them right away.
        this.setBounds(parent.getSource().getOutlineBounds());
    }


    /**
     * Retrieves the fill color of the shape (for polygonal shapes). A value of
     * null represents no fill.
     * @return the fill color of the shape.
     */
    @Override
    public Color getFillColor()
    {
        return background;
    }


    /**
     * Sets the fill color of the shape (for polygonal shapes) to the new
     * background color.
     * @param fillColor the new fill color of the shape
     */
    @Override
    public void setFillColor(Color fillColor)
    {
        this.background = fillColor;
    }


    /**
     * Retrieves the outline color of the shape. A value of <code>null</code> represents
     * a clear (transparent) outline.
     * @return the outline color of the shape
     */
    @Override
    public Color getBorderColor()
    {
        return foreground;
    }


    /**
     * Sets the outline color of the shape to the new derived color.
     * @param borderColor the new outline color of the shape.
     */
    @Override
    public void setBorderColor(Color borderColor)
    {
        this.foreground = borderColor;
    }


    /**
     * Retrieves the text font color of the model. The value could be null.
     * @return the text font color of the element.
     */
    @Override
    public Color getTextColor()
    {
        return strokeColor;
    }


    /**
     * Sets the text font color of the model to the new derived color. The value
     * could be null.
     * @param textColor the new text font color of the element
     */
    @Override
    public void setTextColor(Color textColor)
    {
        this.strokeColor = textColor;
    }


    /** The stroke colour, kept as the text colour. */
    public Color getColor()
    {
        return this.getTextColor();
    }


    public void setColor(Color color)
    {
        this.setTextColor(color);
    }


    /** The stroke pattern, kept as the font size. */
    public int getStrokeWidth()
    {
        return this.getFontSize();
    }


    public void setStrokeWidth(int width)
    {
        this.setFontSize(width);
    }


    /**
     * Retrieves the stroke pattern used to outline the shape.
     * @return the stroke pattern used to outline the shape.
     */
    @Override
    public int getFontSize()
    {
        // The font size property stores the stroke pattern value; -1 means unset.
        return strokePattern;
    }


    /**
     * Sets the stroke pattern used to outline the shape.
     * @param fontSize the new stroke pattern used to outline the shape
     */
    @Override
    public void setFontSize(int fontSize)
    {
        this.strokePattern = fontSize;
    }


    /**
     * Retrieves the stroke thickness as the width of the outline in pixels.
     * @return the stroke thickness as the width of the outline in pixels.
     */
    @Override
    public float getOpacity()
    {
        // The opacity property stores the stroke weight; -1 means unset.
        return strokeWeight;
    }


    /**
     * Sets the stroke thickness (in pixels) to the new specified width.
     * @param opacity the new stroke thickness as the width of the outline in pixels.
     */
    @Override
    public void setOpacity(float opacity)
    {
        this.strokeWeight = opacity;
    }


    /**
     * Retrieves the bounds, as defined by the SVG file, of the shape's outline.
     * @return the bounds of the shape's outline.
     */
    public Rectangle2D getBounds()
    {
        return this.bounds;
    }


    /**
     * Sets the bounds, as defined by the SVG file, of the shape's outline.
     * @param newBounds the new bounds of the shape's outline.
     */
    public void setBounds(Rectangle2D newBounds)
    {
        this.bounds = newBounds;
        // The size is the bounds rounded up: 10.2 by 4.0 gives 11x4. A null bounds value throws
        // here, so the bounds are never null after construction.
        this.size = new Dimension((int)Math.ceil(this.bounds.getWidth()), (int)Math.ceil(this.bounds.getHeight()));
    }


    /**
     * Retrieves the size of the matte shape when drawn upon the drawing region.
     * @return the size of the matte shape
     */
    public Dimension getSize()     { return this.size; }
}
