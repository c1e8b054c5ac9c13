/*
 * Uses Uml14Mapping and registers JavaKeywordImporter for UML:TaggedValue after the base
 * registrations, so that entry is made last.
 */
package uml.structure;

import app.jalroria.JavaKeywordImporter;
import app.xmi2.Uml14Mapping;

public class StructureDiagramMapping extends Uml14Mapping {

    //constructor
    public StructureDiagramMapping() {
        super();
    }

    @Override
    protected void registerExtensionHandlers() {
        //register the superclass handlers
        super.registerExtensionHandlers();
        registerClassName( "UML:TaggedValue", JavaKeywordImporter.class.getName() );
    }
}
