package app.element;

/**
 * An action that the workbench offers on model elements.
 */
public class ElementAction {
}
