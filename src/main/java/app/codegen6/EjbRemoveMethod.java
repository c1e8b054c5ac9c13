package app.codegen6;

import app.ejb2.EjbTypeNames;
import app.model.ModelElement3;

/**
 * The fixed ejbRemove callback, kind code 'R', which throws EjbTypeNames.ejbRemoveExceptions.
 */
class EjbRemoveMethod extends AbstractMethodDescriptor
{
    final RemoveGenerator owner;

    EjbRemoveMethod(RemoveGenerator owner, ModelElement3 parent)
    {
        super(owner, parent);
        this.owner = owner;
    }

	@Override
	protected String [] parameterNames() {
		return EjbTypeNames.ejbRemoveExceptions;
	}

	@Override
	public String getGeneratedName() {
		return "ejbRemove";
	}

	@Override
	public char getKindCode()
	{
		return 'R';
	}
}
