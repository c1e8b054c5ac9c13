package app.model;

public interface FaultModel extends ModelElement3 {
    MessageModel getMessage();
}
