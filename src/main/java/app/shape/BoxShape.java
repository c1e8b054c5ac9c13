package app.shape;

/**
 * The UI model of an activity diagram's "InitialState", as its registry creates it; a labeled
 * element of the model holds one as its style.
 */
public class BoxShape {
}
