/*
 * Orders containers deepest first by calling DiagramLayoutTool.depthOf on each; groupByParent uses
 * it to sort parent containers, with a null argument counting as depth 0.
 */
package app.editor.tools.create;

import java.util.Comparator;

import app.diagram.model3.Container2;

/**
 * Compares elements in decreasing order of containment depth.
 */
class DepthComparator implements Comparator {
	final DiagramLayoutTool owner;

    DepthComparator(DiagramLayoutTool tool)
	{
		owner = tool;
	}
	public int compare(Object element1, Object element2) {
		int extent1 = DiagramLayoutTool.depthOf(owner, (Container2)element1);
		int extent2 = DiagramLayoutTool.depthOf(owner, (Container2)element2);

		return (extent2 - extent1);
	}
}
