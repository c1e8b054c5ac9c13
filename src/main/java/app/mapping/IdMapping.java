package app.mapping;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.project.ProjectFile;
import app.storage.FileStore;
import app.util.IdGenerator;
import app.util.Logger;

/**
 * The ids an importer read from a file, each mapped to the id of the model element, diagram or
 * diagram element it made in the project. The mapping is kept among the project's files under the
 * name the importer gives, so a later import of the same file finds and reuses what the earlier
 * one made. An id that no import mapped stands for itself.
 */
public class IdMapping {

    private static final String MODEL = "m.";
    private static final String DIAGRAM = "d.";
    private static final String ELEMENT = "e.";
    private static final String PATH = "p.";

    private final String name;
    private final Properties ids = new Properties();
    private Project2 project;
    private final PathStore paths = new PathStore();
    private boolean recording;
    private final java.util.Set<String> recorded = new java.util.LinkedHashSet<String>();

    public IdMapping(String name) {
        this.name = name;
    }

    /** Reads the mapping the project keeps from earlier imports. */
    public void load(Project2 project) {
        setProject(project);
    }

    /** Reads the mapping the project keeps from earlier imports. */
    public void setProject(Project2 project) {
        this.project = project;
        ids.clear();
        ProjectFile file = project == null ? null : project.getFileStore().getFile(name);
        if (file != null) {
            try (InputStream in = file.getInputStream()) {
                ids.load(in);
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }

    /** Maps the imported id to the id of what the import made of it. */
    public void put(String importedId, Object made) {
        if (importedId == null || made == null) {
            return;
        }
        if (made instanceof Diagram2) {
            ids.setProperty(DIAGRAM + importedId, ((Diagram2) made).getId());
        } else if (made instanceof DiagramElement) {
            ids.setProperty(ELEMENT + importedId, ((DiagramElement) made).getId());
        } else if (made instanceof ModelElement3) {
            ids.setProperty(MODEL + importedId, ((ModelElement3) made).getId());
        }
    }

    public void mapModel(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void mapDiagram(String importedId, Diagram2 made) {
        put(importedId, made);
    }

    public void mapShape(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public String getModelId(String importedId) {
        return toModelId(importedId);
    }

    public String getDiagramId(String importedId) {
        return toDiagramId(importedId);
    }

    public String getShapeId(String importedId) {
        return toElementId(importedId);
    }

    public String toModelId(String importedId) {
        return ids.getProperty(MODEL + importedId, importedId);
    }

    public String toDiagramId(String importedId) {
        return ids.getProperty(DIAGRAM + importedId, importedId);
    }

    public String toElementId(String importedId) {
        return ids.getProperty(ELEMENT + importedId, importedId);
    }

    /** Writes the mapping among the project's files. */
    public void save(Project2 project) {
        FileStore store = project.getFileStore();
        ProjectFile file = store.createFile(name);
        if (file == null) {
            return;
        }
        try (OutputStream out = file.getOutputStream(true)) {
            ids.store(out, null);
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    // The names the importers call, each on the mapping above.

    public void attach(Project2 project) {
        setProject(project);
    }

    public void store(Project2 project) {
        save(project);
    }

    public void link(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void link(String importedId, Diagram2 made) {
        put(importedId, made);
    }

    public void link(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public void putId(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void putId(String importedId, Diagram2 made) {
        put(importedId, made);
    }

    public void putId(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public void addMapping(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void addMapping(String importedId, Diagram2 made) {
        put(importedId, made);
    }

    public void addMapping(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public void register(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void register(String importedId, Diagram2 made) {
        put(importedId, made);
    }

    public void register(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public void registerElement(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void registerDiagram(String importedId, Diagram2 made) {
        put(importedId, made);
    }

    public void registerPresentation(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public void mapElement(String importedId, ModelElement3 made) {
        put(importedId, made);
    }

    public void mapDiagramElement(String importedId, DiagramElement made) {
        put(importedId, made);
    }

    public String resolveElementId(String importedId) {
        return toModelId(importedId);
    }

    public String resolveDiagramId(String importedId) {
        return toDiagramId(importedId);
    }

    public String resolveDiagramElementId(String importedId) {
        return toElementId(importedId);
    }

    public String mapElementId(String importedId) {
        return toModelId(importedId);
    }

    public String mapDiagramId(String importedId) {
        return toDiagramId(importedId);
    }

    public String mapObjectId(String importedId) {
        return toElementId(importedId);
    }

    /** The id an exporter writes for what the project holds: the id it was imported under, else its own. */
    public String elementIdentifierOf(ModelElement3 made) {
        String importedId = getImportedId(made);
        return importedId != null ? importedId : made.getId();
    }

    public String diagramIdentifierOf(Diagram2 made) {
        String importedId = getImportedId(made);
        return importedId != null ? importedId : made.getId();
    }

    public String presentationIdentifierOf(DiagramElement made) {
        String importedId = getImportedId(made);
        return importedId != null ? importedId : made.getId();
    }

    /**
     * Whether the ids that miss an import's own cache are noted (the importer's recordElementId,
     * ...); nothing switches it on, so it is off.
     */
    public boolean isRecording() {
        return recording;
    }

    public void recordElementId(String importedId) {
        recorded.add(MODEL + importedId);
    }

    public void recordDiagramId(String importedId) {
        recorded.add(DIAGRAM + importedId);
    }

    public void recordObjectId(String importedId) {
        recorded.add(ELEMENT + importedId);
    }

    public void recordDiagramElementId(String importedId) {
        recordObjectId(importedId);
    }

    /** Maps the imported id to an id given (a tag the file names the element by). */
    public void link(String importedId, String id) {
        ids.setProperty(MODEL + importedId, id);
    }

    public void linkDiagram(String importedId, String id) {
        ids.setProperty(DIAGRAM + importedId, id);
    }

    public void linkEdge(String importedId, String id) {
        ids.setProperty(ELEMENT + importedId, id);
    }

    /** The id the element of the imported id has in the project: its mapped id, else itself. */
    public String safeId(String importedId) {
        return toModelId(importedId);
    }

    public String diagramKey(String importedId) {
        return toDiagramId(importedId);
    }

    public String pathId(String importedId) {
        return toElementId(importedId);
    }

    /** Whether the imported id is mapped already. */
    public boolean isIdReserved(String importedId) {
        return ids.containsKey(MODEL + importedId);
    }

    public boolean isDiagramIdReserved(String importedId) {
        return ids.containsKey(DIAGRAM + importedId);
    }

    public boolean isEdgeIdReserved(String importedId) {
        return ids.containsKey(ELEMENT + importedId);
    }

    /** Whether some imported id is mapped to the id already. */
    public boolean isRefReserved(String id) {
        return importedIdOf(MODEL, id) != null;
    }

    public boolean isDiagramRefReserved(String id) {
        return importedIdOf(DIAGRAM, id) != null;
    }

    public boolean isEdgeRefReserved(String id) {
        return importedIdOf(ELEMENT, id) != null;
    }

    public boolean hasId(ModelElement3 made) {
        return getImportedId(made) != null;
    }

    public boolean hasId(Diagram2 made) {
        return getImportedId(made) != null;
    }

    public boolean hasId(DiagramElement made) {
        return getImportedId(made) != null;
    }

    /** The imported id mapped to what the import made; null when none is. */
    public String getImportedId(ModelElement3 made) {
        return importedIdOf(MODEL, made.getId());
    }

    public String getImportedId(Diagram2 made) {
        return importedIdOf(DIAGRAM, made.getId());
    }

    public String getImportedId(DiagramElement made) {
        return importedIdOf(ELEMENT, made.getId());
    }

    private String importedIdOf(String kind, String id) {
        for (String key : ids.stringPropertyNames()) {
            if (key.startsWith(kind) && ids.getProperty(key).equals(id)) {
                return key.substring(kind.length());
            }
        }
        return null;
    }

    /** Whether an element made with the id may keep it: a valid id no element of the project has. */
    public boolean isValidId(String id) {
        return id != null && IdGenerator.isValidId(id);
    }

    /** Whether what an import makes may keep the id it had in the file: the project holds nothing of that id. */
    public boolean isUnused(String id) {
        return isIdAvailable(id);
    }

    public boolean isIdAvailable(String id) {
        return isValidId(id) && (project == null || project.getModelRepository().getModelElementById(id) == null);
    }

    /** Whether the lookups are written to the log (the debug mode). */
    public boolean isTracing() {
        return Logger.isDebug();
    }

    public void trace(String importedId) {
        Logger.debug(name + ": model " + importedId + " -> " + toModelId(importedId));
    }

    public void traceDiagram(String importedId) {
        Logger.debug(name + ": diagram " + importedId + " -> " + toDiagramId(importedId));
    }

    public void traceEdge(String importedId) {
        Logger.debug(name + ": element " + importedId + " -> " + toElementId(importedId));
    }

    /** The imported files' paths, each mapped to the id of the element imported from it. */
    public PathStore getStore() {
        return paths;
    }

    public PathStore getPathMappings() {
        return paths;
    }

    /** Paths kept with the ids, so they are saved and read with them. */
    public class PathStore {

        public void put(String path, String id) {
            ids.setProperty(PATH + path, id);
        }

        public String lookup(String path) {
            return ids.getProperty(PATH + path);
        }
    }

    /** The id of the model element an import made of the imported id. */
    public String mapId(String importedId) {
        return toModelId(importedId);
    }

    /** The id of the diagram element an import made of the imported id. */
    public String mapName(String importedId) {
        return toElementId(importedId);
    }

    /** The id of the diagram an import made of the imported id. */
    public String mapCode(String importedId) {
        return toDiagramId(importedId);
    }

    /** Whether an earlier import made something of the imported id. */
    public boolean hasMapping(String importedId) {
        return ids.getProperty(MODEL + importedId) != null || ids.getProperty(DIAGRAM + importedId) != null
                || ids.getProperty(ELEMENT + importedId) != null;
    }

    public void putMapping(String importedId, Object made) {
        put(importedId, made);
    }
}
