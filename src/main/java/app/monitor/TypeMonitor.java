package app.monitor;

/**
 * Monitor of classes that attributes, parameters and operations use as their type: renaming such
 * a class changes the code of the classes that use it.
 */
public class TypeMonitor extends RelationHandler {

    public TypeMonitor() {
        super("Class", new String[] {"name", "parentChanged"});
    }
}
