/*
 * Reads one relation element: its name, passed through RelationPair.extractParenthesized, and its
 * first two relationship roles, taken as the left and right sides. The entity descriptors for the
 * two sides are not read from XML; a caller must set them afterwards. isValid checks that a name
 * exists and that both roles exist with source names. getEntityForRole maps a role to the entity
 * on the opposite side.
 */
package app.ejb.descriptor;

import java.util.Iterator;

import ejb.descriptor.EjbXmlTags;
import ejb.descriptor.RelationPair;
import app.xml.XmlElement;
import app.xml.XmlText;

/**
 * Extracts datum from ejb descriptor. This is fragment of descriptor xml.
 * Correlates to ejb-relation element.
 */
public class RelationDescriptor implements EjbXmlTags {

    private String name;
    private RelationshipRoleDescriptor leftRole;
    private RelationshipRoleDescriptor rightRole;
    private EntityDescriptor leftEntity;
    private EntityDescriptor rightEntity;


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


    public String getName() {
        return this.name;
    }
    
    public RelationDescriptor(XmlElement descriptor) {
        this.name = findValue(descriptor, "ejb-relation-name");
        this.name = RelationPair.extractParenthesized(this.name);

        // the first two roles are the left and right side of the relation
        Iterator iter = descriptor.children("ejb-relationship-role");

        // Any roles beyond the second are ignored, and when there are fewer than two roles the
        // missing side stays null.
        if (iter.hasNext()) {
            leftRole = new RelationshipRoleDescriptor((XmlElement)iter.next());
        }

        if (iter.hasNext()) {
            rightRole = new RelationshipRoleDescriptor((XmlElement)iter.next());
        }
    }

    
    public RelationshipRoleDescriptor getLeftRole() {
        return this.leftRole;
    }
    

    public RelationshipRoleDescriptor getRightRole() {
        return this.rightRole;
    }
    

    /**
     * Null when there is no left role; otherwise the left role's source ejb name, which may itself
     * be null.
     */
    public String getLeftEntityName() {
        return (leftRole != null)? leftRole.getSourceEjbName() : null;
    }

    public void setLeftEntity(EntityDescriptor leftEntity) {
        this.leftEntity = leftEntity;
    }

    public EntityDescriptor getLeftEntity() {
        return this.leftEntity;
    }

    public String getRightEntityName() {
        return (rightRole != null)? rightRole.getSourceEjbName() : null;
    }

    public void setRightEntity(EntityDescriptor rightEntity) {
        this.rightEntity = rightEntity;
    }

    public EntityDescriptor getRightEntity() {
        return this.rightEntity;
    }

    /**
     * The checks run in order and stop at the first failure, so the null check on the roles guards
     * the hasSourceEjbName calls. For example, a relation with a name but only one role is
     * invalid.
     */
    public boolean isValid() {
        boolean result = (name != null) && (name.trim().length() > 0);

        if (result) {
            result = (leftRole != null) && (rightRole != null);
        }
        
        if (result) {
            result = leftRole.hasSourceEjbName();
        }        

        if (result) {
            result = rightRole.hasSourceEjbName();
        }

        return result;
    }

    /**
     * Returns the entity on the opposite side of the given role.
     */
    public EntityDescriptor getEntityForRole(RelationshipRoleDescriptor role) {
        EntityDescriptor result = null;
        
        // Roles are compared by identity, so only the two role objects this descriptor created
        // match, and any other role object yields null. The result is also null until the matching
        // entity has been set.
        if (role == leftRole) {
            result = rightEntity;
        }
        else if (role == rightRole) {
            result = leftEntity;
        }

        return result;
    }
}
