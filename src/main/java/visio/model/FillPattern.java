package visio.model;

/**
 * The fill pattern of a text fill style; nothing reads or sets one yet beyond FillStyle's
 * accessors.
 */
public class FillPattern extends ModelElement2 {

    public FillPattern() {
    }
}
