package app.teamwork;

import app.util.PathUtil;

/**
 * One history line of the form "<kind> <action> <path>". A move ('M') line has the form "<kind> M
 * <from> <to>".
 */
public class HistoryEntry {

    public static final char ADDED = 'A';
    public static final char UPDATED = 'U';
    public static final char DELETED = 'D';
    public static final char MODIFIED = 'M';

    private char kind;
    private char action;
    private String path;
    String rawPath;
    private String line;

    public HistoryEntry(String line) {
        parseLine(line);
    }

    /**
     * Can be called again to rewrite an entry in place. A null line throws. rawPath keeps its
     * previous value when the action is unrecognised.
     */
    public void parseLine(String line)  {
        this.line = line;
        // Six characters is the minimum needed to parse: kind, space, action, space and at least
        // two more characters. Shorter lines have no kind, action or path.
        if (this.line.length() > 5) {
            kind = this.line.charAt(0);
            action = this.line.charAt(2);
            String lineAfter2Index = null;
            switch (action) {
                case ADDED:
                case UPDATED:
                case DELETED:
                    // path follows the kind and action characters
                    lineAfter2Index = this.line.substring(4);
                    break;
                case MODIFIED:
                    // the last token is the target path
                    lineAfter2Index = this.line.substring(this.line.lastIndexOf(" ") + 1);
                    break;
            }
            if (lineAfter2Index != null) {
                rawPath = lineAfter2Index;
                path = PathUtil.extractPath(lineAfter2Index);
            } else {
                path = null;
            }
        } else {
            this.kind = (char) 0;
            this.action = (char) 0;
            path = null;
        }
    }

    public void parse(String line) {
        parseLine(line);
    }

    /**
     * @return Returns the line.
     */
    public String getLine() {
        return line;
    }

    /**
     * @return Returns the kind.
     */
    public char getKind() {
        return kind;
    }

    /**
     * @return Returns the action.
     */
    public char getAction() {
        return action;
    }

    /**
     * @return Returns the path.
     */
    public String getPath() {
        return path;
    }

    public String getRawPath() {
        return rawPath;
    }

    public String getPathName() {
        return getPath();
    }

    public char getType() {
        return getKind();
    }

    public char getElementType() {
        return getKind();
    }

    public char getMode() {
        return getAction();
    }

    /**
     * The id of the model the line names, the last segment of its address, under which a
     * modifications archive keeps the model (model/&lt;id&gt;); null where the line has no path.
     */
    public String getKey() {
        return PathUtil.toId(path);
    }

    public String getId() {
        return getKey();
    }

    /**
     * The kind of element the line names: 'a' a model element, 'b' a diagram, 'c' a view. With
     * views set, a diagram line whose address goes below the diagram (more than one segment) names
     * a view.
     */
    public char resolveType(boolean views) {
        if (views && kind == 'b' && path != null && !path.equals(PathUtil.toId(path))) {
            return 'c';
        }
        return kind;
    }

    public char getEffectiveStatus(boolean views) {
        return resolveType(views);
    }
}
