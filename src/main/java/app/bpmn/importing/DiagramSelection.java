/*
 * Bundles a project, its selected root diagrams and per-diagram bounds for export. The constructor
 * drops any selected diagram that is reachable from the selection through subprocess label shapes
 * or pool figures, so that nested diagrams are not exported a second time as top-level roots.
 */
package app.bpmn.importing;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.bpmn.export2.ChoreographyPoolExporter;
import app.bpmn.export2.SubProcessConverter;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.project.Project2;
import app.shapes.LabelShape;
import app.shapes.PoolFigure;

public class DiagramSelection {
    
    public final Project2 diagram;
    public final BusinessProcessDiagramUI[] roots;
    public final Map<Diagram2,Rectangle> bounds;

    /**
     * Filtering runs only with two or more roots. For roots [A, B] where A has a LabelShape
     * resolving to B, subs is {B} and roots becomes [A]. The bounds map is stored unfiltered.
     */
    public DiagramSelection( Project2 diagram, BusinessProcessDiagramUI[] roots, Map<Diagram2,Rectangle> bounds ) {
        // remove child pool/subProcess entities
        if ( roots.length > 1 ) {
            // lets get child diagrams
            Collection<Diagram2> subs = collectNested(roots);
            // With nothing nested, the caller's array is kept as is.
            if ( subs.size() > 0 ) {
                // lets remove the nested diagrams from top-level selection
                Collection<Diagram2> displayed = new ArrayList<Diagram2>();
                BusinessProcessDiagramUI[] diagramArr = roots;
                for (int i = 0, size = diagramArr.length; i < size; i++) {
                    BusinessProcessDiagramUI d = diagramArr[i];
                    if ( !subs.contains(d) ) {
                        displayed.add(d);
                    }
                }
                roots = displayed.toArray(new BusinessProcessDiagramUI[displayed.size()]);
            }
        }

        this.diagram = diagram;
        this.roots = roots;
        this.bounds = bounds;
    }

    /**
     * One root means the constructor skips filtering, and the bounds map holds just this entity.
     */
    public static DiagramSelection singleElement( BusinessProcessDiagramUI entity, Rectangle bounds ) {
        Map<Diagram2,Rectangle> boundsMap = new HashMap<Diagram2,Rectangle>();
        boundsMap.put( entity, bounds );
        return new DiagramSelection( entity.getProject(), new BusinessProcessDiagramUI[] { entity }, boundsMap );
    }

    /**
     * Returns the diagrams reachable through nested shapes from the given diagrams
     */
    private static Collection<Diagram2> collectNested(Diagram2 [] rootDiagrams) {
        // The visited set is shared by all roots, so each diagram's nodes are scanned at most
        // once, even when several roots lead to it.
        HashSet<Diagram2> nested = new HashSet<Diagram2>();
        HashSet<Diagram2> visited = new HashSet<Diagram2>();
        for (int i = 0; i < rootDiagrams.length; i++) {
            collectReachable(rootDiagrams[i], nested, visited);
        }
        return nested;
    }

    private static void collectReachable(Diagram2 root, Collection<Diagram2> result,
                                         Collection<Diagram2> visited) {
        // The visited check stops cycles. Because a diagram joins the result before recursion, two
        // roots that reach each other are both dropped.
        if (visited.contains(root))
            return;
        visited.add(root);
        DiagramNode [] nodes = root.getNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                DiagramNode node = nodes[i];
                if (node instanceof LabelShape) {
                    // A LabelShape or PoolFigure contributes only when the finder returns a
                    // diagram; if not, the node is skipped.
                    BusinessProcessDiagramUI subprocess = SubProcessConverter.findProcess(node);
                    if (subprocess != null) {
                        result.add(subprocess);
                        collectReachable(subprocess, result, visited);
                    }
                } else if (node instanceof PoolFigure) {
                    BusinessProcessDiagramUI pool = ChoreographyPoolExporter.findPool(node);
                    if (pool != null) {
                        result.add(pool);
                        collectReachable(pool, result, visited);
                    }
                }
            }
        }
    }

}
