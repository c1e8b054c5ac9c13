package app.diagram.checks;

import app.diagram.model.ViewRegistry;

/**
 * Holds the node checks and the model whose graph is analyzed.
 *
 */
public class GraphContext
{
	/**
	 * Classifies the nodes of the graph.
	 */
	private DiagramNodeChecks state;
	/**
	 * Model whose nodes are analyzed.
	 */
	private ViewRegistry model;

	/**
	 * Constructs the context with new node checks.
	 */
	public GraphContext()
	{
		// A context always starts with its own node checks; the model stays null until setModel is
		// called.
		this.state = new DiagramNodeChecks();
	}

	/**
	 * Gets the node checks.
	 * @return node checks
	 */
	public DiagramNodeChecks getState()
	{
		return this.state;
	}

	/**
	 * Sets the view registry model.
	 * @param model view registry for checking
	 */
	public void setModel(ViewRegistry model)
	{
		this.model = model;
	}

	/**
	 * Gets the view registry model.
	 * @return view registry model for checks
	 */
	public ViewRegistry getModel()
	{
		return this.model;
	}
}
