/*
 * Strategy that repositions a set of layout elements, chosen by DistributorFactory from a
 * character code.
 */
package app.layout.distribute;

import app.diagram.model3.Container2;

public interface Distributor {

    void distribute(Container2[] elements);
}
