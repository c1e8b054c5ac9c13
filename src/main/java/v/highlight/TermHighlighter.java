package v.highlight;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The glossary terms a pane highlights during one paint pass.
 */
public class TermHighlighter {

    private final Set<String> terms;

    public TermHighlighter(String[] terms) {
        this.terms = new HashSet<String>(Arrays.asList(terms));
    }

    public boolean isTerm(String word) {
        return terms.contains(word);
    }

    public String[] getTerms() {
        return terms.toArray(new String[terms.size()]);
    }
}
