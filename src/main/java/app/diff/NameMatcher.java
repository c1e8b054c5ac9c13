/*
 * Pairs unmatched Namespace2 entries with SyncElement objects, level by level, where a level is
 * the count of dot-separated parts in a name. At each level a lone element is paired with a lone
 * namespace. Otherwise elements are grouped by package, and the candidates are narrowed to
 * namespaces under that package, after mapping any package already renamed. Pairs are then made by
 * simple name, and finally from a single leftover element and namespace. Each pairing calls assign
 * on the element, drops the namespace from the result and records the new label in renamedNames,
 * so deeper levels can follow renamed packages; unpaired namespaces are returned.
 */
package app.diff;

import app.model3.Namespace2;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class NameMatcher {
  private static NameMatcher instance;
  private ElementNameComparator comparator;

  private NameMatcher() {
    super();

    this.comparator = new ElementNameComparator(this);
  }

  /**
   * Returns the one shared instance, creating it on first use, and empties renamedNames on every
   * call so renames recorded by an earlier matching run do not steer the next one.
   */
  public static NameMatcher getInstance() {
    if (NameMatcher.instance == null) {
      NameMatcher.instance = new NameMatcher();
    }

    NameMatcher.instance.renamedNames.clear();

    return NameMatcher.instance;
  }

  /**
   * Maps the full name a paired element reports after assign to the label of the namespace it was
   * paired with; resolveRename reads it to map package prefixes.
   */
  private HashMap renamedNames = new HashMap();

  /**
   * Null or empty input is returned as is; elements that find no namespace are simply not
   * assigned, and only namespaces are tracked as unmatched.
   */
  public Namespace2[] matchAll(SyncElement[] elements,
      Namespace2[] unmatchedNamespace) {
    int i;
    int max = (unmatchedNamespace != null) ? unmatchedNamespace.length : 0;

    if (max == 0) {
      return unmatchedNamespace;
    }

    // toMatchNamespace is drained one depth at a time by removeByDepth, while toMatchOut keeps
    // every namespace until it is paired and becomes the result.
    Vector toMatchNamespace = new Vector(max);
    Vector toMatchOut = new Vector(max);

    for (i = 0; i < max; i++) {
      toMatchNamespace.add(unmatchedNamespace[i]);
      toMatchOut.add(unmatchedNamespace[i]);
    }

    // Depth starts at 0 and rises by one each pass; the loop ends after the pass for the deepest
    // namespace label, so elements deeper than that are never examined.
    for (int aux = 0; !toMatchNamespace.isEmpty(); aux++) {
      SyncElement[] elm = selectByDepth(aux, elements);
      Namespace2[] newNames = removeByDepth(aux, toMatchNamespace);
      int n = elm.length;

      max = newNames.length;

      // A level holding exactly one element and one namespace is paired directly, whatever their
      // names, even at depth 0.
      if ((n == 1) && (max == 1)) {
        elm[0].assign(newNames[0]);
        toMatchOut.remove(newNames[0]);
        this.renamedNames.put(elm[0].getFullName(), newNames[0].getLabel());
      }
      else if ((n != 0) && (max != 0) && (aux != 0)) {
        HashMap map = new HashMap();

        for (i = 0; i < n; i++) {
          String key;
          SyncElement e = elm[i];

          key = packageOf(e.getFullName());

          Vector v = (Vector) map.get(key);

          if (v == null) {
            v = new Vector();
            map.put(key, v);
          }

          v.add(e);
        }

        Iterator iter = map.entrySet().iterator();

        for (; iter.hasNext(); ) {
          Vector syncItems;
          Namespace2[] allNames;
          Map.Entry entry = (Map.Entry) iter.next();
          // The package is mapped through earlier renames so namespaces already labelled under the
          // new package name are found; "" stays "" and keeps every namespace at this depth as a
          // candidate.
          String pkgName = resolveRename((String) entry.getKey());

          allNames = filterByPrefix(pkgName, newNames);

          int c = (allNames != null) ? allNames.length : 0;

          syncItems = (Vector) entry.getValue();

          SyncElement[] itemArray = (SyncElement[]) syncItems
              .toArray(new SyncElement[syncItems.size()]);

          int syncCount = (itemArray != null) ? itemArray.length : 0;

          // One candidate and one element in the package are paired without comparing names.
          if ((c == 1) && (syncCount == 1)) {
            itemArray[0].assign(allNames[0]);
            toMatchOut.remove(allNames[0]);
            this.renamedNames.put(itemArray[0].getFullName(),
                allNames[0].getLabel());
          }
          else {
            // Otherwise each element takes the first candidate whose getName() equals its simple
            // name, and the rest pair only if exactly one element and one namespace remain; e.g.
            // elements a.X, a.Y with candidates named X and Z pair a.X with X, then a.Y with Z.
            Vector unmatchedElements;
            Vector unmatchedNames;

            unmatchedElements = new Vector();
            unmatchedNames = new Vector();

            for (i = 0; i < c; i++) {
              unmatchedNames.add(allNames[i]);
            }

            for (i = 0; i < syncCount; i++) {
              Namespace2 selectedNs;
              SyncElement item = itemArray[i];
              String name = simpleName(item.getFullName());

              selectedNs = findByName(name, allNames);

              if (selectedNs != null) {
                item.assign(selectedNs);
                toMatchOut.remove(selectedNs);
                this.renamedNames.put(item.getFullName(), selectedNs.getLabel());
                unmatchedNames.remove(selectedNs);
              }
              else {
                unmatchedElements.add(item);
              }
            }

            if ((unmatchedElements.size() == 1)
                && (unmatchedNames.size() == 1)) {
              SyncElement e = (SyncElement) unmatchedElements.get(0);
              Namespace2 tmpNs = (Namespace2) unmatchedNames.get(0);

              e.assign(tmpNs);
              toMatchOut.remove(tmpNs);

              this.renamedNames.put(e.getFullName(), tmpNs.getLabel());
            }
          }
        }
      }
    }

    // The result holds the namespaces never paired, in their input order.
    Namespace2[] tmp = (Namespace2[]) toMatchOut.toArray(new Namespace2[toMatchOut
        .size()]);

    return tmp;
  }

  /**
   * Linear search returning the first namespace whose getName() equals name, or null when none
   * does or the array is null.
   */
  private Namespace2 findByName(String name, Namespace2[] namespaces) {
    Namespace2 found = null;
    int length = ((namespaces != null) ? namespaces.length : 0);

    for (int i = 0; (found == null) && (i < length); i++) {
      if (name.equals(namespaces[i].getName())) {
        found = namespaces[i];
      }
    }

    return found;
  }

  /**
   * Text after the last dot, e.g. "a.b.C" gives "C"; a name with no dot, or whose only dot is at
   * index 0, is returned whole.
   */
  private String simpleName(String fullName) {
    String result = fullName;
    int pos = fullName.lastIndexOf(".");

    if (pos > 0) {
      result = fullName.substring(pos + 1);
    }

    return result;
  }

  private Namespace2[] filterByPrefix(String thePrefix,
      Namespace2[] unmatchedNamespace) {
    Vector list = new Vector();
    // A non-empty prefix gets a trailing dot so "a.b" matches "a.b.C" but not "a.bc.C"; an empty
    // prefix matches every label.
    String prefix = (thePrefix.length() == 0) ? "" : thePrefix + ".";
    int size = (unmatchedNamespace != null) ? unmatchedNamespace.length : 0;

    for (int i = 0; i < size; i++) {
      if (unmatchedNamespace[i].getLabel().startsWith(prefix)) {
        list.add(unmatchedNamespace[i]);
      }
    }

    Namespace2[] resultArray = (Namespace2[]) list.toArray(new Namespace2[list
        .size()]);

    return resultArray;
  }

  /**
   * Swaps in the longest leading part that has a recorded rename and keeps the rest: with "a.b"
   * renamed to "x.y", "a.b.c" misses, "a.b" hits, giving "x.y.c". With no hit the input is
   * returned unchanged.
   */
  private String resolveRename(String currentPrefix) {
    // the name itself and then each enclosing package may have been renamed
    String shortestPrefix = currentPrefix;

    // The walk ends at "" because packageOf returns "" once no dot is left.
    while (!"".equals(shortestPrefix)) {
      String renamed = (String) this.renamedNames.get(shortestPrefix);

      if (renamed == null) {
        shortestPrefix = packageOf(shortestPrefix);
      }
      else {
        currentPrefix = renamed + currentPrefix.substring(shortestPrefix
            .length());

        break;
      }
    }

    return currentPrefix;
  }

  /**
   * Text before the last dot, e.g. "a.b.C" gives "a.b"; returns "" when there is no dot or the
   * only dot is at index 0.
   */
  private String packageOf(String fullName) {
    String result = "";
    int lastPos = fullName.lastIndexOf(".");

    if (lastPos > 0) {
      result = fullName.substring(0, lastPos);
    }

    return result;
  }

  /**
   * Returns, in input order, the elements whose full name has n dot-separated parts; a null array
   * gives an empty result.
   */
  private SyncElement[] selectByDepth(int n, SyncElement[] toSort) {
    Vector list = new Vector();
    int size = (toSort != null) ? toSort.length : 0;

    for (int i = 0; i < size; i++) {
      SyncElement element = toSort[i];
      int depth = depthOf(element.getFullName());

      if (depth == n) {
        list.add(element);
      }
    }

    SyncElement[] resultArray = (SyncElement[]) list
        .toArray(new SyncElement[list.size()]);

    return resultArray;
  }

  /**
   * Collects the namespaces whose label has n parts and removes them from toSort, so later depths
   * never see them again.
   */
  private Namespace2[] removeByDepth(int n, Vector toSort) {
    Vector matchesList = new Vector();
    Iterator iter;

    for (iter = toSort.iterator(); iter.hasNext();) {
      Namespace2 element = (Namespace2) iter.next();
      int depth = depthOf(element.getLabel());

      if (depth == n) {
        matchesList.add(element);
      }
    }

    int count = matchesList.size();
    Namespace2[] matchesArray = (Namespace2[]) matchesList
        .toArray(new Namespace2[count]);

    // Removal happens after the iterator walk, since removing from the Vector during it would make
    // the next iterator step throw ConcurrentModificationException.
    for (int i = 0; i < count; i++) {
      toSort.remove(matchesArray[i]);
    }

    return matchesArray;
  }

  /**
   * Counts non-empty dot-separated parts, since StringTokenizer skips empty tokens: "a.b.C" is 3,
   * "a..b" is 2, "" is 0.
   */
  private int depthOf(String name) {
    StringTokenizer parser = new StringTokenizer(name, ".");
    int size = parser.countTokens();

    return size;
  }
}
