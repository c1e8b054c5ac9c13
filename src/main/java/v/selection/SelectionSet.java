/*
 * Gathers selected elements, edges and labels in three separate lists. Each add skips an entry
 * that is already present by equals, so the lists keep first-insertion order without duplicates.
 * Each getter returns a freshly built array.
 */
package v.selection;

import java.util.ArrayList;

import app.model.ModelElement3;

public class SelectionSet
{

	public SelectionSet()
	{

	}

	private ArrayList selectedElements = new ArrayList();

	public void addElement(ModelElement3 element)
	{
		// contains is a linear scan, so adding n entries costs on the order of n squared
		// comparisons.
		if (!selectedElements.contains(element))
		{
			selectedElements.add(element);
		}
	}

	public boolean containsElement(ModelElement3 element)
	{
		return selectedElements.contains(element);
	}

	public ModelElement3[] getElements()
	{
		// Changes to the returned array do not affect the set.
		ModelElement3[] elements = new ModelElement3[selectedElements.size()];
		selectedElements.toArray(elements);
		return elements;
	}

	private ArrayList selectedEdges = new ArrayList();

	public void addEdge(ModelElement3 element)
	{
		if (!selectedEdges.contains(element))
		{
			selectedEdges.add(element);
		}
	}

	public boolean containsEdge(ModelElement3 element)
	{
		return selectedEdges.contains(element);
	}

	public ModelElement3[] getEdges()
	{
		ModelElement3[] edges = new ModelElement3[selectedEdges.size()];
		selectedEdges.toArray(edges);
		return edges;
	}

	private ArrayList selectedLabels = new ArrayList();

	public void addLabel(ModelElement3 element)
	{
		if (!selectedLabels.contains(element))
		{
			selectedLabels.add(element);
		}
	}

	public boolean containsLabel(ModelElement3 element)
	{
		return selectedLabels.contains(element);
	}

	public ModelElement3[] getLabels()
	{
		ModelElement3[] labels = new ModelElement3[selectedLabels.size()];
		selectedLabels.toArray(labels);
		return labels;
	}

}
