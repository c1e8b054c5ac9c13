package app.usecase;

/**
 * An element shown on the use case and user story boards, for what it stands for.
 */
public interface Element2<T extends UseCaseKind> {

	T getInfo();
}
