/*
 * Sorted map, ordered by the supplied comparator, that stores a Class under a string key which may
 * carry a custom-name suffix.
 */
package v;

import java.util.Comparator;
import java.util.TreeMap;

/*package*/ class CreatorMap extends TreeMap {
  final mscc owner;
  public CreatorMap( mscc aowner, Comparator c ){
    super(c);
    owner = aowner;
  }
  public void put(String key, Class cl, String customName){
    put(getRealKey( key, customName ), cl);
  }
  private String getRealKey(String key, String customName){
    // With key A and customName X the entry is stored under AX, while a null customName keeps A.
    if (customName!=null){
      key = new StringBuffer(key).append(customName).toString();
    }
    return key;
  }
}
