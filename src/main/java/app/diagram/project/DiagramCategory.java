/*
 * Fixed set of diagram categories that group DiagramKind entries for display. Each category has a
 * label and an index from 0 to 10 that matches its position in allCategories. DiagramKind
 * instances are attached through addType, which also records whether any attached kind is
 * available. getAllCategories calls DiagramKind.ensureLoaded before returning the array, so the
 * categories are populated before callers read them.
 */
package app.diagram.project;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal representation of a diagram category.
 */
public class DiagramCategory {
    public static DiagramCategory umlDiagrams				= new DiagramCategory("UML Diagrams",				0);
    public static DiagramCategory requirementsDiagrams	    = new DiagramCategory("Requirements Capturing",		1);
    public static DiagramCategory databaseDiagrams		    = new DiagramCategory("Database Modeling",			2);
    public static DiagramCategory businessDiagrams		    = new DiagramCategory("Business Modeling",			3);
    public static DiagramCategory enterpriseDiagrams	    = new DiagramCategory("Enterprise Architecture",	4);
    public static DiagramCategory projectDiagrams		    = new DiagramCategory("Project Management",			5);
    public static DiagramCategory sysmlDiagrams			= new DiagramCategory("SysML",						6);
    public static DiagramCategory soamlDiagrams			= new DiagramCategory("SoaML",						7);
    public static DiagramCategory cmmnDiagrams			    = new DiagramCategory("CMMN",						8);
    public static DiagramCategory impactDiagrams		    = new DiagramCategory("Impact Analysis",			9);
    public static DiagramCategory otherDiagrams			    = new DiagramCategory("Others",						10);

    /**
     * Holds DiagramKind objects in the order addType received them; capacity 6 is only an initial
     * size, and the list grows as needed.
     */
    private List types           = new ArrayList(6);
    private final String label;
    private final int    index;

    /**
     * Set to true by the first available type and never reset to false, so it reflects
     * availability at the moment each type was added.
     */
    private boolean      hasAvailable = false;


    private DiagramCategory(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Links both ways: the kind is stored here and also told its category. Adding the same kind
     * twice stores it twice.
     */
    void addType(DiagramKind type) {
        types.add(type);
        type.setCategory(this);
        if (type.isAvailable()) {
            hasAvailable = true;
        }
    }

    public boolean hasAvailableType() {
        return hasAvailable;
    }

    public int getTypeCount() {
        return types.size();
    }

    /**
     * Returns a new array each call, so changing it does not alter the category's list.
     */
    public DiagramKind[] getTypes() {
        return (DiagramKind[])
                types.toArray(new DiagramKind[types.size()]);
    }

    /**
     * Declared after the eleven category fields, so static initialization has already created them
     * and no entry is null. Its order defines the index order 0 to 10.
     */
    private static DiagramCategory[] allCategories = {
            umlDiagrams,
            requirementsDiagrams,
            databaseDiagrams,
            businessDiagrams,
            enterpriseDiagrams,
            projectDiagrams,
            sysmlDiagrams,
            soamlDiagrams,
            cmmnDiagrams,
            impactDiagrams,
            otherDiagrams
    };

    /**
     * The array returned is the shared static one, not a copy.
     */
    public static DiagramCategory[] getAllCategories() {
        DiagramKind.ensureLoaded("");
        return allCategories;
    }
}
