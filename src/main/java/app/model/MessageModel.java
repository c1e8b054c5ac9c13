package app.model;

public interface MessageModel extends ModelElement3 {
}
