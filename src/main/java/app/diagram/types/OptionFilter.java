package app.diagram.types;

import java.util.ArrayList;

import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;

/**
 * Filter for use on the configurable diagram option tree.
 *
 */
public class OptionFilter {

    /**
     * Filter out title names matching the given list of options.
     *
     * @param options is a comparison list of titles to filter
     * @param typeCode is the option type code
     * @return is the resulting array of options
     */
    public static String[] excludeListed(String[] options, byte typeCode) {
        // If no options are given, the result is empty
        if (options == null) {
            // A null input yields an empty array, not the full option set.
            return new String[0];
        }
        // retrieve all full options
        String[] allOptions = getOptionNames(typeCode);
        // establish a list for the result
        ArrayList result = new ArrayList();
        // Keeps every platform option that is not named in options. Names in options that match no
        // platform option have no effect.
        for (int n = 0; n < allOptions.length; n++) {
            // assume title is to be kept
            boolean matched = false;
            for (int i = 0; i < options.length; i++) {
                // Comparison is exact and case-sensitive. A null entry in options never matches.
                if (allOptions[n].equals(options[i])) {
                    // type is to be rejected from the list
                    matched = true;
                    break;
                }
            }
            // only add if no match was found in the filter
            if (!matched) {
                // Output keeps the order produced by getOptionNames.
                result.add(allOptions[n]);
            }
        }
        // initialize result
        String[] filtered = new String[result.size()];
        // include all type names not filtered
        result.toArray(filtered);
        return filtered;
    }

    /**
     * Obtain the full list of options for the given product environment
     *
     * @param type is the option type code
     * @return an array of title names
     */
    public static String[] getOptionNames(byte type) {
        // retrieve environmental platform identifier
        char platform = ProductEnvironment.platform;
        // check for platform 'p'
        if (platform == 'p') {
            // Platform 'p' gets the base set.
            return getBaseOptions(type);
        }

        // check for platform 'a'
        if (platform == 'a') {
            // Platform 'a' gets the profile set. Any other platform value falls through to the
            // full set.
            return getProfileOptions(type);
        }
        // otherwise return full option set
        return getFullOptions(type);
    }

    /**
     * Assemble and obtain the base option set
     *
     * @param type is the option type code
     * @return an ordered array of option names
     */
    public static String[] getBaseOptions(byte type) {
        // Candidate item types always come first. Callers that show these names rely on this fixed
        // order.
        ArrayList options = new ArrayList();
        // Type code 1 selects the overview variants. Every other code, including 0 and negative
        // values, takes the diagram branch.
        for (int n = 0; n < DiagramElementTypes.candidateItemTypes.length; n++) {
            options.add(DiagramElementTypes.candidateItemTypes[n]);
        }
        // add major type options based on representation
        if (type == 1) {
            // add overview options
            for (int n = 0; n < DiagramElementTypes.basicsOverviewTypes.length; n++) {
                options.add(DiagramElementTypes.basicsOverviewTypes[n]);
            }
        } else {
            // add diagram options
            for (int n = 0; n < DiagramElementTypes.basicsDiagramTypes.length; n++) {
                options.add(DiagramElementTypes.basicsDiagramTypes[n]);
            }
        }
        // add universal options
        for (int n = 0; n < DiagramElementTypes.bpmnTypes.length; n++) {
            options.add(DiagramElementTypes.bpmnTypes[n]);
        }
        // add universal options
        for (int n = 0; n < DiagramElementTypes.ormTableTypes.length; n++) {
            options.add(DiagramElementTypes.ormTableTypes[n]);
        }
        String[] selected = new String[options.size()];
        options.toArray(selected);
        return selected;
    }

    /**
     * Assemble and obtain the profile option set
     *
     * @param type is the option type code
     * @return an ordered array of option names
     */
    public static String[] getProfileOptions(byte type) {
        // Same layout as the base set, but the overview list or the collaboration list is chosen
        // by type.
        ArrayList options = new ArrayList();
        for (int n = 0; n < DiagramElementTypes.candidateItemTypes.length; n++) {
            options.add(DiagramElementTypes.candidateItemTypes[n]);
        }
        // add major type options based on representation
        if (type == 1) {
            // add overview options
            for (int n = 0; n < DiagramElementTypes.diagramOverviewTypes.length; n++) {
                options.add(DiagramElementTypes.diagramOverviewTypes[n]);
            }
        } else {
            // add collaboration options
            for (int n = 0; n < DiagramElementTypes.collaborationTypes.length; n++) {
                options.add(DiagramElementTypes.collaborationTypes[n]);
            }
        }
        // add additional options
        for (int n = 0; n < DiagramElementTypes.stateMachineTypes.length; n++) {
            options.add(DiagramElementTypes.stateMachineTypes[n]);
        }
        for (int n = 0; n < DiagramElementTypes.ormTypes.length; n++) {
            options.add(DiagramElementTypes.ormTypes[n]);
        }
        // check user interface development diagrams
        if (PlatformFlags.enabledDR) {
            // add user interface options
            for (int n = 0; n < DiagramElementTypes.userInterfaceTypes.length; n++) {
                options.add(DiagramElementTypes.userInterfaceTypes[n]);
            }
        }
        // initialize result array
        String[] selected = new String[options.size()];
        // transfer contents from array list with contained casting
        options.toArray(selected);
        // return selected options
        return selected;
    }

