package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

/**
 * A diagram: its shapes and connectors, loaded by {@link #loadUIModel()} the first time they are
 * asked for, and readable whole or by type. The program's kind loads them from its diagram and
 * draws its picture; this base has none to load and no picture.
 */
public class DiagramUIModelImpl implements DiagramUIModel {
	private String id;
	private String type;
	private ModelElement parentModelElement;
	private UIModelRepository uiModelRepository;
	private final List uiModels = new ArrayList();
	private boolean loaded;
	private boolean preparing;

	public String getID() {
		return id;
	}

	public String getName() {
		return null;
	}

	public String getType() {
		return type;
	}

	public ModelElement getParentModelElement() {
		if (parentModelElement == null && uiModelRepository != null) {
			uiModelRepository.prepareDiagramUIModel(this);
		}
		return parentModelElement;
	}

	public UIModelRepository getUIModelRepository() {
		return uiModelRepository;
	}

	private List load() {
		if (!loaded) {
			loaded = true;
			loadUIModel();
		}
		return uiModels;
	}

	public Iterator uiModelIterator() {
		return new ArrayList(load()).iterator();
	}

	public Iterator uiModelIterator(String type) {
		return ofType(type).iterator();
	}

	public UIModel[] toUIModelArray() {
		List all = load();
		return (UIModel[]) all.toArray(new UIModel[all.size()]);
	}

	public UIModel[] toUIModelArray(String type) {
		List ofType = ofType(type);
		return (UIModel[]) ofType.toArray(new UIModel[ofType.size()]);
	}

	public int uiModelCount() {
		return load().size();
	}

	private List ofType(String type) {
		List ofType = new ArrayList();
		for (Iterator it = load().iterator(); it.hasNext();) {
			UIModel uiModel = (UIModel) it.next();
			if (type != null && type.equals(uiModel.getType())) {
				ofType.add(uiModel);
			}
		}
		return ofType;
	}

	public boolean exist(UIModel uiModel) {
		return load().contains(uiModel);
	}

	public void loadUIModel() {
	}

	public Image renderDiagram() {
		return null;
	}

	protected boolean isPreparing() {
		return preparing;
	}

	protected void r_setIsPreparing(boolean preparing) {
		this.preparing = preparing;
	}

	public void r_setID(String id) {
		this.id = id;
	}

	public void r_setType(String type) {
		this.type = type;
	}

	public void r_setParentModelElement(ModelElement parent) {
		this.parentModelElement = parent;
	}

	public void r_setUIModelRepository(UIModelRepository uiModelRepository) {
		this.uiModelRepository = uiModelRepository;
	}

	/** Adds the shape or connector once, unless the diagram already holds it. */
	public void r_addUIModel(UIModel uiModel) {
		if (uiModel != null && !uiModels.contains(uiModel)) {
			uiModels.add(uiModel);
		}
	}
}
