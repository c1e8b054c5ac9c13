/*
 * Supplies the member for this class model: createMember builds a new EntityContextAccessor bound
 * to this generator, passing null as its second argument. The constructor just forwards to
 * ClassModelBase.
 */
package app.codegen6;

import app.ejb4.Member;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

public class HomeMethodGenerator extends ClassModelBase {

    public HomeMethodGenerator(ModelElement3 element, SyncableField field, ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected Member createMember() {
        return new EntityContextAccessor(this, null);
    }
}
