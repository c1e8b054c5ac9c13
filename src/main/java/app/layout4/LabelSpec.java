package app.layout4;

/**
 * Edge label description: the strategy that places it and a mode byte.
 */
public interface LabelSpec  extends LabelContent,
Placement
 {
    public PlacementStrategy getStrategy();

    public byte getPlacementMode();
}
