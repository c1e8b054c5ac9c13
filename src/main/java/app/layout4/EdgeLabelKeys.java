package app.layout4;

/**
 * Contains keys that can be used to obtain data providers from a graph.
 *
 */
public interface EdgeLabelKeys{

    /**
     * A key that can be used to obtain a {@link app.graph.ValueGetter}
     * that contains the original edge label layouts of a graph.
     */
    Object EDGE_LABEL_LAYOUT_KEY = initEdgeLabelLayoutKey();

    /** The same key, as the routers name it. */
    Object edgeLabelLayoutKey = EDGE_LABEL_LAYOUT_KEY;

	/**
	 * Key identity is this string, so any provider stored under an equal string is found.
	 */
	static Object initEdgeLabelLayoutKey()
	{
		return "LabelLayoutKeys.EDGE_LABEL_LAYOUT_KEY";
	}
}
