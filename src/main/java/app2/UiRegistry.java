/*
 * Holds four name-to-class maps, one per register method. Each map is a TreeMap ordered by a
 * UiRegistryBasicKeyComparator, so code that reads the package-private maps gets the entries in
 * name order. A name registered twice in one category keeps the later class.
 */
package app2;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The older four-category registry used by muic, the generator of v/mui.java. It has no pane or
 * popup-processor maps, unlike UiRegistry2.
 */
class UiRegistry {

    private final Comparator COMPARATOR;
    Map _components;
    Map _containers;
    Map _popupItems;
    Map _collectionComponents;
    
    final muic generator;
    

    UiRegistry(muic aGenerator) {
        super();
        generator = aGenerator;
        // The comparator must exist before the maps, because every TreeMap constructor below takes
        // it.
        COMPARATOR = new UiRegistryBasicKeyComparator(this);
        _components = new TreeMap(COMPARATOR);
        _containers = new TreeMap(COMPARATOR);
        _popupItems = new TreeMap(COMPARATOR);
        _collectionComponents = new TreeMap(COMPARATOR);
    }

   public void registerComponent(String name, Class klass) {
            _components.put(name, klass);
    }    

    public void registerContainer(String name, Class klass) {
        _containers.put(name, klass);
    }

   public void registerPopupItem(String name, Class klass) {
        _popupItems.put(name, klass);
    }

    public void registerCollectionComponent(String name, Class klass) {
        _collectionComponents.put(name, klass);
    }

}
