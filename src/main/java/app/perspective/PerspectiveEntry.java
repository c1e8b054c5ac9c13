/*
 * Wraps a Perspective as an editable table row: the constructor copies name, description and menu
 * flag, and the setters change only these copies. Each setter then informs the single
 * EntryChangeListener, if set, and getPerspective gives back the wrapped original.
 */
package app.perspective;

/**
 * Represents a perspective entry in the table of all perspectives.
 */
class PerspectiveEntry {
    private final Perspective perspective;

    private String name;
    private String description;
    private boolean showInMenu;
    private EntryChangeListener listener;
    
    /**
     * The perspective must be non-null; later edits to the entry do not alter it.
     */
    public PerspectiveEntry(Perspective perspective)
    {
        this.perspective = perspective;

        this.name = this.perspective.getName();
        this.description = this.perspective.getDescription();
        this.showInMenu = this.perspective.isShowInMenu();
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
        notifyListener();
    }

    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
        notifyListener();
    }

    public boolean isShowInMenu()
    {
        return showInMenu;
    }

    public void setShowInMenu(boolean showInMenu)
    {
        this.showInMenu = showInMenu;
        notifyListener();
    }    

    public Perspective getPerspective()
    {
        return this.perspective;
    }

    /**
     * A missing listener is allowed; changes are then kept silently.
     */
    private void notifyListener()
    {
        if (listener != null) {
            listener.onEntryChanged(this);
        }
    }
    
    public EntryChangeListener getListener()
    {
        return listener;
    }

    public void setListener(EntryChangeListener listener)
    {
        this.listener = listener;
    }
    
}
