package app.model;

/**
 * A parameter of a behavior: whether it is a stream or an exception, and its effect on the value
 * passed (1 create, 2 read, 3 update, 4 delete; 0 none).
 */
public interface ParameterModel extends ModelElement3 {

    boolean isStream();

    void setStream(boolean stream);

    boolean isException();

    void setException(boolean exception);

    int getEffect();

    void setEffect(int effect);
}
