package app.diagram;

/**
 * A parametric diagram: how its constraint properties are drawn by default (1 a round-cornered
 * rectangle, 2 the constraint keyword), which a shape's "Follow Diagram" choice takes, and
 * whether its shapes show their names in pathname dot notation.
 */
public interface ParametricDiagramUI extends Diagram2 {

    int getConstraintNotation();

    boolean isShowInPathname();
}
