package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.awt.Color;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

/**
 * Base of the shapes and connectors: what the repository sets on them. The program's kinds read
 * bounds and colours from the diagram element they wrap.
 */
public abstract class UIModelImpl implements UIModel {
	private String id;
	private String type;
	private int shapeType;
	private DiagramUIModel diagramUIModel;
	private UIModelRepository uiModelRepository;
	private boolean prepared;

	public String getID() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getShapeType() {
		return shapeType;
	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public Color getForegroundColor() {
		return null;
	}

	public Color getBackgroundColor() {
		return null;
	}

	public ModelElement getModelElement() {
		return uiModelRepository == null ? null : uiModelRepository.loadModelElement(this);
	}

	public DiagramUIModel getDiagramUIModel() {
		return diagramUIModel;
	}

	public UIModelRepository getUIModelRepository() {
		return uiModelRepository;
	}

	/** Asks the repository to link the model's children or ends, once. */
	protected void prepare() {
		if (!prepared && uiModelRepository != null) {
			prepared = true;
			uiModelRepository.prepareUIModel(this);
		}
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void setIsPrepared(boolean prepared) {
		this.prepared = prepared;
	}

	public void r_setID(String id) {
		this.id = id;
	}

	public void r_setType(String type) {
		this.type = type;
	}

	public void r_setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}

	public void r_setDiagramUIModel(DiagramUIModel diagramUIModel) {
		this.diagramUIModel = diagramUIModel;
	}

	public void r_setUIModelRepository(UIModelRepository uiModelRepository) {
		this.uiModelRepository = uiModelRepository;
	}
}
