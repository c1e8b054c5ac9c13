package app.model;

public interface OutputModel extends ModelElement3 {
    MessageModel getMessage();
}
