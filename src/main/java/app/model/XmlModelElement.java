package app.model;

public interface XmlModelElement extends ModelElement3 {
}
