package app.model;

/**
 * The placeholder item of an empty changes list.
 */
public class Empty {
}
