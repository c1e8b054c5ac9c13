package app.index;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.project.ProjectFile;
import app.session.Session;
import app.session.SessionTable;

/**
 * Definitions of a project session's models, diagrams and diagram elements, looked up by
 * reference (the path their table keeps them under) and read once each; a reference that finds
 * nothing is remembered as such too.
 */
public class ModelIndexCache {
    private final Session session;
    private final Map<String, ModelDefinition> models = new HashMap<String, ModelDefinition>();
    private final Map<String, ModelDefinition> diagrams = new HashMap<String, ModelDefinition>();
    private final Map<String, ModelDefinition> diagramElements = new HashMap<String, ModelDefinition>();

    public ModelIndexCache(Session session) {
        this.session = session;
    }

    /** The cache of the project's session. */
    public ModelIndexCache(app.project.Project2 project) {
        this(project.getSession());
    }

    /** The stored definition of the diagram's view (by its id), or null. */
    public ModelDefinition lookup(ui.diagram.AssociationElement view) {
        return findDiagramElement(new ModelReference(view.getId()));
    }

    /** The definition of the model element the reference names, or null. */
    public ModelDefinition findModel(ModelReference reference) {
        return find(models, session.getModels(), reference);
    }

    /** The stored definition of the element (by its id), or null; none without a session. */
    public ModelDefinition getDefinition(app.model.ModelElement4 element) {
        return session == null || element == null ? null : findModel(new ModelReference(element.getId()));
    }

    public ModelDefinition find(ModelReference reference) {
        return findModel(reference);
    }

    public ModelDefinition findDefinition(ModelReference reference) {
        return findModel(reference);
    }

    public ModelDefinition findDiagram(ModelReference reference) {
        return find(diagrams, session.getDiagrams(), reference);
    }

    public ModelDefinition findDiagramElement(ModelReference reference) {
        return find(diagramElements, session.getDiagramElements(), reference);
    }

    private static ModelDefinition find(Map<String, ModelDefinition> cache, SessionTable table, ModelReference reference) {
        String path = reference.getPath();
        if (!cache.containsKey(path)) {
            ProjectFile entry = table.getEntry(path);
            cache.put(path, entry == null || entry.getBytes() == null ? null
                : new DefinitionLoader(new ByteArrayInputStream(entry.getBytes())).load());
        }
        return cache.get(path);
    }
}
