package app2.textlinks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.ElementSource;
import app.links.LinkMatch;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The glossary's term labels as the names LinkParser looks for in a text; a term found becomes a
 * plain link over its place in the text.
 */
public class GlossaryTermMatcher implements ElementSource {

    private final String[] labels;

    public GlossaryTermMatcher(String[] labels) {
        this.labels = labels;
    }

    /** The names of the repository's glossary terms (its elements of model type Glossary). */
    public static String[] getLabels(ModelRepository2 repository) {
        List<String> labels = new ArrayList<String>();
        Iterator terms = repository == null ? null : repository.getElementsOfType("Glossary");
        while (terms != null && terms.hasNext()) {
            String name = ((ModelElement3) terms.next()).getName();
            if (name != null && name.length() > 0) {
                labels.add(name);
            }
        }
        return labels.toArray(new String[labels.size()]);
    }

    public String[] getKeys() {
        return labels;
    }

    public LinkMatch createEntry(int start, int end, String value) {
        return new LinkMatch(start, end);
    }

    public String resolveLabel(String key) {
        return null;
    }
}
