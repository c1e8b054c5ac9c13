package app.model;

public interface PartModel extends ModelElement3 {
    ModelElement3 getType();
    
    XsdElementModel getElement();
}
