/*
 * Maps note elements to "NOTE" models. In onFinish, a note whose code holds a diagram reference
 * becomes documentation that links to the imported diagram.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelElement3;
import app.model.NoteElement;
import app.model14.Diagram2;
import app.model14.Element2;
import app.links.ModelLinkInfo;

public class NoteMapping extends ModelObjectBuilder {

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        return createModel("NOTE", source, context); //$NON-NLS-1$
    }

    @Override
    protected void onFinish(ImportContext context) {
        Element2 source = getData();
        ModelElement3 model = getModel();
        if (model instanceof NoteElement) {
            String notes = source.getCode();
            if (notes != null && notes.startsWith("$diagram://{")
                    && notes.endsWith("}")) {
                String id = notes.substring("$diagram://".length());
                Diagram2 diagram = context.diagramByGuid(id);
                if (diagram != null) {
                    app.diagram.Diagram2 modelDiagram = context.findDiagram(diagram);
                    if (modelDiagram != null) {
                        // The encoded diagram id is wrapped in char 2 markers, and the source path
                        // is appended on a new line when present. If either lookup fails, no
                        // documentation is applied.
                        notes = ((char) 2) + ModelLinkInfo.encodeId(modelDiagram.getId(), 0) + ((char) 2);
                        if (source.getPath() != null) {
                            notes += "\n" + source.getPath();
                        }
                        applyDocumentation(notes, model, context);
                    }
                }
            }
        }
    }


}
