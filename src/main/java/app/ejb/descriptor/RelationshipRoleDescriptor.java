/*
 * Reads one relationship role eagerly in its constructor: the role name and multiplicity from
 * direct children, the source ejb name from relationship-role-source, and the cmr field name and
 * type from cmr-field. All values are trimmed and stay null when their element is missing.
 */
package app.ejb.descriptor;

import ejb.descriptor.EjbXmlTags;
import app.xml.XmlElement;
import app.xml.XmlText;

/**
 * Extracts datum from ejb descriptor. This is fragment of descriptor xml.
 * Correlates to ejb-relationship-role element.
 */
public class RelationshipRoleDescriptor implements EjbXmlTags {

    private String roleName;
    private String multiplicity;
    private String sourceEjbName;
    private String cmrFieldName;
    private String cmrFieldType;
    

    /**
     * Reads the first matching child and its first text node, trimmed, or returns null when either
     * is missing.
     */
    private String findValue(XmlElement parent, String name) {
        String value = null;
        
        XmlElement node = parent.findChild(name, 0);
        if (node != null) {
            XmlText text = node.textNode(0);
            
            if (text != null) {
                value = text.value();
    
                if (value != null) {
                    value = value.trim();
                }
            }
        }
        
        return value;
    }


    public RelationshipRoleDescriptor(XmlElement descriptor) {
        this.roleName = findValue(descriptor, "ejb-relationship-role-name");
        this.multiplicity = findValue(descriptor, "multiplicity");

        // Only the first relationship-role-source child and the first cmr-field child are read;
        // without them the corresponding fields remain null.
        XmlElement child = descriptor.findChild("relationship-role-source", 0);
        
        if (child != null) {
            sourceEjbName = findValue(child, "ejb-name");
        }
        
        child = descriptor.findChild("cmr-field", 0);

        if (child != null) {
            this.cmrFieldName = findValue(child, "cmr-field-name");
            this.cmrFieldType = findValue(child, "cmr-field-type");
        }
    }


    public String getCmrFieldName() {
        return cmrFieldName;
    }
    
    public String getCmrFieldType() {
        return cmrFieldType;
    }

    public String getRoleName() {
        return roleName;
    }
    
    public String getMultiplicity() {
        return multiplicity;
    }
    
    public String getSourceEjbName() {
        return sourceEjbName;
    }
    
    public boolean hasSourceEjbName() {
        // A name that is null or empty after trimming counts as absent, and a relation is valid
        // only when both of its roles pass this check.
        return (this.sourceEjbName != null) && (this.sourceEjbName.trim().length() > 0);
    }
}
