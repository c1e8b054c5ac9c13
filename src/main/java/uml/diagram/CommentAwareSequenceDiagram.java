/*
 * Sequence diagram mapping on Uml14Mapping with a DefaultNodeFactory. After the base registrations
 * it always adds handlers for UML:Association and UML:Message. It stores showComments for the
 * DiagramHolderWithIndex interface, but no registration depends on it.
 */
package uml.diagram;

import v.xmi.communication.AssociationEndTypeReader;
import v.xmi.communication.CommunicationDiagramHandler;
import app.xmi2.Uml14Mapping;

public class CommentAwareSequenceDiagram extends Uml14Mapping implements DiagramHolderWithIndex {

    private ElementIndex index = new ElementIndex();
    private boolean showComments;
    
    //constructor
    public CommentAwareSequenceDiagram( boolean showComments ) {
        super( new DefaultNodeFactory(), new Object[] {Boolean.valueOf( showComments )});
    }
    
    @Override
    protected void initOptions( Object[] options ) {
        this.showComments = ((Boolean)options[0]).booleanValue();
    }
    
    public ElementIndex getIndex() {
        return index;
    }
    @Override
    public boolean isShowComments() {
        return showComments;
    }

    @Override
    protected void registerExtensionHandlers() {
        //subclass registration ...
        super.registerExtensionHandlers();
        // Registered after super, so for these two tags these entries are the last ones made.
        registerClassName( "UML:Association", AssociationEndTypeReader.class.getName() );
        registerClassName( "UML:Message", CommunicationDiagramHandler.class.getName() );
    }
}
