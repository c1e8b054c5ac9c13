package app.model;

/** An entry point pseudo state of a state machine: the model element of type "EntryPoint". */
public interface EntryPointElement extends ModelElement3 {
}
