package app.bpmn;

import app.layout4.GraphAdapter;

/**
 * The layout of a business process diagram along its message flows: as the sequence flow layout,
 * where it is enabled; a disabled one leaves the graph as it is.
 */
public class MessageFlowLayouter extends SequenceFlowLayouter {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean canLayout(GraphAdapter graph) {
        return enabled && super.canLayout(graph);
    }

    public void doLayout(GraphAdapter graph) {
        if (enabled) {
            super.doLayout(graph);
        }
    }
}
