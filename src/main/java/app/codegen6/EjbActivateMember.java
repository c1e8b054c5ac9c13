package app.codegen6;

import static app.ejb2.EjbTypeNames.ejbActivateParameterNames;

import app.model.ModelElement3;

/*
 * Model element for ejbActivate() method.
 */
class EjbActivateMember
	extends AbstractMethodDescriptor
{
	final BeanGenerator owner;

	EjbActivateMember(
		final BeanGenerator parent,
		final ModelElement3 owner
	) {
		super(parent, owner);

		this.owner = parent;
	}

	/**
	 * Get parameter type array.
	 *
	 * @return Parameter type array.
	 */
	@Override
	protected String[] parameterNames() {
		// The parameter types come from a shared constant array, so every ejbActivate member
		// returns the same array instance.
		return ejbActivateParameterNames;
	}

	@Override
	public String getGeneratedName() {
		// Fixed method name; it does not depend on the model element.
		return "ejbActivate";
	}

	@Override
	public char getKindCode() {
		return 'A';
	}
}
