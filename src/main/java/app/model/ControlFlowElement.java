package app.model;

/** A control flow of an activity (model type "ControlFlow"), with the guard its source and target are joined under. */
public interface ControlFlowElement extends Relationship2 {

    String getGuard();

    void setGuard(String guard);
}
