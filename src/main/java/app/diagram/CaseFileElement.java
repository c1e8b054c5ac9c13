package app.diagram;

/**
 * A case file item of a CMMN diagram as its menu sees it: whether it holds file items it does not
 * show yet, which Show All File Items then shows.
 */
public interface CaseFileElement extends DiagramElement {

    boolean isShowAll();
}
