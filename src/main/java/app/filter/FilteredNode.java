package app.filter;

import javax.swing.Icon;

import app.matching.Match;
import app.tree.TreeItem;

/**
 * A row of a filtered list or tree: its text, icon and the object it stands for, with the part of
 * the text that the filter matched (null where it matched none) and how well the text matched
 * (ElementFilter's NO_MATCH, PARTIAL_MATCH or FULL_MATCH).
 */
public class FilteredNode extends TreeItem {

    private Match match;
    private int matchState = ElementFilter.NO_MATCH;

    public FilteredNode(String text, Icon icon, Object value) {
        super(text, icon, value);
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public int getMatchState() {
        return matchState;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }
}
