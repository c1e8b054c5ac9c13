package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers and aspects of the enterprise architecture elements: each element type the tree
 * names (BusinessActor, ApplicationComponent, Node, WorkPackage, Goal, ...) with the layer it
 * belongs to and the aspect (active structure, behavior, passive structure, motivation) it stands
 * for, as the ArchiMate standard sorts them.
 */
public final class LayerNames {

    public static final String BUSINESS = "Business";
    public static final String APPLICATION = "Application";
    public static final String TECHNOLOGY = "Technology";
    public static final String PHYSICAL = "Physical";
    public static final String IMPLEMENTATION = "Implementation & Migration";
    public static final String MOTIVATION = "Motivation";
    public static final String STRATEGY = "Strategy";

    public static final String ACTIVE_STRUCTURE = "Active Structure";
    public static final String BEHAVIOR = "Behavior";
    public static final String PASSIVE_STRUCTURE = "Passive Structure";

    private static final String[] LAYERS = { STRATEGY, BUSINESS, APPLICATION, TECHNOLOGY, PHYSICAL,
            IMPLEMENTATION, MOTIVATION };
    private static final String[] ASPECTS = { ACTIVE_STRUCTURE, BEHAVIOR, PASSIVE_STRUCTURE, MOTIVATION };

    /** Element type, layer, aspect. */
    private static final String[][] ELEMENTS = {
            { "Resource", STRATEGY, ACTIVE_STRUCTURE }, { "Capability", STRATEGY, BEHAVIOR },
            { "ValueStream", STRATEGY, BEHAVIOR }, { "CourseOfAction", STRATEGY, BEHAVIOR },
            { "BusinessActor", BUSINESS, ACTIVE_STRUCTURE }, { "BusinessRole", BUSINESS, ACTIVE_STRUCTURE },
            { "BusinessCollaboration", BUSINESS, ACTIVE_STRUCTURE }, { "BusinessInterface", BUSINESS, ACTIVE_STRUCTURE },
            { "BusinessProcess", BUSINESS, BEHAVIOR }, { "BusinessFunction", BUSINESS, BEHAVIOR },
            { "BusinessInteraction", BUSINESS, BEHAVIOR }, { "BusinessEvent", BUSINESS, BEHAVIOR },
            { "BusinessService", BUSINESS, BEHAVIOR }, { "BusinessObject", BUSINESS, PASSIVE_STRUCTURE },
            { "Contract", BUSINESS, PASSIVE_STRUCTURE }, { "Representation", BUSINESS, PASSIVE_STRUCTURE },
            { "Product", BUSINESS, PASSIVE_STRUCTURE },
            { "ApplicationComponent", APPLICATION, ACTIVE_STRUCTURE }, { "ApplicationCollaboration", APPLICATION, ACTIVE_STRUCTURE },
            { "ApplicationInterface", APPLICATION, ACTIVE_STRUCTURE }, { "ApplicationFunction", APPLICATION, BEHAVIOR },
            { "ApplicationInteraction", APPLICATION, BEHAVIOR }, { "ApplicationProcess", APPLICATION, BEHAVIOR },
            { "ApplicationEvent", APPLICATION, BEHAVIOR }, { "ApplicationService", APPLICATION, BEHAVIOR },
            { "DataObject", APPLICATION, PASSIVE_STRUCTURE },
            { "Node", TECHNOLOGY, ACTIVE_STRUCTURE }, { "Device", TECHNOLOGY, ACTIVE_STRUCTURE },
            { "SystemSoftware", TECHNOLOGY, ACTIVE_STRUCTURE }, { "TechnologyCollaboration", TECHNOLOGY, ACTIVE_STRUCTURE },
            { "TechnologyInterface", TECHNOLOGY, ACTIVE_STRUCTURE }, { "Path", TECHNOLOGY, ACTIVE_STRUCTURE },
            { "CommunicationNetwork", TECHNOLOGY, ACTIVE_STRUCTURE }, { "TechnologyFunction", TECHNOLOGY, BEHAVIOR },
            { "TechnologyProcess", TECHNOLOGY, BEHAVIOR }, { "TechnologyInteraction", TECHNOLOGY, BEHAVIOR },
            { "TechnologyEvent", TECHNOLOGY, BEHAVIOR }, { "TechnologyService", TECHNOLOGY, BEHAVIOR },
            { "Artifact", TECHNOLOGY, PASSIVE_STRUCTURE },
            { "Equipment", PHYSICAL, ACTIVE_STRUCTURE }, { "Facility", PHYSICAL, ACTIVE_STRUCTURE },
            { "DistributionNetwork", PHYSICAL, ACTIVE_STRUCTURE }, { "Material", PHYSICAL, PASSIVE_STRUCTURE },
            { "WorkPackage", IMPLEMENTATION, BEHAVIOR }, { "ImplementationEvent", IMPLEMENTATION, BEHAVIOR },
            { "Deliverable", IMPLEMENTATION, PASSIVE_STRUCTURE }, { "Plateau", IMPLEMENTATION, PASSIVE_STRUCTURE },
            { "Gap", IMPLEMENTATION, PASSIVE_STRUCTURE },
            { "Stakeholder", MOTIVATION, MOTIVATION }, { "Driver", MOTIVATION, MOTIVATION },
            { "Assessment", MOTIVATION, MOTIVATION }, { "Goal", MOTIVATION, MOTIVATION },
            { "Outcome", MOTIVATION, MOTIVATION }, { "Principle", MOTIVATION, MOTIVATION },
            { "Requirement", MOTIVATION, MOTIVATION }, { "Constraint", MOTIVATION, MOTIVATION },
            { "Meaning", MOTIVATION, MOTIVATION }, { "Value", MOTIVATION, MOTIVATION } };

