package app.codegen6;

import app.model.ModelElement3;

/**
 * A fixed container callback of a bean (setEntityContext, unsetEntityContext, setSessionContext,
 * setMessageDrivenContext, ejbStore): its name, kind code and thrown exceptions are given by the
 * generator; its context parameter, if any, comes from the parameter generators.
 */
class CallbackMethod extends AbstractMethodDescriptor
{
    private final String name;
    private final char kindCode;
    private final String[] exceptions;

    CallbackMethod(AbstractHomeGenerator owner, ModelElement3 parent, String name, char kindCode, String[] exceptions)
    {
        super(owner, parent);
        this.name = name;
        this.kindCode = kindCode;
        this.exceptions = exceptions;
    }

    @Override
    protected String[] parameterNames() {
        return exceptions;
    }

    @Override
    public String getGeneratedName() {
        return name;
    }

    @Override
    public char getKindCode() {
        return kindCode;
    }
}
