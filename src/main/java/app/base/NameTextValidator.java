package app.base;

/**
 * The check a member's inline-edited text passes before its declaration is parsed and applied:
 * it holds some text other than white space.
 */
public class NameTextValidator {

    public boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }
}
