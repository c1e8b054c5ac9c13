package app.dependents;

/**
 * The filter of a model tree scope.
 */
public class FilterSettings {
}
