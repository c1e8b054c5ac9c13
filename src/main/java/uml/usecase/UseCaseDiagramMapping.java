/*
 * Uml14Mapping built with a UseCaseElementFactory. After the base registrations, it adds handlers
 * for classes, associations, actors, artifacts, entities and entity attributes.
 */
package uml.usecase;

import v.db.mapping.ArtifactHandler;
import v.db.mapping.ClassElementHandler;
import v.db.mapping.ColumnHandler;
import v.db.mapping.ForeignKeyHandler;
import v.db.mapping.IgnoredNodeHandler;
import v.db.mapping.TableHandler;
import app.xmi.DiagramTags;
import app.xmi2.Uml14Mapping;

public class UseCaseDiagramMapping extends Uml14Mapping implements DiagramTags {

    //constructor
    public UseCaseDiagramMapping() {
        super( new UseCaseElementFactory() );
    }

    @Override
    protected void registerExtensionHandlers() {
        super.registerExtensionHandlers();
        registerClassName( "UML:Class", ClassElementHandler.class.getName() );
        registerClassName( "UML:Association", ForeignKeyHandler.class.getName() );
        registerClassName( "UML:Actor", IgnoredNodeHandler.class.getName() );
        registerClassName( "UML:Artifact", ArtifactHandler.class.getName() );
        registerClassName( "UML:Entity", TableHandler.class.getName() );
        registerClassName( "UML:EntityAttribute", ColumnHandler.class.getName() );                
    }
    
    @Override
    public void registerDefaultHandlers() {
        super.registerDefaultHandlers();
    }
}
