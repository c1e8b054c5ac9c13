package app.tree9;

import app.graph.ElementCursor;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.search.GraphChecks;

/**
 * Builds the spanning tree breadth-first, starting from the root vertex given by GraphChecks.
 */
public class TreeBuilder
{
    /**
    * Construit l'arbre couvrant du graphe à partir du noeud racine
     * donné par GraphChecks.
    */
    public static SpanningTree buildTree(GraphAdapter un_graph)
    {
	    GraphChecks unSidecar = new GraphChecks(un_graph);

        SpanningTree unArbre = new SpanningTree(un_graph);

        // allAretes and allNoeuds are parallel queues. The n-th vertex in one pairs with the n-th
        // tree node in the other, so both are pushed and removed together.
        LinkedCollection allAretes = new LinkedCollection();
        LinkedCollection allNoeuds = new LinkedCollection();

        // crée la racine de l'arbre
        unArbre.setRoot((VertexNode) null);

        allNoeuds.push(unArbre.getRoot());
        allAretes.push(unSidecar.getRootNode());

        // construit l'arbre
        while (!allAretes.isEmpty())
        {
            Node2 uneAro = (Node2)allAretes.removeFirstValue();
            VertexNode unNoeud = (VertexNode)allNoeuds.removeFirstValue();

            ElementCursor unLinkIte = unSidecar.neighbors(uneAro).cursor();

            // traverse les voisins
            while (unLinkIte.hasCurrent())
            {
                // voisin suivant
                Node2 uneSuivante = unLinkIte.getElement();

                // ajoute un noeud à l'arbre avec le voisin comme référence
                VertexNode unNewNode =
                    unArbre.addNodeWithEdges(unNoeud, null, uneSuivante);

                // ajoute le node aux enfants du père
                unNoeud.addChild(unNewNode);

                // si le voisin est nouveau, l'ajoute à la liste principale
                if (unSidecar.isNewNode(uneSuivante))
                {
                    allNoeuds.push(unNewNode);
                    allAretes.push(uneSuivante);
                }

                unLinkIte.advance();
            } // end while
        } // end while

        return unArbre;
    }
}
