package app.labels;

import java.util.LinkedHashMap;
import java.util.Map;

import app.format.CodeFormatter;

/**
 * The labels of a domain's one-character codes, in the order they were added.
 */
public class CharLabels implements CodeFormatter {

    private final Map<Character, String> labels = new LinkedHashMap<Character, String>();

    public void add(char code, String label) {
        labels.put(code, label);
    }

    /** The label of the code, or the code itself where the domain has no label for it. */
    public String labelFor(char code) {
        String label = labels.get(code);
        return label != null ? label : String.valueOf(code);
    }

    public String format(char code) {
        return labelFor(code);
    }
}
