/*
 * Passes its constructor arguments unchanged to ModelBase. createMember makes a PrimaryKeyMember
 * for getModelElement(), which finds the primary key name through this model's getHelper() chain.
 */
package app.codegen6;

import app.model3.Parameter2;
import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;

/*
 * Helper class for creating primary key.
 */
public class PrimaryKeyModel extends ModelBase {
    /**
     * Constructor.
     */
    public PrimaryKeyModel(
        final ModelElement3 owner,
        final Parameter2 parent,
        final int order,
        final ModificationTracker tracker,
        final ElementSynchronizer context
    ) {
        super(owner, parent, order, tracker, context);
    }

    @Override
    protected MemberBase createMember() {
        return new PrimaryKeyMember(this, getModelElement());
    }
}
