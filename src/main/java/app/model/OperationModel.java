package app.model;

public interface OperationModel extends ModelElement3 {
}
