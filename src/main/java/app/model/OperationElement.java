package app.model;

public interface OperationElement extends Operation {
}
