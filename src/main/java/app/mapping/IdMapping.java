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

    private final String name;
    private final Properties ids = new Properties();

    public IdMapping(String name) {
        this.name = name;
    }

    /** Reads the mapping the project keeps from earlier imports. */
    public void load(Project2 project) {
        setProject(project);
    }

    /** Reads the mapping the project keeps from earlier imports. */
    public void setProject(Project2 project) {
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
}
