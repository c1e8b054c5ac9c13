package app2.decisiontable;

/**
 * A decision table shown as a diagram element of the model tree; its menu opens the table's
 * diagram.
 */
public interface DecisionTableDiagram {
}
