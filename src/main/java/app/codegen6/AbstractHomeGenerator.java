/*
 * Locks element creation for home generators: createElement is final and always routes through the
 * abstract createHome hook. The constructor hands all five arguments unchanged to MemberModelBase.
 */
package app.codegen6;

import app.ejb4.ElementBase;
import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

/**
 * Home generator base; subclasses only supply createHome, and the element passed is always
 * getModelElement().
 */
abstract class AbstractHomeGenerator extends MemberModelBase {

    protected AbstractHomeGenerator(ModelElement3 element, CodeMethod field,
							  ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected final ElementBase createElement() {
        return createHome(getModelElement());
    }

    /**
     * Each createElement call invokes this once and returns its result directly.
     */
    protected abstract ElementBase createHome(ModelElement3 element);
}
