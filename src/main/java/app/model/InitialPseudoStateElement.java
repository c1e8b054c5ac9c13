package app.model;

/** The initial pseudo state of a state machine (model type "InitialPseudoState"). */
public interface InitialPseudoStateElement extends ModelElement3 {
}
