package app.model;

public interface ServiceModel extends ModelElement3 {
}
