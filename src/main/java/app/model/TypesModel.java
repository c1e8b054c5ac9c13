package app.model;

public interface TypesModel extends ModelElement3 {
}
