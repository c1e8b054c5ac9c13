package app.model;

/** The send action type of a message (model type "ActionTypeSend"): an asynchronous signal. */
public interface SendActionType extends ModelElement3 {
}
