/*
 * Adds a null-guarded target lookup to a ReturnTypeHandler; the lookup passes create=false, so
 * reading never makes a target.
 */
package app.uml.relations;

import app.model.wrapper.ReturnTypeHandler;
import app.model.ModelElement3;

public abstract class AbstractElementResolver extends ReturnTypeHandler
{
    protected ModelElement3 resolveElement(ModelElement3 source)
    {
        return ((source == null) ? null : getTargetElement(source, false));
    }

    protected abstract ModelElement3 getTargetElement(ModelElement3 source, boolean create);

}
