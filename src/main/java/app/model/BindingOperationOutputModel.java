package app.model;

public interface BindingOperationOutputModel extends ModelElement3 {
}
