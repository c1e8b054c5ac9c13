/*
 * Abstract arrow-end class that adds a fill flag and a fill colour to BaseArrow and exposes them
 * through BaseArrow's string-keyed property calls. Each property getter and setter handles the two
 * fill keys itself, ignores a null key, and passes every other key up to the superclass, so
 * subclasses get the base properties plus the fill ones. Comparison and copying extend the
 * superclass versions with the fill settings.
 */
package app.shapes2;

import java.awt.Color;
import app.shape4.BaseArrow;

public abstract class FilledShape extends BaseArrow
{    
    @Override
    public boolean isSameAs( BaseArrow s)
    {
        boolean value = false;
        // The cast below assumes super.isSameAs returns true only for a FilledShape argument.
        if ( super.isSameAs( s))
        {
            FilledShape f = (FilledShape)s;
            if ( f.isFilled() == isFilled())
            {
                Color c = getFillColor();
                Color c2 = f.getFillColor();
                // Two null fill colours count as equal; a null colour against a non-null one does
                // not.
                if ( c == null)
                {
                    if ( c2 == null)
                        value = true;
                }
                else if ( c.equals( c2))
                    value = true;
            }
        }
        
        return value;
    }
    
    public FilledShape( String name)
    {
        super( name);
    }
    
    @Override
    public void copyTo( BaseArrow shape)
    {
        super.copyTo( shape);
        // A target that is not a FilledShape receives only the superclass's copy.
        if ( shape instanceof FilledShape)
        {
            FilledShape f = (FilledShape)shape;
            f.setFilled( isFilled());
            f.setFillColor( getFillColor());
        }
    }

    /**
     * New instances start filled in black; marker subclasses that want an outline only turn
     * filling off in their constructors.
     */
    private boolean filled = true;
    private Color fillColor = Color.black;
    
    public static final String USE_FILL_COLOR_PROP = "Use fill color";
    public static final String FILL_COLOR_PROP = "Fill color";
    
    public Color getFillColor()
    {return fillColor;}
    
    public boolean isFilled()
    {return filled;}
    
    public void setFillColor( Color c)
    {fillColor = c;}
    
    public void setFilled( boolean f)
    {filled = f;}
    
    @Override
    public String[] getOptions()
    {
        return ( union( super.getOptions(),
            new String[]{USE_FILL_COLOR_PROP, FILL_COLOR_PROP}));
    }

    @Override
    public boolean getBooleanProperty( String prop)
    {
        boolean value = false;
        if ( prop == null)
        {}
        else if ( USE_FILL_COLOR_PROP.equals( prop))
            value = isFilled();
        else
            value = super.getBooleanProperty( prop);
            
        return value;
    }
    
    @Override
    public Color getColorProperty( String prop)
    {
        Color value = null;
        if ( prop == null)
        {}
        else if ( FILL_COLOR_PROP.equals( prop))
            value = getFillColor();
        else
            value = super.getColorProperty( prop);
            
        return value;
    }
    
    @Override
    public int getPropertyType( String prop)
    {
        // A null key yields -1; the fill keys yield 1 for the flag and 2 for the colour, the same
        // codes the boolean and colour accessors above serve.
        int type = -1;
        if ( prop == null)
        {}
        else if ( USE_FILL_COLOR_PROP.equals( prop))
            type = 1;   // boolean property
        else if ( FILL_COLOR_PROP.equals( prop))
            type = 2;   // color property
        else
            type = super.getPropertyType( prop);
        return type;
    }
    
    @Override
    public void setBooleanProperty( String prop, boolean value)
    {
        if ( prop == null)
        {}
        else if ( USE_FILL_COLOR_PROP.equals( prop))
            setFilled( value);
        else
            super.setBooleanProperty( prop, value);
    }
    
    @Override
    public void setColorProperty( String prop, Color c)
    {
        if ( prop == null)
        {}
        else if ( FILL_COLOR_PROP.equals( prop))
            setFillColor( c);
        else
            super.setColorProperty( prop, c);
    }
}
