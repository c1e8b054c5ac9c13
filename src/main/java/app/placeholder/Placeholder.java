package app.placeholder;

/**
 * An empty placeholder class.
 */
public class Placeholder {

}
