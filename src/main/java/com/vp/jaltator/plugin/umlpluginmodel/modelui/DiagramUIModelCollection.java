package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The diagrams of a repository in the order they were added, readable whole or by diagram type.
 */
public class DiagramUIModelCollection {
	private final List diagrams = new ArrayList();

	public void add(DiagramUIModel diagram) {
		if (diagram != null) {
			diagrams.add(diagram);
		}
	}

	public boolean remove(DiagramUIModel diagram) {
		return diagrams.remove(diagram);
	}

	public int size() {
		return diagrams.size();
	}

	public int size(String type) {
		return ofType(type).size();
	}

	public Iterator iterator() {
		return new ArrayList(diagrams).iterator();
	}

	public Iterator iterator(String type) {
		return ofType(type).iterator();
	}

	public DiagramUIModel getModelAt(int index) {
		return (DiagramUIModel) diagrams.get(index);
	}

	public DiagramUIModel getModelAt(String type, int index) {
		return (DiagramUIModel) ofType(type).get(index);
	}

	public DiagramUIModel[] toArray() {
		return (DiagramUIModel[]) diagrams.toArray(new DiagramUIModel[diagrams.size()]);
	}

	public DiagramUIModel[] toArray(String type) {
		List ofType = ofType(type);
		return (DiagramUIModel[]) ofType.toArray(new DiagramUIModel[ofType.size()]);
	}

	private List ofType(String type) {
		List ofType = new ArrayList();
		for (Iterator it = diagrams.iterator(); it.hasNext();) {
			DiagramUIModel diagram = (DiagramUIModel) it.next();
			if (type != null && type.equals(diagram.getType())) {
				ofType.add(diagram);
			}
		}
		return ofType;
	}
}
