package app.layout4;

/**
 * The edge label kind whose candidates are position codes, one bit each (the positions of
 * {@link BitmaskPlacementStrategy}).
 */
public interface PositionCodeLabelKind extends EdgeLabelKind {
}
