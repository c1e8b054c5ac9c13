package app.dependents;

import app.diagram.DiagramElement;

/**
 * One display option, chosen in a menu or a dialog, that is set on each diagram element it fits.
 * <p>
 * A subclass says which elements take the option and sets it on one of them, under whichever of
 * the names below it overrides: the filter as accepts, appliesTo or isApplicable, the change as
 * apply, applyOption or handle. Each name hands on to the next, so the one overridden is used.
 */
public abstract class ElementHandler implements Markable {

	/** The option value chosen, the same under each of its names. */
	protected final int value;
	protected final int layout;
	protected final int option;
	protected final int code;
	protected final int result;

	protected ElementHandler(int value) {
		this.value = value;
		this.layout = value;
		this.option = value;
		this.code = value;
		this.result = value;
	}

	/** Whether the element takes the option. */
	public boolean accepts(DiagramElement element) {
		return appliesTo(element);
	}

	public boolean appliesTo(DiagramElement element) {
		return isApplicable(element);
	}

	/** Every element takes the option, unless a subclass says otherwise. */
	public boolean isApplicable(DiagramElement element) {
		return true;
	}

	/** Sets the option on an element that accepts it. */
	public void apply(DiagramElement element) {
		applyOption(element);
	}

	public void applyOption(DiagramElement element) {
		handle(element);
	}

	public void handle(DiagramElement element) {
	}

	/** As a Markable: the filter is accepts, the action is apply. */
	public boolean matches(DiagramElement element) {
		return accepts(element);
	}

	public void accept(DiagramElement element) {
		apply(element);
	}
}
