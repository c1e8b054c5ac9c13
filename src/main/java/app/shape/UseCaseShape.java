package app.shape;

/**
 * The UI model of an activity diagram's "FinalState", as its registry creates it; a labeled
 * element of the model holds one as its label.
 */
public class UseCaseShape {
}
