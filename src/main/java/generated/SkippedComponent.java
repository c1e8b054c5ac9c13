package generated;

/** Marks a component over a diagram whose mouse events mark placement lets through. */
public interface SkippedComponent {
}
