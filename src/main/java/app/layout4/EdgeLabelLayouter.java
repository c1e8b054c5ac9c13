package app.layout4;

/**
 * The layouter that places edge labels by a label cost it makes (a {@link SideCostCalculator}
 * keeps the one that made it).
 */
public interface EdgeLabelLayouter {
}
