package app.diagram.convert2;

import app.diagram.Diagram2;
import app.diagram.model2.AbstractRoutedConnection;
import app.diagram.stereotype.SubDiagramElement;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.mapping.MappingEntry;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shape.UseCaseElement;

/**
 * Turns a use case into a new sequence diagram of the project, held by the use case, and records
 * the diagram's id in the mapping. The steps of the use case's flow are not mapped into it.
 */
public class SequenceDiagramBuilder extends AbstractRoutedConnection {
        @Override
        public void execute() {
                MappingEntry entry = getEntry();
                UseCaseToActivityDiagram mapping = (UseCaseToActivityDiagram)entry.getMapping();
                Project2 p = entry.getManager().getProject();
                UseCaseElement usecase = getSource();

                Diagram2 diagram = (Diagram2)ModelRegistry.getInstance().create("InteractionDiagram");
                p.getDiagrams().addDiagram(diagram);

                SubDiagramElement template = new SubDiagramElement();
                template.setOwner(usecase);
                template.setSubDiagram(diagram);
                template.apply();

                mapping.setTargetId(diagram.getId());
                addResult(diagram);
        }
}
