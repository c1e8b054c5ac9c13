package app.layout.planar;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import v.cache2.PageCache;
import v.cache2.PageQueue;

/**
 * Plus court chemin entre deux noeuds par l'algorithme de Dijkstra.
*/
public class DijkstraRouter
{
    // propriété
    private Graph graph;
    private PageQueue frontier;
    private MapAccessor priorityMap;

    private boolean initialized = false;

    private MapAccessor distances;
    private MapAccessor predecessors;

    public void init(Graph un_graph)
    {
	    if (initialized)
	        throw new RuntimeException("IntDSP.init(): already initialized !");

        graph = un_graph;

        priorityMap = graph.createMapAccessor();
        frontier = new PageCache(graph, priorityMap);

        distances = graph.createMapAccessor();
        predecessors = graph.createMapAccessor();

        initialized = true;
    }

    public void dispose()
    {
	    if (!initialized)
            throw new RuntimeException("IntDSP.dispose(): not initialized !");

        frontier.flush();
        graph.releaseAccessor(priorityMap);
        graph.releaseAccessor(distances);
        graph.releaseAccessor(predecessors);

        initialized = false;
    }

    public EdgeList findShortestPath(Node2 un_src, Node2 un_target,
                                     ValueGetter pondGetter)
    {
        if (!initialized)
            throw new RuntimeException("IntDSP.start(): not initialized !");

        // Clears per-run state left in the graph.
        graph.resetState();

        //---- initialiser les distances initiales à l'infini ---- //
        ElementCursor iterator = graph.nodeCursor();

        while (iterator.hasCurrent())
        {
            app.graph.Node2 unNoeud = iterator.getElement();

            // Integer.MAX_VALUE marks a node that has not yet been reached.
            distances.setInt(unNoeud, Integer.MAX_VALUE);

            iterator.advance();
        }

        distances.setInt(un_src, 0);

        //---- creation de la "frontier" ---- //
        frontier.clear();
        frontier.addPage(un_src, 0);

        //---- boucle d'analyse des noeuds et accumulation de distances ---- //
        while (!frontier.isEmpty())
        {
            app.graph.Node2 unNoeud = frontier.pollPage();
            int unePond = distances.getInt(unNoeud);

            // Unerreachable node, fin
            if (unePond == Integer.MAX_VALUE)
                return null;

            // plus court chemin trouvé
            if (unNoeud == un_target)
                break;

            //---- analyse des voisins du noeud ---- //
            app.graph.Edge uneAro = unNoeud.firstEdge();

            // parcours des voisins
            while (uneAro != null)
            {
                app.graph.Node2 unVoisin = uneAro.opposite(unNoeud);

                // Weights must keep every sum below Integer.MAX_VALUE. A sum that wraps goes
                // negative and would compare as shorter.
                int uneLeng = unePond +
                               pondGetter.getInt(uneAro);

				if (uneLeng < distances.getInt(unVoisin))
                {
                    // enregistrer le chemin si plus court
                    if (frontier.contains(unVoisin))
                        frontier.updatePage(unVoisin, uneLeng);
                    else
                        frontier.addPage(unVoisin, uneLeng);

                    // enregistrer cette longueur et edge arrivée
                    distances.setInt(unVoisin, uneLeng);

                    // pour reconstruire le chemin
                    predecessors.put(unVoisin, uneAro);
                }

                // avance dans la liste des edges
                uneAro = uneAro.nextEdge();
            }
        } // end while

		//---- construction du résultat et vérification de terminaison ---- //
        if (distances.getInt(un_target) == Integer.MAX_VALUE)
            return null;

        EdgeList pathEdges = new EdgeList();

        if (un_src == un_target)
            return pathEdges;

        Node2 currentNode = un_target;
        Edge currentEdge = (Edge)predecessors.get(currentNode);

        // ajoute la dernière edge
        pathEdges.add(currentEdge);

        // remonte jusqu'à la source
        while (currentEdge.opposite(currentNode) != un_src)
        {
            currentNode = currentEdge.opposite(currentNode);
            currentEdge = (Edge)predecessors.get(currentNode);

            // ajout au début cette fois
            pathEdges.addFirst(currentEdge);
        }

        return pathEdges;
    } // end of method
} // end of class
