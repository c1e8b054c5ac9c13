package app.model;

public interface InputModel extends ModelElement3 {
    MessageModel getMessage();
}
