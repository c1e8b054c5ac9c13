package app.diagram.target;

/**
 * A category of a library's section, in which the workbench looks an element up by name.
 */
public class Category {
}
