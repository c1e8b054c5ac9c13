package app.model;

/**
 * Marks the importers and mappers of candidate items (the textual analysis' candidate classes).
 */
public interface CandidateProvider {
}
