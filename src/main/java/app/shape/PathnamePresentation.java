package app.shape;

import app.view.DiagramNode;

/**
 * A property shape of a parametric diagram that can show its name as a pathname in dot notation:
 * 0 following the diagram, 1 showing it, 2 not.
 */
public interface PathnamePresentation extends DiagramNode {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}
