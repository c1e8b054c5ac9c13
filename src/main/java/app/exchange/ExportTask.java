package app.exchange;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import app.export7.ExportContext;
import app.task.BackgroundTask;
import decision.model.DecisionDiagram;
import decision.model.DecisionModel;
import word.export.DecisionTableExporter;
import word.export.DiagramImageExporter;

/**
 * Writes a decision model as a Word document: a section for its diagram (with the diagram's
 * picture when diagrams are included), then a section a rule family with its decision table.
 */
public class ExportTask {

	public void export(DecisionDiagram diagram, boolean includeDiagrams, String path, BackgroundTask task, Component parent)
			throws IOException {
		ExportContext context = new ExportContext(diagram.getDiagram() == null || diagram.getDiagram().getDiagramModel() == null ? null
				: diagram.getDiagram().getDiagramModel().getProject(), includeDiagrams);
		try {
			new DiagramImageExporter().exportDiagram(diagram, context.getBody(), context);
			DecisionModel[] models = diagram.getModels();
			DecisionTableExporter tables = new DecisionTableExporter();
			if (models != null) {
				for (int i = 0; i < models.length; i++) {
					if (models[i].getTable() != null) {
						tables.exportTable(models[i], context.getBody(), context);
					} else {
						tables.writeModelSection(models[i].getTitle(), models[i].getModelId(), context.getBody(), context);
					}
					if (task != null) {
						task.setProgress(1000 * (i + 1) / models.length);
					}
				}
			}
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			context.save(file);
		} finally {
			context.deleteTempFiles();
		}
	}
}
