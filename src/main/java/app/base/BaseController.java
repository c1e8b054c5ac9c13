/*
 * Subclasses get a ModelFacade when built and read its options, typed as ScriptParser, through
 * getBinding.
 */
package app.base;

import app.ast.ScriptParser;

public abstract class BaseController
{
    private final ModelFacade source;

    protected BaseController(ModelFacade model)
    {
        this.source = model;
    }

    protected ScriptParser getBinding()
    {
        return source.getOptions();
    }
}
