/*
 * State diagram mapping on Uml13Mapping with an EdgeFactory. Its extension handlers match those of
 * the sequence mapping: association and message handlers are added after the base ones, whatever
 * showComments holds.
 */
package uml.diagram;

import v.xmi.communication.AssociationEndTypeReader;
import v.xmi.communication.CommunicationDiagramHandler;
import app.xmi2.Uml13Mapping;

public class CommentAwareStateDiagram extends Uml13Mapping implements DiagramHolderWithIndex {
    
    private ElementIndex index = new ElementIndex();
    private boolean showComments;
    
    //constructor
    public CommentAwareStateDiagram( boolean showComments ) {
        super( new EdgeFactory(), new Object[] {Boolean.valueOf( showComments )});
    }
    
    @Override
    protected void initOptions( Object[] options ) {
        this.showComments = ((Boolean)options[0]).booleanValue();
    }
    
    public ElementIndex getIndex() {
        return index;
    }
    
    public boolean isShowComments() {
        return showComments;
    }
    
    @Override
    protected void registerExtensionHandlers() {
        //subclass registration ...
        super.registerExtensionHandlers();
        // The same two registrations as the sequence mapping, made after the base ones.
        registerClassName( "UML:Association", AssociationEndTypeReader.class.getName() );
        registerClassName( "UML:Message", CommunicationDiagramHandler.class.getName() );
    }
}
