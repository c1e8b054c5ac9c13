package app.model;

public interface PortModel extends ModelElement3 {
    BindingModel getBinding();
}
