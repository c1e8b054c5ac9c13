package app.model;

/** A specification given by an expression, such as a constraint's. */
public interface Specification {

    String getExpression();
}
