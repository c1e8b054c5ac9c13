package app.diagram;

/**
 * An analysis (class) diagram as its option pages see it: its display options as bit flags.
 */
public interface AnalysisDiagramUI extends Diagram2 {

    int getFlags();

    void setFlags(int flags);
}
