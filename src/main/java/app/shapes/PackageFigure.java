package app.shapes;

/**
 * The shape of a package drawn as a package figure: a diagram formed from it pulls in its
 * associations too.
 */
public interface PackageFigure extends app.shape.BoxShape {
}