    private LayerNames() {
    }

    public static List<String> layers() {
        return list(LAYERS);
    }

    public static List<String> aspects() {
        return list(ASPECTS);
    }

    /** The layer of an element type; null for a type of no layer. */
    public static String layerOf(String elementType) {
        String[] row = rowOf(elementType);
        return row == null ? null : row[1];
    }

    /** The aspect of an element type; null for a type of no layer. */
    public static String aspectOf(String elementType) {
        String[] row = rowOf(elementType);
        return row == null ? null : row[2];
    }

    /** The element types of a layer, in the standard's order. */
    public static List<String> getNames(String layer) {
        List<String> names = new ArrayList<String>();
        for (String[] row : ELEMENTS) {
            if (row[1].equals(layer)) {
                names.add(row[0]);
            }
        }
        return names;
    }

    /** Every element type of every layer. */
    public static List<String> getElementNames() {
        List<String> names = new ArrayList<String>();
        for (String[] row : ELEMENTS) {
            names.add(row[0]);
        }
        return names;
    }

    /** The layers of the viewpoint's picked element types, one line each, in the layers' order. */
    public static ViewDescription describe(Viewpoint2 viewpoint) {
        return describe(viewpoint.getElements(true));
    }

    /** The layers of the element types a viewpoint of the model allows (its scope), as describe gives them. */
    public static ViewDescription of(ElementKey viewpoint) {
        String[] types = viewpoint.getAllowedElementTypes();
        return describe(java.util.Arrays.asList(types == null ? new String[0] : types).iterator());
    }

    private static ViewDescription describe(java.util.Iterator<String> elementTypes) {
        List<String> layers = new ArrayList<String>();
        for (java.util.Iterator<String> i = elementTypes; i.hasNext();) {
            String layer = layerOf(i.next());
            if (layer != null && !layers.contains(layer)) {
                layers.add(layer);
            }
        }
        StringBuilder text = new StringBuilder();
        for (String layer : LAYERS) {
            if (layers.contains(layer)) {
                text.append(text.length() > 0 ? "\n" : "").append(layer);
            }
        }
        return new ViewDescription(text.toString());
    }

    public static ViewDescription getViewDescription(Viewpoint2 viewpoint) {
        return describe(viewpoint);
    }

    private static String[] rowOf(String elementType) {
        for (String[] row : ELEMENTS) {
            if (row[0].equals(elementType)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> list(String[] values) {
        List<String> list = new ArrayList<String>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }
}
