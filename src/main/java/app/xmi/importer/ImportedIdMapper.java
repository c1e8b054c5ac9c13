/*
 * Keeps four in-memory maps from imported ids to model elements, diagrams, diagram elements and
 * relationship parents, and persists each one to its own XML file in the project's file store.
 * Callers fill the maps with the put methods and then call loadMappings. That call merges every
 * map into its file as model entries, each carrying an id attribute (the map key) and a modelId
 * attribute (the id of the mapped object, taken by an IdExtractor). The static readIds,
 * readReverseIds and readParentIds read those files back into plain string maps without an
 * instance. For example, putModel(element, "X7") for an element whose getId is "E1" saves id="X7"
 * modelId="E1", which readIds returns as "X7" to "E1" and readReverseIds as "E1" to "X7".
 */
package app.xmi.importer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;

public class ImportedIdMapper
{
    private static final String                MODELS_TAG              = "models";
    private static final String                MODEL_TAG               = "model";
    private static final String                ID_ATTR                 = "id";
    private static final String                MODEL_ID_ATTR           = "modelId";
    private static final String                MODELS_PATH             = "xmisupport/imported/models.xml";
    private static final String                DIAGRAMS_PATH           = "xmisupport/imported/diagrams.xml";
    private static final String                DIAGRAM_ELEMENTS_PATH   = "xmisupport/imported/diagramElements.xml";
    private static final String                RELATIONSHIP_PARENTS_PATH = "xmisupport/imported/relationshipParents.xml";

    /**
     * Maps the id passed to putModel to its ModelElement3; containsModel searches these values.
     */
    private Map modelIdsByKey    = new HashMap();
    private Map diagramIds       = new HashMap();
    private Map elementIds       = new HashMap();
    /**
     * Maps a relationship's own id to its ModelParent, filled only for ModelRelationship elements
     * that have a parent.
     */
    private Map parentIds        = new HashMap();

    public boolean containsModel(ModelElement3 modelElement)
    {
        // Checks values, not keys, so it tells whether the element was put under any id; this is a
        // linear scan over all entries.
        return modelIdsByKey.containsValue(modelElement);
    }

    public void putModel(ModelElement3 modelElement, String modelId)
    {
        // A second element put under the same id replaces the first.
        modelIdsByKey.put(modelId, modelElement);
        if (modelElement instanceof ModelRelationship)
        {
            ModelParent parent = modelElement.getParent();
            if (parent != null)
                parentIds.put(modelElement.getId(), parent);
        }
    }

    public void putDiagram(Diagram2 diagram, String id)
    {
        diagramIds.put(id, diagram);
    }

    public void putElement(DiagramElement diagramElement, String id)
    {
        elementIds.put(id, diagramElement);
    }

    /**
     * Each call rewrites all four files from the current map contents; the maps are not cleared,
     * so entries accumulate across calls.
     */
    public final void loadMappings(Project2 repository)
    {
        FileStore store = repository.getFileStore();
        loadMap(modelIdsByKey, MODELS_PATH, store, new ModelIdExtractor());
        loadMap(diagramIds, DIAGRAMS_PATH, store, new DiagramIdExtractor());
        loadMap(elementIds, DIAGRAM_ELEMENTS_PATH, store, new ElementIdExtractor());
        loadMap(parentIds, RELATIONSHIP_PARENTS_PATH, store, new ModelIdExtractor());
    }

