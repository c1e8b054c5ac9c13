/*
 * Holds a user ID read from the owner's "userID" property at construction, together with the
 * owner. setUserId changes only this field, never the owner. resolveUserName asks AccessPolicy for
 * the owner's display name.
 */
package model.property;

import app.naming.AccessPolicy;
import app.model.ModelElement3;

public 
class UserProperty {

    private final ModelElement3 owner;

    private String userId;

    public UserProperty(ModelElement3 owner) {
        this.owner = owner;
        // Read once, so later changes on the owner are not seen. The owner is dereferenced here
        // and so must not be null.
        this.userId = this.owner.getModelPropertyAsString("userID");
    }
    
    public ModelElement3 getOwner() {
        return owner;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userID) {
        // Not written back to the owner; callers must do that themselves.
        userId = userID;
    }
    
    /** The name the access policy shows for the owner's user ID. */
    public String resolveUserName() {
        if (owner != null) {
            return AccessPolicy.displayName(owner);
        }
        return null;
    }

}
