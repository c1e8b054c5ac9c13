/*
 * When applyReadOnly returns true, a method in sync state '2' is moved to state 'U'; in every
 * other case the method is left unchanged.
 */
package app.ejb.mapping;

import app.ejb.descriptor.QueryDescriptor;
import app.model3.CodeMethod;
import app.model3.Namespace;

public class DirtyMethodSyncer extends MappingBase {
    
    protected DirtyMethodSyncer(QueryDescriptor queryDescriptor, CodeMethod method) {
        super(queryDescriptor,method);
    }
    
    @Override
    public void applyMapping(Namespace rootObject){
        if(applyReadOnly()) {
            if(getMethod().getSyncState()=='2') {
                getMethod().setState('U');
            }
        }
    }
}
