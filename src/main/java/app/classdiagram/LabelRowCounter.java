package app.classdiagram;

import app.diagram.Diagram2;
import app.labels.ExtraTextProvider;
import app.model.ModelElement3;

/**
 * Calculates the number of rows required to display the given text.
 */
public abstract class LabelRowCounter {

    /**
     * Provides the string to measure.
     *
     * @return text
     */
    protected abstract String getLabel();

    /**
     * Calculates the number of rows required to display the given text.
     *
     * @param m diagram model
     * @param me element to format
     * @param b whether to count the label even without formatted text
     * @return row count
     */
    public int countLines(Diagram2 m, ModelElement3 me, boolean b) {
        int gridSize = DiagramController.getGridSize(m);
        String special = ExtraTextProvider.getExtraText(gridSize, me);
        // Without formatted text and with b false the label always takes a single row.
        if (b == false && (special == null || special.length() == 0))
            return 1;

        String label = getLabel();
        int rows = 1;

        // Only on Mac are the label's own newlines counted; elsewhere the label counts as one row.
        if (CompartmentPane.isMac()) {
            rows = countNewlines(label);
        }
        if (special != null && special.length() > 0) {
            // Each newline in the formatted text adds a row; for example "a\nb" adds 2 rows.
            rows += countNewlines(special);
        }
        return rows;
    }

    /**
     * Counts the lines of the given string, separated by "\n".
     */
    private static int countNewlines(String str) {
        // A null string counts as one line, and each "\n" adds one.
        int lines = 1;
        if (str != null) {
            int n = str.indexOf('\n', 0);
            while (n >= 0) {
                ++lines;
                n = str.indexOf('\n', n + 1);
            }
        }
        return lines;
    }

}
