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

	/**
	 * Callers should check this before applyLayout.
	 */
	boolean canLayout(GraphAdapter graph);

	void applyLayout(GraphAdapter graph);
}
