/*
 * Wraps a File together with the kind, mode, revision, output file and selection state that a file
 * list tracks for it. The base name is computed lazily from the file and cached until setFile
 * swaps the file. isTransferable combines kind and mode to refuse one case.
 */
package app.model8;

import java.io.File;

public class FileItem
{   
    public static final int KIND_NONE = 0;
    public static final int KIND_FILE = 1;
    public static final int KIND_DIR = 2;
    public static final int KIND_LINK = 3;
    public static final int KIND_SPECIAL = 4;
    public static final int KIND_OTHER = 5;
    
    /**
     * Set through either the int overload or the char overload; the char one stores the
     * character's numeric code.
     */
    private int mode;
    
    // cached file name without its last four characters
    private String baseName;
    
    private File outputFile;
    
    private File file;
    
    // one of the KIND_ constants, KIND_NONE by default
    private int kind = KIND_NONE; 
    
    private String revision = null;
    
    private boolean selected = false;
    
    public FileItem( File file )
    {
        this.file = file;
    }
    
    public void setFile( File file )
    {
        this.file = file;
        // Clearing the cache makes the next getBaseName derive the name from the new file instead
        // of returning the old one.
        this.baseName = null;
    }
    
    public File getOutputFile()
    {
        return this.outputFile;
    }
    
    public void setOutputFile( File outputFile )
    {
        this.outputFile = outputFile;
    }
    
    public File getFile()
    {
        return file;
    }
    
    public String getBaseName()
    {
        if( this.baseName == null ) {
            String fn = this.file.getName();
            // Drops the last four characters, so "model.xml" gives "model"; a name shorter than
            // four characters makes substring throw StringIndexOutOfBoundsException.
            this.baseName = fn.substring( 0, fn.length() - 4 );
        }
        return this.baseName;
    }

    public void setMode( char mode )
    {
        this.mode = mode;
    }

    public String getRevision()
    {
        return revision;
    }

    public void setRevision( String revision )
    {
        this.revision = revision;
    }
    
    public int getKind()
    {
        return this.kind;
    }
    
    public void setKind( int kind )
    {
        this.kind = kind;
    }
    
    public int getMode()
    {
        return this.mode;
    }
    
    public void setMode( int mode )
    {
        this.mode = mode;
    }
    
    public boolean isTransferable()
    {
        // Only a link whose mode is still 0 is refused; every other combination of kind and mode
        // counts as transferable.
        if( this.getKind() == KIND_LINK && this.getMode() == 0 ) {
            return false;
        }
        return true;
    }
    
    public boolean isSelected()
    {
        return selected;
    }
    
    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }
}
