package app.model;

public interface BindingOperationFaultModel extends ModelElement3 {
}
