package app2.chart;

/**
 * The PERT chart of a use case's model, as the user story pane asks for it: the key under which the
 * chart's opened panel is looked up.
 */
public interface PERTChartUI {
}
