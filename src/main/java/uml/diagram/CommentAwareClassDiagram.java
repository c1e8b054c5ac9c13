/*
 * Class diagram mapping on Uml1Mapping with a ClassNodeFactory. The showComments option, read from
 * options[0] in initOptions, decides whether Foundation.Core.Comment gets a note handler.
 */
package uml.diagram;

import v.note.NoteElementHandler;
import app.xmi2.Uml1Mapping;

public class CommentAwareClassDiagram extends Uml1Mapping implements DiagramHolderWithIndex {

    private ElementIndex index = new ElementIndex();
    /**
     * No initializer, so a value set by initOptions during the base constructor is not reset
     * afterwards.
     */
    private boolean showComments;
    
    //constructor
    public CommentAwareClassDiagram( boolean showComments ) {
        super( new ClassNodeFactory(), new Object[] { Boolean.valueOf( showComments ) } );
   }
    
    @Override
    protected void initOptions( Object[] options ) {
        showComments = ((Boolean)options[0]).booleanValue();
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
