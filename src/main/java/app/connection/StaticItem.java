/*
 * Fixed, non-group entry identified by a key. getName returns the key, the label can be changed
 * after construction, and a project file matches only when its name equals the key exactly, with
 * case counted.
 */
package app.connection;

import app.vcs.sync.ProjectFile;

class StaticItem extends Member {

    private final String key;
    private String       label;


    public StaticItem( String label, String key ) {
        this.label = label;
        this.key   = key;
        // Each new entry starts with both read and update set.
        super.setRead( true );
        super.setUpdate( true );
    }


    @Override
    public String getName() {
        return this.key;
    }


    public void setLabel( String label ) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return this.label;
    }


    @Override
    public boolean matches( ProjectFile file ) {
        // The key is compared exactly, so names differing only in case do not match.
        return file.getName().equals( this.key );
    }


    @Override
    public boolean isGroup() {
        return false;
    }

}
