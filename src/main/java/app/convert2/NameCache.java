/*
 * Caches names for view, diagram and diagram-element ids, and writes every new name to an
 * ImportedIdMapper as well. The constructor fills the three maps from the project's file store
 * through the mapper, and the remember methods then keep the maps and the mapper in step.
 */
package app.convert2;

import app.xmi.importer.ImportedIdMapper;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

import java.util.HashMap;
import java.util.Map;

public class NameCache {
    private ImportedIdMapper idMapper 
                   = new ImportedIdMapper();
    /**
     * Raw maps keyed by id string with name values; the getters cast the values back to String.
     */
    private Map viewNames = new HashMap(); 
    private Map elementNames = new HashMap(); 
    private Map ownerNames = new HashMap();
    
    public NameCache(Project2 p) {
        idMapper.readReverseIds(
                 viewNames, 
                 elementNames, 
                 ownerNames, p.getFileStore()); 
    }
    
    public String getViewName(String key) {
        // Returns null for any id that was neither read at construction nor remembered since.
        return (String)viewNames.get(key);
    }
    public String getElementName(String key) {
        return (String)elementNames.get(key);
    }
    public String getOwnerName(String key) {
        return (String)ownerNames.get(key);
    }
        
    public void rememberViewName(ModelElement3 key, String name) {
        // The map is keyed by the element's id, so lookups must pass that id string rather than
        // the element itself.
        viewNames.put(key.getId(), name);
        idMapper.putModel(key, name);
    }
    
    public void rememberElementName(Diagram2 key, String name) {
        elementNames.put(key.getId(), name);
        idMapper.putDiagram(key, name);
    }
    
    public void rememberOwnerName(DiagramElement key, String name) {
        ownerNames.put(key.getId(), name);
        idMapper.putElement(key, name);
    }
    
    public void loadMappings(Project2 p) {
        // Only the mapper is updated here; the three local maps are left as they are.
        idMapper.loadMappings(p);
    }
}
