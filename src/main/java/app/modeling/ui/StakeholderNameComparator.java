package app.modeling.ui;

/**
 * Orders stakeholders by name.
 */
public class StakeholderNameComparator<T> {
}
