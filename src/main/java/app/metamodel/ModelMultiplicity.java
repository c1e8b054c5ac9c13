package app.metamodel;

/**
 * A multiplicity that an association end holds as a model value rather than as its text; an end
 * and its opposite that both hold one offer the model's multiplicity choices in the property pane
 * (app.ui.property.ConnectorEndEditor).
 */
public interface ModelMultiplicity {
}
