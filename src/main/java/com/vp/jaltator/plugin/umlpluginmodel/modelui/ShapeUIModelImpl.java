package com.vp.jaltator.plugin.umlpluginmodel.modelui;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape: the shapes inside it, the connectors leaving and reaching it and its sub-diagrams, all
 * linked by the repository the first time they are asked for.
 */
public class ShapeUIModelImpl extends UIModelImpl {
	private final List uiModels = new ArrayList();
	private final List fromConnectors = new ArrayList();
	private final List toConnectors = new ArrayList();
	private final List subDiagrams = new ArrayList();

	public UIModel[] getChildUIModels() {
		prepare();
		return (UIModel[]) uiModels.toArray(new UIModel[uiModels.size()]);
	}

	public ConnectorUIModel[] getFromConnectorUIModels() {
		prepare();
		return (ConnectorUIModel[]) fromConnectors.toArray(new ConnectorUIModel[fromConnectors.size()]);
	}

	public ConnectorUIModel[] getToConnectorUIModels() {
		prepare();
		return (ConnectorUIModel[]) toConnectors.toArray(new ConnectorUIModel[toConnectors.size()]);
	}

	public DiagramUIModel[] getSubDiagrams() {
		prepare();
		return (DiagramUIModel[]) subDiagrams.toArray(new DiagramUIModel[subDiagrams.size()]);
	}

	private static void addOnce(List list, Object item) {
		if (item != null && !list.contains(item)) {
			list.add(item);
		}
	}

	public void r_addUIModel(UIModel uiModel) {
		addOnce(uiModels, uiModel);
	}

	public void r_addFromConnectorUIModel(ConnectorUIModel connector) {
		addOnce(fromConnectors, connector);
	}

	public void r_addToConnectorUIModel(ConnectorUIModel connector) {
		addOnce(toConnectors, connector);
	}

	public void r_addSubDiagram(DiagramUIModel diagram) {
		addOnce(subDiagrams, diagram);
	}
}
