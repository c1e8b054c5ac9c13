package app.model;

/**
 * A description of a use case (its main or an alternative description), the element a use case
 * hands out as its use case description.
 */
public interface UseCaseDescription2 extends ModelElement3 {
}
