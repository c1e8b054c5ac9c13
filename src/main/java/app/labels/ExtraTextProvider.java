package app.labels;

import app.model.ModelElement3;

/**
 * The text a member row of a class shape shows under its label, by the shape's detail level: at
 * level 0 none; above it, the member's documentation.
 */
public class ExtraTextProvider {

    private ExtraTextProvider() {
    }

    public static String getExtraText(int level, ModelElement3 element) {
        if (level <= 0 || element == null) {
            return null;
        }
        return element.getModelPropertyAsString("documentation");
    }
}
