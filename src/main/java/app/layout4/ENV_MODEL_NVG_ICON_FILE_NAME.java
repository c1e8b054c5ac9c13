package app.layout4;

/**
 * The edge label kind whose candidates are position codes, one bit each (the positions of
 * {@link BitmaskPlacementStrategy}).
 */
public interface ENV_MODEL_NVG_ICON_FILE_NAME extends EdgeLabelKind {
}
