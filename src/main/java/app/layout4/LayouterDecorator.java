package app.layout4;

/**
 * This abstract class implements a common infrastructure for
 * implementations of chainable layouter interface.
 *
 */
public abstract class LayouterDecorator implements ChainableLayouter
{
	private Layouter layouter;

	public LayouterDecorator()
	{
		this(null);
	}

	public LayouterDecorator(Layouter layouter)
	{
		this.layouter = layouter;
	}

	public void setLayouter(Layouter layouter)
	{
		this.layouter = layouter;
	}

	public Layouter getLayouter()
	{
		return layouter;
	}

	/** The layouter given to this decorator itself, whatever a subclass's getLayouter answers. */
	protected Layouter getCoreLayouter()
	{
		return layouter;
	}

	/** The layouter whose run this one constrains: its layouter. */
	protected Layouter getConstraints()
	{
		return getLayouter();
	}

	/** The layouter this one decorates: its layouter. */
	protected Layouter getDecorated()
	{
		return getLayouter();
	}

	/**
	 * With no wrapped layouter this does nothing.
	 */
	protected void applyDecorated(GraphAdapter graph)
	{
		if (layouter != null)
			layouter.applyLayout(graph);
	}

	protected boolean canDecorate(GraphAdapter graph)
	{
		// Without a wrapped layouter decoration is allowed, unlike ChainedLayouter.
		return layouter != null ? layouter.canLayout(graph) : true;
	}
}
