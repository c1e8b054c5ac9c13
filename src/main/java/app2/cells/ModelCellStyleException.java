package app2.cells;

/**
 * A cell format that can't be set as asked.
 */
public class ModelCellStyleException extends Exception {

    private static final long serialVersionUID = 1L;

    public ModelCellStyleException(String message) {
        super(message);
    }
}
