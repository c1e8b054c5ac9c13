package app.ejb.mapping;

import app.ejb.descriptor.CmpField;
import app.model3.Namespace;
import app.model3.SyncableField;

/**
 * Syncs a field's persistence flag and column name from its descriptor.
 */
public class BeanFlagSyncer extends RelationMapping {
    protected BeanFlagSyncer(CmpField relationDescriptor,
            SyncableField syncableField) {
        super(relationDescriptor, syncableField);
    }

    @Override
    public void applyRelation(Namespace bean) {
        SyncableField field=getSyncableField();
        CmpField descriptor=getRelationDescriptor();

        // A null descriptor reads as not persistent, and the column name lookup below reads it
        // as having no column name.
        boolean persist = (descriptor==null) ? false : descriptor.isPersistent();  
        boolean changed=false;
        if(persist!=field.isPersistent()) {
            field.setPersistent(persist);
            changed=true;
        }

        String owner=(descriptor==null) ? null : descriptor.getColumnName();
        String fieldOwner=field.getOwnerName();
        // True when exactly one side is null or both are set and differ, so two nulls count as
        // equal.
        if(owner!=null && fieldOwner==null || owner==null && fieldOwner!=null || owner!=null && !owner.equals(fieldOwner)) {
            field.setOwnerName(owner);
            changed=true;
        }
        
        if(changed) {
            // Only a field in state '2' is moved to 'U'; other states keep their value even when
            // something changed.
            if(field.getSyncState()=='2') {
                field.setState('U');
            }            
        }
    }


}
