package app.dependents;

import app.diagram.DiagramElement;

/**
 * Base for markable objects that store one boolean flag given at construction.
 */
public abstract class FlaggedBase implements Markable {


	protected boolean	flag;

	protected FlaggedBase(boolean flag)
	{
		this.flag = flag;
	}

	/** Whether the element takes the flag; subclasses write it as appliesTo. */
	public abstract boolean appliesTo(DiagramElement element);

	/** Sets the flag on an element that takes it; subclasses write it as apply. */
	public abstract void apply(DiagramElement element);

	public boolean matches(DiagramElement element) {
		return appliesTo(element);
	}

	public void accept(DiagramElement element) {
		apply(element);
	}

}