    // merges the given ids into the stored mapping file and writes it back
    private void loadMap(Map map, String mapFilePath, FileStore fileStore, IdExtractor idExtractor)
    {
        XmlDocument2 modelsDoc = new XmlDocument2();
        ProjectFile modelIdFile = fileStore.getFile(mapFilePath);
        // A missing file is created and given a models child, so the rest of the method runs the
        // same way for new and existing files.
        if (modelIdFile == null)
        {
            modelIdFile = fileStore.createFile(mapFilePath);
            XmlElement rootElem = modelsDoc.getRootElement();
            rootElem.addChild(MODELS_TAG);
        }
        else
        {
            try
            {
                InputStream iStream = modelIdFile.openInputStream();
                try
                {
                    modelsDoc.load(iStream);
                }
                finally
                {
                    iStream.close();
                }
            }
            catch (Exception ex)
            {
                // An unreadable file is logged and rebuilt like a missing one; modelIdFile still
                // points at the existing file, so the save below writes the rebuilt document over
                // it.
                Logger.logException(ex);
                XmlElement rootElem = modelsDoc.getRootElement();
                rootElem.addChild(MODELS_TAG);
            }
        }
        // Existing model entries are indexed by their id attribute, and the loop below looks map
        // keys up here to decide between updating an entry and appending one. Entries whose id is
        // not a map key are left as they are; if the file holds two entries with the same id, the
        // later one is indexed.
        Map existingModels = new HashMap();
        XmlElement rootElement = modelsDoc.getDocument().getRootElement();
        for (Iterator it = rootElement.getChildren(MODEL_TAG); it.hasNext();)
        {
            XmlElement child = (XmlElement)it.next();
            existingModels.put(child.getAttribute(ID_ATTR), child);
        }
        if (map.size() > 0)
        {
            Set keys = map.keySet();
            if (keys != null)
            {
                for (Iterator it = keys.iterator(); it.hasNext();)
                {
                    String id = (String)it.next();
                    Object modelItem = map.get(id);
                    // The value written as modelId comes from the mapped object itself, not from
                    // the key.
                    String modelId = idExtractor.extractId(modelItem);
                    XmlElement elementToSave;
                    if (existingModels.containsKey(id))
                        elementToSave = (XmlElement)existingModels.get(id);
                    else
                        elementToSave = rootElement.addChild(MODEL_TAG);
                    elementToSave.setAttribute(ID_ATTR, id);
                    elementToSave.setAttribute(MODEL_ID_ATTR, modelId);
                }
            }
        }
        // The stream is closed in the finally block before a save failure reaches the catch, where
        // it is only logged and the caller gets no signal.
        try
        {
            OutputStream oStream = modelIdFile.openOutputStream();
            try
            {
                modelsDoc.save(oStream);
            }
            finally
            {
                oStream.close();
            }
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
        }
    }

    /**
     * Fills the caller's maps with id to modelId pairs from the model, diagram and diagram element
     * files; the relationship parent file is read only by readParentIds.
     */
    public static void readIds(Map models, Map diagrams, Map elements, FileStore fileStore)
    {
        readIdPairs(models, MODELS_PATH, fileStore, ID_ATTR, MODEL_ID_ATTR);
        readIdPairs(diagrams, DIAGRAMS_PATH, fileStore, ID_ATTR, MODEL_ID_ATTR);
        readIdPairs(elements, DIAGRAM_ELEMENTS_PATH, fileStore, ID_ATTR, MODEL_ID_ATTR);
    }

    /**
     * Reads the same files as readIds with key and value swapped, so each map goes from modelId to
     * id; when two entries share a modelId, the later one wins.
     */
    public static void readReverseIds(Map models, Map diagrams, Map elements, FileStore fileStore)
    {
        readIdPairs(models, MODELS_PATH, fileStore, MODEL_ID_ATTR, ID_ATTR);
        readIdPairs(diagrams, DIAGRAMS_PATH, fileStore, MODEL_ID_ATTR, ID_ATTR);
        readIdPairs(elements, DIAGRAM_ELEMENTS_PATH, fileStore, MODEL_ID_ATTR, ID_ATTR);
    }

    private static void readIdPairs(Map ids, String filePath, FileStore fileStore, String key, String value)
    {
        // Puts one pair per model child of the root, using the attribute named by key as the map
        // key and the one named by value as its value. A missing file leaves the map unchanged,
        // and a read error is logged while keeping any pairs added before it.
        ProjectFile file = fileStore.getFile(filePath);
        if (file != null)
        {
            try
            {
                InputStream iStream = file.openInputStream();
                try
                {
                    Iterator it = new XmlDocument2().load(iStream).getRootElement().getChildren(MODEL_TAG);
                    while (it.hasNext())
                    {
                        XmlElement child = (XmlElement)it.next();
                        ids.put(child.getAttributeValue(key), child.getAttributeValue(value));
                    }
                }
                finally
                {
                    iStream.close();
                }
            }
            catch (Exception ex)
            {
                Logger.logException(ex);
            }
        }
    }

    public static Map readParentIds(FileStore fileStore)
    {
        // Returns a new map from relationship id to the stored parent modelId; it is empty when
        // the file is missing or unreadable.
        Map parents = new HashMap();
        readIdPairs(parents, RELATIONSHIP_PARENTS_PATH, fileStore, ID_ATTR, MODEL_ID_ATTR);
        return parents;
    }
}
