/*
 * Builds the "Appears In" block of an element's report. It walks each repository that
 * DiagramSupport.findRepositories returns for the project's root repository, looks up the
 * element's diagram placements by id, resolves each placement to its diagram and hands the
 * resulting entries to AppearsInTable. render appends a paragraph, a translated title row, the
 * table and a footer in that order.
 */
package app.doc.tables;

import java.util.ArrayList;
import java.util.Collection;

import app.diagram.DiagramElement;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.report.export.ReportContext;
import app.support.DiagramSupport;
import report.menu.ElementEntry;
import report.table.TableFooter;
import report.table.TitledRow;
import app.util.Logger;
import app.diagram.Diagram2;

public class AppearsInSection extends Section2 {
    
    public AppearsInSection() {
        super(22);
    }

    
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        // findAppearances returns an array built from a collection, never null, so when the
        // element is in no diagram the table gets zero rows and the rest of the block is still
        // added.
        ElementEntry[] elementArray = findAppearances(element, context.getProject());
        if (elementArray != null && elementArray.length == 0) {
        }
        container.addChild(new Paragraph2());
        container.addChild(new TitledRow(Translator.translate("Appears In")));
        container.addChild(new AppearsInTable(elementArray, context));
        container.addChild(new TableFooter());
    }

    /**
     * Find diagrams that have the element.
     */
    private static ElementEntry[] findAppearances(ModelElement3 element, Project2 project) {
        ElementEntry[] elementArray = null;
        
        Collection<ElementEntry> elementCollection = new ArrayList<ElementEntry>();
        
        // Each repository carries its own project, and the diagram index and diagram list are read
        // from that project rather than the one passed in, so each entry records the project that
        // owns its diagram.
        ModelRepository2[] repositoryArray = DiagramSupport.findRepositories(project.getRootRepository(), true);
        
        for (ModelRepository2 repository : repositoryArray) {
            Project2 project2 = repository.getProject();
            // A null result means the element has no placement in this repository, and the check
            // below skips it.
            DiagramElement[] diagramEntryArray = project2.getDiagramFolder().getElementIndex().findByElementId(element.getId());
            
            if (diagramEntryArray != null) {
                for (DiagramElement diagramEntry : diagramEntryArray) {
                    String diagramId = diagramEntry.getDiagramId();
                    // A placement whose diagram id does not resolve is logged and dropped, and the
                    // remaining placements are still collected.
                    Diagram2 diagram = project2.getDiagrams().findDiagram(diagramId);
                    if (diagram != null) {
                        ElementEntry entry = new ElementEntry(diagram, project2);
                        elementCollection.add(entry);
                    } else {
                        Logger.logError("Diagram ID is not found from project: "+diagramId);
                    }
                } // for
            }
        }
        // Duplicates are not merged: each index hit that resolves adds one entry, in repository
        // order and then index order.
        elementArray = elementCollection.toArray(new ElementEntry[elementCollection.size()]);
        return elementArray;
    }

}
