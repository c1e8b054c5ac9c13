package app.model;

public interface PartModel extends ModelElement3 {
}
