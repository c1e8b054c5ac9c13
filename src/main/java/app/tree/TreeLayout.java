package app.tree;

import layout.tree.RadialTreeLayouter;

/**
 * The tree layout that ForceLayout runs on each component: the project's radial tree layouter,
 * whose angle is the wedge the root's subtrees share.
 */
public class TreeLayout extends RadialTreeLayouter {

    public void setAngle(int angle) {
        setRootAngle(angle);
    }
}
