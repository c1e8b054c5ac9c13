package svg.shading;

/**
 * The shading package's entry: creating it is how the shape class loader makes sure the package
 * (the gradient and image paints that loaded shapes fill with) is at hand.
 */
public class Shading {
}
