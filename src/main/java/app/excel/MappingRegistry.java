/*
 * Holds one shared table that converts enumeration names to integer codes and back for pairs of
 * model type and property. The table is filled once when the class loads and is only read
 * afterwards. Lookups answer -1 or null when no mapping exists for the pair.
 */
package app.excel;

import java.util.HashMap;
import java.util.Map;

import app.model.AttributeModel;
import app.model.ModelElement3;

/**
 * Collects the default enumeration mappings
 */
public class MappingRegistry {
  
  private static MappingRegistry instance = new MappingRegistry();

  public static MappingRegistry getInstance() {
    return instance;
  }
  
  private Map mappings;
  
  private MappingRegistry() {
    mappings = new HashMap();
    registerDefaults();
  }


  private void registerDefaults() {
    // One mapping object is shared by all eight node types that carry orderingKind; the code and
    // name arrays have matching lengths, four here and three below.
    CodeLookup enu = new CodeNameMap(
      new int[] {2, 1, 0, 3},
      new String[] {"ordered", "unordered", "FIFO", "LIFO"}
    );
    registerAll(new String[] {"ActivityParameterNode", "ObjectNode", "InputPin", "OutputPin", "ValuePin", "DataStoreNode", "CentralBufferNode", "ExpansionNode"}, "orderingKind", enu);

    enu = new CodeNameMap(
      new int[] {0, 1, 2},
      new String[] {"Unspecified", "Input", "Output"}
    );
    registerAll(new String[] {"ActivityParameterNode"}, "direction", enu);
  }

  
  private void register(String typeTag, String property, CodeLookup enu) {
    mappings.put(mappingKey(typeTag, property), enu);
  }


  private void registerAll(String[] tags, String property, CodeLookup enu) {
    for (String tag : tags) {
      register(tag, property, enu);
    }
  }

  
  public int lookupIndex(AttributeModel attDef, String name) {
    // The attribute's owner must be a ModelElement3, otherwise the cast throws; its model type and
    // the attribute name form the key.
    return lookupCode(((ModelElement3) attDef.getModelPropertyOwner()).getModelType(), attDef.getName(), name);
  }
  
  
  public int lookupCode(String typeTag, String property, String name) {
    CodeLookup enu = (CodeLookup) mappings.get(mappingKey(typeTag, property));
    if (enu != null) {
      return enu.codeOf(name);
    }
    return -1;
  }
  
  
  public String lookupName(String typeTag, String property, int code) {
    CodeLookup enu = (CodeLookup) mappings.get(mappingKey(typeTag, property));
    if (enu != null) {
      return enu.nameOf(code);
    } 
    return null;
  }
  
  
  private String mappingKey(String typeTag, String property) {
    // The key is plain concatenation, e.g. "InputPin" and "orderingKind" give
    // "InputPinorderingKind".
    return typeTag + property;
  }
  
  
}
