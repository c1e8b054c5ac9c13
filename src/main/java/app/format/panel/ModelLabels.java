package app.format.panel;

public interface ModelLabels {

    /**
     * Text shown for a missing model element.
     */
    String NO_MODEL_ELEMENT = "No Model Element";

    /**
     * Name separator.
     */
    String NAME_SEPARATOR = " : ";
}
