package app.layout4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import geometry.Point2;
import geometry.Ray;
import geometry.Size;
import hierarchic.labeling.GreedyLabeling;

public class LabelCostTest {

    private static Label candidate(Object place, byte sides, PlacementStrategy kind) {
        DefaultLabelSpec spec = new DefaultLabelSpec();
        spec.setPlacement(sides);
        spec.setStrategy(kind);
        return new Label(new Point2(0, 0), new Size(20, 10), place, spec);
    }

    private static RouteSample along(double ratio) {
        return new RouteSample(0, 0.5, new Ray(0, 0), RoutePlacementStrategy.MODE_STRAIGHT, ratio);
    }

    /** The labeler scores edge label candidates by the side the label prefers, through the label layouter's cost. */
    @Test
    public void sideCostFollowsPreferredEnd() {
        GreedyLabeling labeler = new GreedyLabeling();
        labeler.setLabelModel(new SideCostCalculator(new LabelLayouter()));
        RoutePlacementStrategy kind = new RoutePlacementStrategy(RoutePlacementStrategy.MODE_NONE);
        assertEquals(0.75, labeler.computeLabelCost(candidate(along(0.25), Placement.AT_SOURCE, kind)), 1e-9);
        assertEquals(0.25, labeler.computeLabelCost(candidate(along(0.25), Placement.AT_TARGET, kind)), 1e-9);
        assertEquals(0.75, labeler.computeLabelCost(candidate(along(0.25), Placement.AT_CENTER, kind)), 1e-9);
        assertEquals(0.9, labeler.computeLabelCost(candidate(Integer.valueOf(4), Placement.AT_SOURCE, kind)), 1e-9);
    }

    /** The port angle cost compares the preferred side with the place each label kind gives. */
    @Test
    public void portAngleCostReadsTheLabelKind() {
        PortAngleCost cost = new PortAngleCost();
        assertEquals(0.5, cost.getCost(candidate(along(0.25), Placement.AT_SOURCE, new RoutePlacementStrategy(RoutePlacementStrategy.MODE_NONE))), 1e-9);
        assertEquals(0.9, cost.getCost(candidate(Integer.valueOf(4), Placement.AT_TARGET, new BitmaskPlacementStrategy())), 1e-9);
        assertEquals(0.1, cost.getCost(candidate(Integer.valueOf(4), (byte) 0, new BitmaskPlacementStrategy())), 1e-9);
    }
}
