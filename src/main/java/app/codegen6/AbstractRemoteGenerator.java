/*
 * Locks element creation for remote generators: createElement is final and always delegates to the
 * abstract createRemote hook, so subclasses cannot bypass it. The constructor passes its arguments
 * unchanged to MemberModelBase.
 */
package app.codegen6;

import app.ejb4.ElementBase;
import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

/**
 * Remote generator base; subclasses only supply createRemote, and the element passed is always
 * getModelElement().
 */
abstract class AbstractRemoteGenerator extends MemberModelBase {

    protected AbstractRemoteGenerator(ModelElement3 element, CodeMethod field,
							  ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected final ElementBase createElement() {
        return createRemote(getModelElement());
    }

    /**
     * Whatever this returns is returned directly by createElement.
     */
    protected abstract ElementBase createRemote(ModelElement3 element);

}
