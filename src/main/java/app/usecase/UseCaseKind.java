package app.usecase;

/**
 * What an element of the use case and user story boards stands for.
 */
public interface UseCaseKind {
}
