package app.codesync;

import java.io.File;

import app.util.Logger;
import app.model3.DefaultRoot;

/**
 * <p>
 * This class provides an abstract implementation for the code element class.
 *
 * It keeps a list of persistable children, a transaction state and flags; the rest is
 * left for the derived class to implement
 * </p>
 */
public abstract class AbstractCodeElement {
    /**
     * Name, description and label start as empty strings, not null, but the setters accept null.
     */
    private String name;
    private String description ;
    private DefaultRoot rootElement ;
    /**
     * Null means no children; the array is never left empty, since removing the last child resets
     * it to null.
     */
    private Persistable[] children;
    private String label;

    public AbstractCodeElement() {
        name = "";
        description = "";
        rootElement = null;
        children = null;
        label = "";
    }

    public final String getLabel() {
        return label;
    }

    public void setLabel(String text){
        label = text;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public abstract String getKind();

    public abstract void setSourceText(String sourceCode);

    public abstract String getDescription();

    public abstract String getQualifiedName();

    /**
     * Get the children of this code element
     *
     * @return children as an array of persistable elements, or null if there are none
     * @see Persistable
     */
    public Persistable[] getChildren() {
        return children;
    }

    /**
     * Reports 0 for the null array, so callers may prefer it over getChildren when only the size
     * is needed.
     */
    public int getChildCount() {
       int childCount = 0;
        if( children != null )
            childCount = children.length;

        return  childCount;
    }
    /**
     * Add a child persistent element to the front of the children list
     * @param child The child element to be added
     */
    public void addChild( Persistable child ) {
        // A null child is ignored; duplicates are not checked, so the same child can be added more
        // than once.
        if( child != null  ) {
            if ( children == null ) {
                children = new Persistable[ 1 ];
                children[ 0 ] = child ;
            }
            else {
                // Copies into a new array one slot larger and puts the newest child at index 0, so
                // children are in reverse order of addition; e.g. adding A, B, C gives [C, B, A].
                Persistable[] newPersistent = new Persistable[ children.length+1 ];
                newPersistent[ 0 ] = child ;
                for ( int i = 0 ; i < children.length ; i++ ) {
                    newPersistent[ i+1 ] = children[ i ] ;
                }
                children = newPersistent ;
            }
        }
    }

    /**
     * Remove a given child element from the persistent element list.
     * @param child child element to be removed
     */
    public void removeChild( Persistable child ) {
         // Children are matched by reference, not by equals.
         if( child != null  ){
             if( children == null ) {
                 // nothing to remove
             }
             else if ( children.length == 1 && children[ 0 ] == child ) {
                 // Removing the only child resets the array to null so the "null means none" rule
                 // holds.
                 children = null;
             }
             else if ( children.length == 1 && children[ 0 ] != child ) {
                 //Do nothing;
             }
             else {
                 // The first pass only checks presence, because the new array size depends on
                 // finding the child.
                 boolean found = false ;
                 for( int i = 0 ; i < children.length ; i++ ) {
                     if( children[ i ] == child ) {
                         found = true ;
                     }
                 }
                 if( found ) {
                     // Sized for exactly one removal; if the same child was added twice, the
                     // second copy would overflow this array.
                     Persistable[] newPersistent = new Persistable[ children.length-1 ] ;
                     int count = 0 ;
                     for( int i = 0, len = children.length ; i < len ; i++ ) {
                         if( children[ i ] != child ) {
                             newPersistent[ count++ ] = children[ i ] ;
                         }
                     }
                     children = newPersistent ;
                 }
             }
         }
    }

    /**
     * Persists the children, the last one first
     */
    public void persistChildren(){
        Persistable[] leaves = getChildren();
        if( leaves == null ) {
            return ;
        }
        // Walking from the end persists children in the order they were added, since addChild puts
        // the newest first.
        for( int i = leaves.length -1 ; i >= 0 ; i-- ) {
            leaves[ i ].persist();
        }
    }

    public abstract File[] getSourceFile();

    public abstract DefaultRoot getRootElement();

    public abstract void clearChildren();

    public abstract CodeElementHolder getParentHolder();

    /** The holder that creates this project's code elements, under the names the editors use. */
    public CodeElementHolder getElementHolder() {
        return getParentHolder();
    }

    public CodeElementHolder getCodeElementHolder() {
        return getParentHolder();
    }

    private boolean inTransaction = false ;
    /**
     * Transactions do not nest: a second start is refused with a warning and returns false.
     */
    public boolean startTransaction2() {
        if ( !inTransaction ) {
            inTransaction = true ;
            Logger.info( "startTransaction()" ) ;
            return true ;
        }
        else {
            Logger.warn( "Start the transaction twice" ) ;
            return false ;
        }
    }

    /**
     * Returns false without changing state when no transaction is open.
     */
    public boolean commitTransaction2() {
        if ( inTransaction ) {
            inTransaction = false ;
            Logger.info( "commitTransaction()" ) ;
            return true ;
        }
        else {
            Logger.warn( "Commit a non started transaction" ) ;
            return false ;
        }
    }

    public boolean isInTransaction(){
        return inTransaction ;
    }

    /*
    Notifies a change of a model element. Does nothing here; derived classes may override it.
     */
    public void onChanged( Object modelElement ) {
    }

    public abstract String getPath2() ;

    public abstract String getKindName() ;

    public static final int FLAG_LOADED = 0x00000002;
    public static final int FLAG_SAVED  = 0x00000004;
    private int flags = 0;

    public final int getFlags() { return flags; }
    public final void setFlags( int newFlags ) { flags = newFlags ; }
    /**
     * Uses addition, not a bit OR, so adding a flag already set changes other bits; e.g. adding
     * FLAG_SAVED (4) twice gives 8.
     */
    public final void addFlags( int newFlags ) { flags += newFlags ; }
    /**
     * Uses subtraction, so removing a flag that is not set can make flags negative.
     */
    public final void removeFlags( int newFlags ) { flags -= newFlags ; }
    /**
     * Tests only the FLAG_SAVED bit; FLAG_LOADED has no effect here.
     */
    public final boolean isFlagged() { return (flags & FLAG_SAVED) > 0; }
}
