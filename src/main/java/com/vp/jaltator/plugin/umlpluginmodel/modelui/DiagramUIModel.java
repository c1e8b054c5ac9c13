package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.awt.Image;
import java.util.Iterator;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

/**
 * A diagram as plug-ins see it: its name and type, the model element that owns it, its shapes and
 * connectors (loaded the first time they are asked for) and its picture.
 */
public interface DiagramUIModel {

	String getID();

	String getName();

	String getType();

	ModelElement getParentModelElement();

	UIModelRepository getUIModelRepository();

	Iterator uiModelIterator();

	Iterator uiModelIterator(String type);

	UIModel[] toUIModelArray();

	UIModel[] toUIModelArray(String type);

	int uiModelCount();

	boolean exist(UIModel uiModel);

	void loadUIModel();

	Image renderDiagram();

	void r_setID(String id);

	void r_setType(String type);

	void r_setParentModelElement(ModelElement parent);

	void r_setUIModelRepository(UIModelRepository uiModelRepository);

	void r_addUIModel(UIModel uiModel);
}
