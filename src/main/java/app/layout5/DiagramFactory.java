package app.layout5;

import app.layout4.GraphAdapter;
import app.organic.OrganicLayouter;

/**
 * The force-directed run that ScalingLayout repeats and ConfigurableLayouter starts with: the
 * project's organic layouter, its node gap the padding. Without a random start the nodes start
 * where they stand, whatever placement is asked.
 */
public class DiagramFactory extends OrganicLayouter {

    private boolean randomStart = true;
    private byte placement = INITIAL_RANDOM;

    public void layout(GraphAdapter graph) {
        doLayout(graph);
    }

    public void setPadding(double padding) {
        setNodeGap(padding);
    }

    public void setUseRandomStart(boolean random) {
        randomStart = random;
        super.setInitialPlacement(randomStart && placement != INITIAL_AS_IS ? INITIAL_RANDOM : INITIAL_AS_IS);
    }

    public void setInitialPlacement(byte initialPlacement) {
        placement = initialPlacement;
        setUseRandomStart(randomStart);
    }

    public void setRespectNodeSizes(boolean respect) {
        setObeyNodeSize(respect);
    }
}
