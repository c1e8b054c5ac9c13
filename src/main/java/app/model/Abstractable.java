package app.model;

/** An element that can be abstract. */
public interface Abstractable {

    void setAbstract(boolean value);
}
