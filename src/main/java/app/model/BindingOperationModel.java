package app.model;

public interface BindingOperationModel extends ModelElement3 {
}
