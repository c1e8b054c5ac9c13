package app.execution;

/**
 * The helper a configurable layouter's layout executor keeps beside its layouter; the executor
 * hands it back as given.
 */
public interface LayoutHelper {
}
