package app.highlight;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.diagram.Diagram2;
import app.model.CandidateItemElement;
import app.model.ModelElement3;
import app.view.DiagramNode;
import app.welbeno.ElementText;

/**
 * Finds where the candidate items of a textual analysis diagram are named in a text: each item
 * of the diagram's shapes, by its name.
 */
public class HighlightFinder {

    private final List<CandidateItemElement> items = new ArrayList<CandidateItemElement>();

    public HighlightFinder(Diagram2 diagram) {
        DiagramNode[] nodes = diagram == null ? null : diagram.getNodes();
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            ModelElement3 element = ElementText.toElement(nodes[i]);
            if (element instanceof CandidateItemElement && !items.contains(element)) {
                items.add((CandidateItemElement) element);
            }
        }
    }

    /** Whether the item is one of the diagram's candidate items with a name to find. */
    public boolean matches(CandidateItemElement item) {
        return items.contains(item) && item.getName() != null && item.getName().length() > 0;
    }

    /**
     * Each place in the text where an item's name stands, in text order; where names overlap the
     * one found first (the longer at the same start) is kept. With ignoreCase, case does not count.
     */
    public HighlightSpan[] findHighlights(String text, boolean ignoreCase) {
        List<HighlightSpan> spans = new ArrayList<HighlightSpan>();
        if (text == null) {
            return new HighlightSpan[0];
        }
        String searched = ignoreCase ? text.toLowerCase() : text;
        for (CandidateItemElement item : items) {
            if (!matches(item)) {
                continue;
            }
            String name = ignoreCase ? item.getName().toLowerCase() : item.getName();
            for (int at = searched.indexOf(name); at >= 0; at = searched.indexOf(name, at + name.length())) {
                spans.add(new HighlightSpan(item, new Color(item.getColor()), at, at + name.length()));
            }
        }
        Collections.sort(spans, new Comparator<HighlightSpan>() {
            public int compare(HighlightSpan a, HighlightSpan b) {
                return a.start != b.start ? a.start - b.start : b.end - a.end;
            }
        });
        List<HighlightSpan> kept = new ArrayList<HighlightSpan>();
        int end = 0;
        for (HighlightSpan span : spans) {
            if (span.start >= end) {
                kept.add(span);
                end = span.end;
            }
        }
        return kept.toArray(new HighlightSpan[kept.size()]);
    }
}
