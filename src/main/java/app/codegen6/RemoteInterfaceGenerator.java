/*
 * Supplies the remote-interface element: createRemote wraps this generator and the element handed
 * in by the final createElement into a new RemoteMethodBuilder. The constructor only forwards its
 * arguments.
 */
package app.codegen6;

import app.ejb4.ElementBase;
import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

public class RemoteInterfaceGenerator extends AbstractRemoteGenerator {
    public RemoteInterfaceGenerator(ModelElement3 element, CodeMethod field,
							  ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected ElementBase createRemote(ModelElement3 element) {
        return new RemoteMethodBuilder(this, element);
    }
}
