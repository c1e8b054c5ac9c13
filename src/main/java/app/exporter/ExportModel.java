package app.exporter;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * What a model's XML export writes, as ExportModelBuilder collects it: the shapes, each with the
 * model element it shows (in the same order), and the connectors that join two of the shapes.
 */
public class ExportModel {

	private final List<DiagramElement> shapes = new ArrayList<DiagramElement>();
	private final List<ModelElement3> models = new ArrayList<ModelElement3>();
	private final List<Connector> connectors = new ArrayList<Connector>();

	public void addShape(DiagramElement shape, ModelElement3 model) {
		shapes.add(shape);
		models.add(model);
	}

	public void addConnector(Connector connector) {
		if (!connectors.contains(connector)) {
			connectors.add(connector);
		}
	}

	public List<DiagramElement> getShapes() {
		return shapes;
	}

	public List<ModelElement3> getModels() {
		return models;
	}

	public List<Connector> getConnectors() {
		return connectors;
	}
}
