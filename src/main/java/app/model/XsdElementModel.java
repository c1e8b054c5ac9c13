package app.model;

public interface XsdElementModel extends ModelElement3 {
}
