package app.shape;

/**
 * A shape whose caption may stand inside its top edge (0, inner top) or above it, where it may be
 * moved (1, outer top).
 */
public interface CaptionAlignmentHolder {

    int getCaptionAlignment();

    void setCaptionAlignment(int alignment);
}
