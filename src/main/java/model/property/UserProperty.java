package model.property;

import app.naming.AccessPolicy;
import app.access.IdentifiedObject;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Reads the owner's "userID" once at construction; setUserId changes only this copy.
 */
public 
class UserProperty {

    private final ModelElement3 owner;

    private String userId;

    public UserProperty(ModelElement3 owner) {
        this.owner = owner;
        this.userId = this.owner.getModelPropertyAsString("userID");
    }
    
    public ModelElement3 getOwner() {
        return owner;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userID) {
        userId = userID;
    }
    
    /**
     * Uses the project's naming when a project is reachable through the repository, and falls back
     * to the access policy otherwise.
     */
    public String resolveUserName() {
        // The constructor already dereferences owner, so this check is never false for an
        // instance.
        if (owner != null) {
            IdentifiedObject userObject = AccessPolicy.a().a(owner);
            if (userObject != null) {
                Project2 project = null;
                ModelRepository2 mRepository = owner.getModelRepository();
                if (mRepository != null) {
                    project = mRepository.m();
                }
                if (project != null) {
                    return project.eT().g(userObject);
                }
                return AccessPolicy.a().g(userObject);
            }
        }
        return null;
    }

}
