package app.model;

/**
 * The exceptions an operation raises, which an inherited operation's copy clears.
 */
public interface ExceptionSpec extends ModelElement3 {
}
