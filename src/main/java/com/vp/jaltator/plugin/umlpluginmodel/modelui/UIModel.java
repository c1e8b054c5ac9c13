package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.awt.Color;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

/**
 * A shape or connector of a diagram as plug-ins see it: its id, model type and shape type, bounds
 * and colours, the diagram it is on and the model element it shows.
 */
public interface UIModel {

	String getID();

	String getType();

	int getShapeType();

	int getX();

	int getY();

	int getWidth();

	int getHeight();

	Color getForegroundColor();

	Color getBackgroundColor();

	/** The model element shown, loaded through the repository. */
	ModelElement getModelElement();

	DiagramUIModel getDiagramUIModel();

	UIModelRepository getUIModelRepository();

	boolean isPrepared();

	void setIsPrepared(boolean prepared);

	void r_setID(String id);

	void r_setType(String type);

	void r_setShapeType(int shapeType);

	void r_setDiagramUIModel(DiagramUIModel diagramUIModel);

	void r_setUIModelRepository(UIModelRepository uiModelRepository);
}
