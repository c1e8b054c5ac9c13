/*
 * Reads the class-fill and compartment-suppression display properties from an XMI property node
 * and keeps the boolean switch. Only the two suppress properties change an element. The fill
 * switch is read later by ColorStyle through isEnabled.
 */
package v.style2;

import app.diagram.DiagramElement;
import xmi.diagram2.ModelDiagramImporter;
import app.nodes.ClassNode;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

public class ClassCompartmentStyle implements PropertyStyle
{
    /**
     * Holds whatever propertyID was last read, recognised or not, so getPropertyId can report it
     * to other styles.
     */
    private String propertyId;

    private boolean enabled;

    public ClassCompartmentStyle()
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

    /**
     * ColorStyle checks this on a USE_FILL_COLOR instance to decide whether a connector takes the
     * fill colour.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean readProperty( XmlElement node, DiagramElement element,
                                 ModelDiagramImporter importer )
    {
        // The id is stored before the check, so even a rejected property leaves its id visible to
        // others.
        String propertyId = XmiFormatUtils.childText( node, "propertyID" );
        setPropertyId( propertyId );

        if( "USE_FILL_COLOR".equals( propertyId ) ||
            "SUPPRESS_CLASS_OPERATIONS".equals( propertyId ) ||
            "SUPPRESS_CLASS_ATTRIBUTES".equals( propertyId ) )
        {
            XmlElement vNode = node.getChild( "value", 0 );
            if( vNode != null )
            {
                // A missing or unreadable value reads as false; with no value node, the earlier
                // flag is kept and the property still counts as read.
                enabled = importer.getBooleanAttribute( vNode, false );
            }
            return true;
        }

        return false;
    }

    public void applyTo( DiagramElement element, PropertyStyle[] others )
    {

        // Only the suppress ids act, and only on class nodes; mode 0 is passed only when the
        // enabled flag is set.
        if( "SUPPRESS_CLASS_OPERATIONS".equals( propertyId ) )
        {
            if( enabled && element instanceof ClassNode )
            {
                ((ClassNode)element).setOperationsMode( 0 );
            }
        }
        else if( "SUPPRESS_CLASS_ATTRIBUTES".equals( propertyId ) )
        {
            if( enabled && element instanceof ClassNode )
            {
                ((ClassNode)element).setAttributesMode( 0 );
            }
        }
    }
}
