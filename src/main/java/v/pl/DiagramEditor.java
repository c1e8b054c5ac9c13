package v.pl;

/**
 * The user story whose scenario the Elaborate help (toolbar.action.ElaborateAction) is shown for:
 * whether a design (its wireframes) is attached to it yet, which turns the help to the design
 * topic.
 */
public interface DiagramEditor {

	boolean hasDesign();
}
