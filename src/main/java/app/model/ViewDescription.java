package app.model;

/**
 * The scope of a viewpoint as its detail pane shows it: the layers its palette shape types belong
 * to, one line each (LayerNames.describe).
 */
public class ViewDescription {

    private final String text;

    public ViewDescription(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getScope() {
        return text;
    }

    public String getTitle() {
        return text;
    }
}
