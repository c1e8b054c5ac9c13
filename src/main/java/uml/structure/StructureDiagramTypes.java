/*
 * Extends UmlTagRegistry with Java profile extenders for uml:Class, uml:Property and
 * uml:Operation, and a connector-ends linker for uml:Association, all registered after the base
 * handlers. It uses the no-argument base constructor, so it supplies no element factory of its
 * own.
 */
package uml.structure;

import app.uml.xmi.handlers.UmlTagRegistry;
import profile.java.extensions.ConnectorEndsLinker;
import profile.java.extensions.JavaAttributeExtender;
import profile.java.extensions.JavaClassExtender;
import profile.java.extensions.JavaOperationExtender;

public class StructureDiagramTypes extends UmlTagRegistry {

    //constructor
    public StructureDiagramTypes() {
        super();
    }

    @Override
    protected void registerExtensionHandlers() {
        super.registerExtensionHandlers();
        registerClassName( "uml:Class", JavaClassExtender.class.getName() );
        registerClassName( "uml:Association", ConnectorEndsLinker.class.getName() );
        registerClassName( "uml:Property", JavaAttributeExtender.class.getName() );
        registerClassName( "uml:Operation", JavaOperationExtender.class.getName() );
    }
}