    /**
     * Assemble and obtain the full option set for the given type.
     *
     * @param type is the option type code
     * @return an ordered array of option names
     */
    public static String[] getFullOptions(byte type) {
        // Starts with the CRC types. Every later block is appended in a fixed order.
        ArrayList options = new ArrayList();
        // add required Class-Responsibility-Collaboration options
        for (int n = 0; n < DiagramElementTypes.crcTypes.length; n++) {
            options.add(DiagramElementTypes.crcTypes[n]);
        }
        // add major type options based on representation
        if (type == 1) {
            // add overview options
            for (int n = 0; n < DiagramElementTypes.diagramOverviewTypes.length; n++) {
                options.add(DiagramElementTypes.diagramOverviewTypes[n]);
            }
        } else {
            // add collaboration options
            for (int n = 0; n < DiagramElementTypes.collaborationTypes.length; n++) {
                options.add(DiagramElementTypes.collaborationTypes[n]);
            }
        }
        // check type
        if (type == 1) {
            // add qualified class options
            for (int n = 0; n < DiagramElementTypes.classTypesWithQualifier.length; n++) {
                options.add(DiagramElementTypes.classTypesWithQualifier[n]);
            }
        } else {
            // add class options
            for (int n = 0; n < DiagramElementTypes.classTypes.length; n++) {
                options.add(DiagramElementTypes.classTypes[n]);
            }
        }
        // add universal options
        for (int n = 0; n < DiagramElementTypes.useCaseActorTypes.length; n++) {
            options.add(DiagramElementTypes.useCaseActorTypes[n]);
        }
        // check type
        if (type == 1) {
            // add interaction options without operands
            for (int n = 0; n < DiagramElementTypes.interactionTypesNoOperand.length; n++) {
                options.add(DiagramElementTypes.interactionTypesNoOperand[n]);
            }
        } else {
            // add interaction options
            for (int n = 0; n < DiagramElementTypes.interactionTypes.length; n++) {
                options.add(DiagramElementTypes.interactionTypes[n]);
            }
        }
        // check type
        if (type == 1) {
            // load extended activity options
            for (int n = 0; n < DiagramElementTypes.activityTypesExtended.length; n++) {
                options.add(DiagramElementTypes.activityTypesExtended[n]);
            }
        } else {
            // load activity options
            for (int n = 0; n < DiagramElementTypes.activityTypes.length; n++) {
                options.add(DiagramElementTypes.activityTypes[n]);
            }
        }
        // add options for either
        for (int n = 0; n < DiagramElementTypes.stateMachineTypes.length; n++) {
            options.add(DiagramElementTypes.stateMachineTypes[n]);
        }
        for (int n = 0; n < DiagramElementTypes.deploymentTypes.length; n++) {
            options.add(DiagramElementTypes.deploymentTypes[n]);
        }
        for (int n = 0; n < DiagramElementTypes.compositeTypes.length; n++) {
            options.add(DiagramElementTypes.compositeTypes[n]);
        }
        // add universal options
        for (int n = 0; n < DiagramElementTypes.ormTypes.length; n++) {
            options.add(DiagramElementTypes.ormTypes[n]);
        }
        // check for BPMN option support
        if (PlatformFlags.enabledDC) {
            // add BPMN options
            for (int n = 0; n < DiagramElementTypes.bpmnTypes.length; n++) {
                options.add(DiagramElementTypes.bpmnTypes[n]);
            }
        }
        // check for requirements diagram option support
        if (PlatformFlags.enabledDG) {
            // add requirement options
            for (int n = 0; n < DiagramElementTypes.requirementTypes.length; n++) {
                options.add(DiagramElementTypes.requirementTypes[n]);
            }
        }
        // check for data flow diagram option support
        if (PlatformFlags.enabledDI) {
            // add data flow options
            for (int n = 0; n < DiagramElementTypes.dataFlowTypes.length; n++) {
                options.add(DiagramElementTypes.dataFlowTypes[n]);
            }
        }
        // check user interface
        if (PlatformFlags.enabledDR) {
            // add user interface options
            for (int n = 0; n < DiagramElementTypes.userInterfaceTypes.length; n++) {
                options.add(DiagramElementTypes.userInterfaceTypes[n]);
            }
        }
        // check mind mapping
        if (PlatformFlags.enabledDT) {
            // add mind mapping options
            for (int n = 0; n < DiagramElementTypes.mindMappingTypes.length; n++) {
                options.add(DiagramElementTypes.mindMappingTypes[n]);
            }
        }
        // initialize result array
        String[] selected = new String[options.size()];
        // transfer contents from array list with contained casting
        options.toArray(selected);
        // return selected options
        return selected;
    }
}
