package app.parser.states;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Settings and list helpers shared by the state machine model's printers.
 */
public final class ModelPrinter {
    /** The output mode; in mode 3 parameters are passed by value unless set otherwise. */
    public static int mode = 0;

    private ModelPrinter() {
    }

    /**
     * Merges two lists ordered by the comparator into one ordered list; an item of the first list
     * that the comparator finds equal to one of the second stands once, as the second's.
     */
    public static List merge(List first, List second, Comparator comparator) {
        List result = new ArrayList(first.size() + second.size());
        int i = 0, j = 0;
        while (i < first.size() && j < second.size()) {
            int order = comparator.compare(first.get(i), second.get(j));
            if (order < 0) {
                result.add(first.get(i++));
            } else {
                if (order == 0) {
                    i++;
                }
                result.add(second.get(j++));
            }
        }
        result.addAll(first.subList(i, first.size()));
        result.addAll(second.subList(j, second.size()));
        return result;
    }

    /**
     * Prints each diagnostic (Diagnostic) as "file:line: error - text", a warning as "warning".
     */
    public static void printErrors(String fileName, PrintStream out, List errors) {
        for (Object error : errors) {
            Diagnostic diagnostic = (Diagnostic) error;
            out.println(fileName + ":" + diagnostic.getLineNumber() + ": "
                    + (diagnostic.getLevel() == Diagnostic.LEVEL_ERROR ? "error" : "warning") + " - "
                    + diagnostic.getText());
        }
        out.flush();
    }
}
