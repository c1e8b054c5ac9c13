/*
 * Passes its owner, parameter, order, tracker and context straight to ModelBase. createMember
 * makes a FieldGetterMember for getModelElement(), with this model as the owner whose context that
 * member reads.
 */
package app.codegen6;

import app.model3.Parameter2;
import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;

/*
 * Helper class for creating getter method.
 */
public class FieldGetterModel
    extends ModelBase
{
    /**
     * Constructor.
     */
    public FieldGetterModel(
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
        return new FieldGetterMember(this, getModelElement());
    }
}
