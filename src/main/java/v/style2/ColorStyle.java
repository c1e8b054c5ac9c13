/*
 * Reads fill, text and pen colour properties as an integer colour and applies the one matching its
 * property id. Fill on a connector also needs an enabled USE_FILL_COLOR style among the other
 * styles, while nodes take it directly through their fill style. readProperty must run before
 * applyTo, which uses the stored id and colour.
 */
package v.style2;

import java.awt.Color;
import app.xmi.diagram.PropertyApplier;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.fill.FillStyle;
import xmi.diagram2.ModelDiagramImporter;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

public class ColorStyle implements PropertyStyle
{
    private String propertyId;
    
    /**
     * Null until a nonzero value is parsed; an integer value of 0 is treated as no colour and the
     * property is rejected.
     */
    private Color color;

    public ColorStyle()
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

        if( "FILL_COLOR".equals( propertyId ) ||
            "TEXT_COLOR".equals( propertyId ) ||
            "PEN_COLOR".equals( propertyId ) )
        {
            if( "FILL_COLOR".equals( propertyId ) )
            {
                // Fill colour is refused for the four business-process event and gateway types, so
                // it never overrides their fill.
                String abName = element.getTypeName();

                // business process events and gateways keep their own fill
                if( abName.equals( "BPStartEvent" ) || 
                    abName.equals( "BPIntermediateEvent" ) ||
                    abName.equals( "BPEndEvent" ) ||
                    abName.equals( "BPGateway" ) )
                {
                    return false;
                }
            }

            color = parseColor( node, importer );
            return ( color != null );
        }

        return false;
    }

    public void applyTo( DiagramElement element, PropertyStyle[] others )
    {
        Color color = this.color;
        if( "FILL_COLOR".equals( propertyId ) )
        {
            if( element instanceof Connector )
            {
                // Each enabled USE_FILL_COLOR style found sets the fill; with no such style, or a
                // null array, a connector's fill is left unchanged.
                int count = others == null ? 0 : others.length; 
                for( int i = 0; i < count; i++ )
                {
                    if( "USE_FILL_COLOR".equals( others[i].getPropertyId() ) &&
                        ( others[i] instanceof ClassCompartmentStyle ) &&
                        ((ClassCompartmentStyle)others[i]).isEnabled() )
                    {
                        element.setFillColor( color );
                    }
                }                
            }
            else if( element instanceof DiagramNode )
            {
                // Fill type 1 is set along with the colour on the node's existing fill style.
                FillStyle fStyle = ((DiagramNode)element).getFillStyle();
                fStyle.setFillType( 1 );
                fStyle.setColor( color );
            }
        }
        else if( "TEXT_COLOR".equals( propertyId ) )
        {
            // When the element has no font style, one is built from the element before the text
            // colour is set.
            app.style.FontStyle fStyle = element.getFontStyle();
            if( fStyle == null )
            {
                fStyle = new app.style.FontStyle( element );
            
            }
            fStyle.setColor( color );
        }
        else if( "PEN_COLOR".equals( propertyId ) )
        {
            // Pen colour is set only on nodes and connectors; other element kinds are left as they
            // are.
            if( element instanceof DiagramNode )
            {
                element.setPenColor( color );
            }
            else if( element instanceof Connector )
            {
                element.setPenColor( color );
            }            
        }
    }

    /**
     * Converts the value child's integer through PropertyApplier; a missing value node or a zero
     * yields null.
     */
    private Color parseColor( XmlElement node, ModelDiagramImporter importer )
    {
        XmlElement colorSpec = node.getChild( "value", 0 );
        if( colorSpec != null )
        {
            int clr = importer.getIntAttribute( colorSpec, 0 );
            if( clr != 0 )
            {
                return PropertyApplier.intToColor( clr );
            }
        }

        return null;
    }
}
