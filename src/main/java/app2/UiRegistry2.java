/*
 * Holds six name-to-class maps, one per register method. Next to the four categories of UiRegistry
 * it has pane and model popup processor maps. All six are TreeMaps sharing one
 * UiRegistryKeyComparator, so iteration runs in name order, and a repeated name in a category
 * replaces the earlier class. UiComponents2Generator.writeBody reads the package-private maps
 * directly.
 */
package app2;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

class UiRegistry2 {

    private final Comparator COMPARATOR;
    Map _components;
    Map _containers;
    Map _popupItems;
    Map _collectionComponents;
    Map _panes;
    Map _modelPopupMenuProcessor;
    
    
    final UiComponents2Generator generator;
    

    UiRegistry2(UiComponents2Generator aGenerator) {
        super();
        generator = aGenerator;
        // Built first because every TreeMap below takes this comparator.
        COMPARATOR = new UiRegistryKeyComparator(this);
        _components = new TreeMap(COMPARATOR);
        _containers = new TreeMap(COMPARATOR);
        _popupItems = new TreeMap(COMPARATOR);
        _collectionComponents = new TreeMap(COMPARATOR);
        // Read by writeBody to emit initPanes.
        _panes = new TreeMap(COMPARATOR);
         // Read by writeBody to emit initModelPopupMenuProcessor.
         _modelPopupMenuProcessor = new TreeMap(COMPARATOR);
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

    public void registerPane(String name, Class klass) {
        _panes.put(name, klass);
    }

     public void registerModelPopupMenuProcessor(String name, Class klass) {
        _modelPopupMenuProcessor.put(name, klass);
    }

}
