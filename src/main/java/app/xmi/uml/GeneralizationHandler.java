/*
 * Imports generalizations through the shared connector importer, naming the parent-side and
 * child-side roles, both end tags and the end type.
 */
package app.xmi.uml;

import app.lifeline.ConnectorImporter;

public class GeneralizationHandler extends ConnectorImporter {

    public GeneralizationHandler() {
        super("Generalization", new String[]{"parent", "supertype", "general"},
                new String[]{"child", "subtype", "specific"}, "UML:Generalization.parent",
                "UML:Generalization.child", "UML:GeneralizableElement");
    }
}
