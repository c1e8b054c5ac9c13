package app.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.export.ExportConfig;
import app.exporter.ExportModel;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.report.LogMessage;

/**
 * Collects what a model's XML export writes from the shapes chosen: each shape with its model
 * element as the repository holds it now, and, where the settings' connection group is on, the
 * connectors between two of the shapes. A shape without a model element is left out, with a
 * warning in the log.
 */
public class ExportModelBuilder {

	public ExportModel build(DiagramElement[] shapes, ExportConfig settings, MessageLog log, ModelRepository2 repository) {
		ExportModel model = new ExportModel();
		for (DiagramElement shape : shapes) {
			ModelElement3 element = shape.getModelElement();
			if (element == null) {
				log.add(new LogMessage(2, "The shape " + shape.getName() + " shows no model element.", shape));
				continue;
			}
			ModelElement3 current = repository == null ? null : repository.getModelElementById(element.getId());
			model.addShape(shape, current != null ? current : element);
		}
		if (settings.getConnection().isEnabled()) {
			List<DiagramElement> chosen = new ArrayList<>(Arrays.asList(shapes));
			chosen.removeIf(kept -> kept.getModelElement() == null);
			for (DiagramElement shape : model.getShapes()) {
				for (Connector connector : shape.getConnectors()) {
					if (chosen.contains(connector.getFrom()) && chosen.contains(connector.getTo())) {
						model.addConnector(connector);
					}
				}
			}
		}
		return model;
	}
}
