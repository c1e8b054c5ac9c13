package app.search;

import java.util.regex.Pattern;

import app.model.ModelElement3;
import app.dialog5.AppUtil;

/**
 * A NameFilter provides element name based filtering. Elements whose
 * nickname matches the pattern are rejected.
 */
public class NameFilter {

    /**
     * The pattern is compiled once here, so later calls to accepts reuse it.
     */
    public NameFilter(String pattern) {
        this.pattern = AppUtil.getInstance().compileWildcard(pattern);
    }

    public boolean accepts(ModelElement3 element) {
        // A null element, or one without a nickname, is accepted rather than treated as a match.
        if (element == null || element.getNickname() == null) {
            return true;
        }
        // find() rejects a nickname containing the pattern anywhere, not only a full match.
        return !pattern.matcher(element.getNickname()).find();
    }

    private final Pattern pattern;
}
