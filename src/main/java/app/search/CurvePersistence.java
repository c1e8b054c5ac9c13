package app.search;

/**
 * A row that the requirements list hands out for a report: a text and the names of the listed
 * requirements, joined by commas.
 */
public class CurvePersistence {

    private final String text;
    private final String names;

    public CurvePersistence(String text, String names) {
        this.text = text;
        this.names = names;
    }

    public String getText() {
        return text;
    }

    public String getNames() {
        return names;
    }
}
