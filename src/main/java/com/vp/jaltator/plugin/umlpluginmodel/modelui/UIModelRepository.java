package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.util.Iterator;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

/**
 * Holds a project's diagrams in a {@link DiagramUIModelCollection} and finds the model elements
 * their shapes show in the project's model repository. A project's repository loads its diagrams
 * lazily and links shapes and connectors up in {@link #prepareUIModel(UIModel)}.
 */
public class UIModelRepository {
	private DiagramUIModelCollection modelCollection = new DiagramUIModelCollection();
	private ModelRepository modelRepository;

	public void r_setModelCollection(DiagramUIModelCollection modelCollection) {
		this.modelCollection = modelCollection;
	}

	public ModelRepository getModelRepository() {
		return modelRepository;
	}

	public void r_setModelRepository(ModelRepository modelRepository) {
		this.modelRepository = modelRepository;
	}

	public int diagramUIModelCount() {
		return modelCollection.size();
	}

	public Iterator diagramUIModelIterator() {
		return modelCollection.iterator();
	}

	public DiagramUIModel[] toDiagramUIModelArray() {
		return modelCollection.toArray();
	}

	/** The diagram of that id, or null. */
	public DiagramUIModel findDiagramUIModelByID(String id) {
		for (Iterator it = diagramUIModelIterator(); id != null && it.hasNext();) {
			DiagramUIModel diagram = (DiagramUIModel) it.next();
			if (id.equals(diagram.getID())) {
				return diagram;
			}
		}
		return null;
	}

	public void r_addDiagramUIModel(DiagramUIModel diagramUIModel) {
		modelCollection.add(diagramUIModel);
	}

	public boolean r_removeDiagramUIModel(DiagramUIModel diagramUIModel) {
		return modelCollection.remove(diagramUIModel);
	}

	/** The model element a shape or connector shows; this plain repository knows none. */
	public ModelElement loadModelElement(UIModel uiModel) {
		return null;
	}

	/** Links a shape's children or a connector's ends; this plain repository has none. */
	public void prepareUIModel(UIModel uiModel) {
		uiModel.setIsPrepared(true);
	}

	/** Finds the model element that owns the diagram; this plain repository has none. */
	public void prepareDiagramUIModel(DiagramUIModel diagramUIModel) {
	}
}
