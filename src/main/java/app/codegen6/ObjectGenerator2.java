package app.codegen6;

import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

/**
 * Adds no behaviour over MemberModelBase; only the constructor is exposed.
 */
public class ObjectGenerator2 extends MemberModelBase {
    public ObjectGenerator2(ModelElement3 element, CodeMethod field,
						   ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }
}
