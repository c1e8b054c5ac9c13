package app.explorer;

/**
 * An item component of an explorer panel's lists, the thing a list selects.
 */
public interface ListComponent {
}
