/*
 * Reads a LINK_LINE_STYLE property as text and maps it to a connector's numeric line style.
 * Rectilinear maps to 0, oblique to 1 and bezier to 2. Other values keep the connector's current
 * style, and elements that are not connectors are ignored.
 */
package v.style2;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import xmi.diagram2.ModelDiagramImporter;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

public class LinkLineStyle implements PropertyStyle
{
    private String propertyId;
    
    private String lineStyle;

    public LinkLineStyle()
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

        if( "LINK_LINE_STYLE".equals( propertyId ) )
        {
            // A missing value child leaves the style null, so applyTo does nothing while the
            // property still counts as read.
            lineStyle = XmiFormatUtils.childText( node, "value" );
            return true;
        }

        return false;
    }

    public void applyTo( DiagramElement element, PropertyStyle[] others )
    {
        if( lineStyle != null )
        {
            String value = lineStyle;

            // Only connectors have a line style, so other elements are left unchanged.
            if( element instanceof Connector )
            {
                Connector shape = (Connector)element;
                 int type;

                 if( "RECTILINEAR".equals( value ) )
                 {
                     type = 0; 
                 }
                 else if( "OBLIQUE".equals( value ) )
                 {
                     type = 1;
                 }
                 else if( "BEZIER".equals( value ) )
                 {
                     type = 2;
                 }
                 else
                 {
                     // unknown value: keep the current style
                     type = shape.getLineStyle();
                 }

                 shape.setLineStyle( type );
            }
        }        
    }
}
