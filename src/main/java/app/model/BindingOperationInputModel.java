package app.model;

public interface BindingOperationInputModel extends ModelElement3 {
}
