/*
 * Reads a FONT property into an AWT Font, taking missing name, style or size from the element's
 * current font style. applyTo then copies the family, style and size onto the element's font
 * style. readProperty has to run first, or no font is stored and applyTo does nothing.
 */
package v.style2;

import java.awt.Font;
import app.diagram.DiagramElement;
import xmi.diagram2.ModelDiagramImporter;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

public class FontStyle implements PropertyStyle
{
    private String propertyId;

    private Font font;

    public FontStyle()
    {
    }

    private void setPropertyId( String id )
    {
        propertyId = id;
    }

    public String getPropertyId()
    {
        return propertyId;
    }

    public boolean readProperty( XmlElement node, DiagramElement element,
                                 ModelDiagramImporter importer )
    {
        String propertyId = XmiFormatUtils.childText( node, "propertyID" );
        setPropertyId( propertyId );

        if( "FONT".equals( propertyId ) )
        {
            // The element's font style supplies the defaults; when it has none, a new one built
            // from the element is used for them.
            app.style.FontStyle fStyle = element.getFontStyle();
            if( fStyle == null )
            {
                fStyle = new app.style.FontStyle( element );
            }
            font = parseFont( node, fStyle.getFamily(), fStyle.getStyle(), fStyle.getSize(),
                              importer );
            return true;
        }

        return false;
    }

    public void applyTo( DiagramElement element, PropertyStyle[] others )
    {
        // Only a parsed font is applied; a non-FONT property leaves font null, so the call has no
        // effect.
        if(font != null)
        {
            Font f = this.font;
            app.style.FontStyle fStyle = element.getFontStyle();
            fStyle.setFamily( f.getName() );
            fStyle.setStyle( f.getStyle() );
            fStyle.setSize( f.getSize() );
        }
    }

    /**
     * Each part falls back on its own: a node with only a size child of 14 keeps the default
     * family and style and uses size 14.
     */
    private Font parseFont( XmlElement node, String defaultFamily,
                            int defaultStyle, int defaultSize,
                            ModelDiagramImporter importer )
    {
        String name = XmiFormatUtils.childText( node, "fontName" );
        if( name == null )
        {
            name = defaultFamily;
        }

        int style = defaultStyle;
        XmlElement styleNode = node.getChild( "style", 0 );
        if( styleNode != null )
        {
            style = importer.getIntAttribute( styleNode, defaultStyle );
        } 

        int size = defaultSize;
        XmlElement sizeNode = node.getChild( "size", 0 );
        if( sizeNode != null )
        {
            size = importer.getIntAttribute( sizeNode, defaultSize );
        }

        return new Font( name, style, size );
    }
}
