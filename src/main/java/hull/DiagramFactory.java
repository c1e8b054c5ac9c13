package hull;

/**
 * The factory of the diagram an overlay is computed for; the overlay keeps it (none is given when
 * the caller has no diagram).
 */
public interface DiagramFactory {
}
