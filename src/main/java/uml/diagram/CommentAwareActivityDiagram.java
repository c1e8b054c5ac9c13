/*
 * Activity diagram mapping on BehavioralElementsMapping with a NodeFactory. It adds a note handler
 * for Foundation.Core.Comment only when comments are enabled. The flag reaches the field only
 * through initOptions, which reads the options array passed to the base constructor.
 */
package uml.diagram;

import v.note.NoteElementHandler;
import app.xmi2.BehavioralElementsMapping;

public class CommentAwareActivityDiagram extends BehavioralElementsMapping 
        implements DiagramHolderWithIndex {

    private ElementIndex index = new ElementIndex();
    /**
     * Has no initializer, because a field initializer runs after the base constructor and would
     * overwrite a value that initOptions set during it.
     */
    private boolean showComments;
    
    //constructor
    public CommentAwareActivityDiagram( boolean showComments ) {
        super( new NodeFactory(), new Object[]{ Boolean.valueOf( showComments ) } );
    }
    
    @Override
    protected void initOptions( Object[] options ) {
        // options[0] must be a Boolean: any other type fails the cast, and null fails on
        // booleanValue.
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
        super.registerExtensionHandlers();
        if ( showComments ) {
            registerClassName( "Foundation.Core.Comment", NoteElementHandler.class.getName() );
        }
    }
}
