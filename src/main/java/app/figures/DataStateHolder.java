package app.figures;

/**
 * A shape that shows a data object, data input or data output in one of its states: it keeps the
 * id of the state it shows.
 */
public interface DataStateHolder {

    String getDataStateId();

    void setDataStateId(String id);

    default void setStateId(String id) {
        setDataStateId(id);
    }
}
