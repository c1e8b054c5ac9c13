package app.layout4;

public interface Layouter
{
	/**
	 * Keys are plain strings; providers are looked up by equal string value.
	 */
	Object NODE_ID_DPKEY = initNodeIdDpKey();
	Object EDGE_ID_DPKEY = initEdgeIdDpKey();
	Object SELECTED_NODES = initSelectedNodes();
	Object SELECTED_EDGES = initSelectedEdges();

	static Object initNodeIdDpKey()
	{
		return "y.layout.Layouter.NODE_ID_DPKEY";
	}

	static Object initEdgeIdDpKey()
	{
		return "y.layout.Layouter.EDGE_ID_DPKEY";
	}

	static Object initSelectedNodes()
	{
		return "y.layout.Layouter.SELECTED_NODES";
	}

	static Object initSelectedEdges()
	{
		return "y.layout.Layouter.SELECTED_EDGES";
	}

	/*
	 * The layouters implement and call the check and the layout under several names: canLayout,
	 * accept, isApplicable, canRun and tryLayout are one check, applyLayout, run and doLayout one
	 * layout. Each name hands on to the next, so the one a layouter overrides is the one used.
	 */

	/**
	 * Callers should check this before applyLayout.
	 */
	default boolean canLayout(GraphAdapter graph)
	{
		return accept(graph);
	}

	default boolean accept(GraphAdapter graph)
	{
		return isApplicable(graph);
	}

	default boolean isApplicable(GraphAdapter graph)
	{
		return canRun(graph);
	}

	default boolean canRun(GraphAdapter graph)
	{
		return tryLayout(graph);
	}

	default boolean tryLayout(GraphAdapter graph)
	{
		return canLayout(graph);
	}

	default void applyLayout(GraphAdapter graph)
	{
		run(graph);
	}

	default void run(GraphAdapter graph)
	{
		doLayout(graph);
	}

	default void doLayout(GraphAdapter graph)
	{
		applyLayout(graph);
	}
}
