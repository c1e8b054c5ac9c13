/*
 * Maps merge node shapes as MergeNode elements with a minimum size of 20 by 40.
 */
package app.diagram.archimatebpmn;

import java.awt.Dimension;

public class MergeNodeMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "MergeNode";
    }

    @Override
    protected Dimension getMinimumSize() {
        return new Dimension(20, 40);
    }

}
