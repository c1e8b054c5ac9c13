package app.export;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dordario.Actor;
import app.dordario.Transition;
import app.dordario.UseCase2;
import app.model5.ModelElement2;
import app.project.ExchangeSettings;
import app.project.Project2;
import doc.writer.ActorDocWriter;
import doc.writer.RelationDocWriter;
import doc.writer.UseCaseExporter;
import v.export.DocxPackage;
import v.export.ExportTask;
import v.export.IoFactory;
import v.export.ModelExporter;

/** Writes use cases and actors, each in its section, then their relations, into a Word file. */
public class WordExporter implements ModelExporter {

	public void export(ModelElement2[] elements, IoFactory ioFactory, ExchangeSettings options, ExportTask bwmTask,
			File filename, Project2 project) throws Exception {
		DocxPackage docx = new DocxPackage(project);
		UseCaseExporter useCases = new UseCaseExporter();
		ActorDocWriter actors = new ActorDocWriter();
		List<Transition> relations = new ArrayList<Transition>();
		for (ModelElement2 element : elements) {
			if (element instanceof UseCase2) {
				useCases.exportUseCase((UseCase2) element, docx.getBody(), docx);
			} else if (element instanceof Actor) {
				actors.writeActor((Actor) element, docx.getBody(), docx);
			} else if (element instanceof Transition) {
				relations.add((Transition) element);
			}
		}
		if (!relations.isEmpty()) {
			new RelationDocWriter().writeRelations(relations.toArray(new Transition[0]), docx.getBody(), docx);
		}
		docx.save(filename);
	}
}
