/*
 * Describes one change to a VcsModule, built through three factories that fix the module, source,
 * label and option for good. Beside these it keeps mutable flags for dirty, locked, visible,
 * read-only and forced, plus a SubscriptionTier limit. Only ofSource marks the change
 * source-based; ofOption and ofLabel leave the source null and differ only in whether a
 * ConnectionParam is kept. Most remaining getters are aliases: isSuccess, isConnected and
 * hasProjectInfo read sourceBased, getMessage reads the label, getRepository reads the module,
 * getConnection and getItem read the source, and isRepositoryEmpty reads the dirty flag.
 */
package app.model8;

import app.ui3.SubscriptionTier;
import teamwork.ui.ItemType;

public class ModuleChange
{
    private final VcsModule module;
    private final ItemType source;
    private final boolean sourceBased;
    private final String label;
    private final ConnectionParam option;
    
    /**
     * Private, so the three factories are the only way to build an instance, which keeps
     * sourceBased true only for ofSource.
     */
    private ModuleChange(VcsModule module, ItemType source, boolean sourceBased,
    		String label, ConnectionParam option)
    {
        this.module = module;
        this.source = source;
        this.sourceBased = sourceBased;
        this.label = label;
        this.option = option;
    }
    
    public static ModuleChange ofSource(VcsModule module, ItemType source)
    {
        // Label and option stay null here; a null source is accepted and still counts as
        // source-based.
        return new ModuleChange(module, source, true, null, null);
    }
    
    public static ModuleChange ofOption(VcsModule module, String label, ConnectionParam option)
    {
        return new ModuleChange(module, null, false, label, option);
    }
    
    public static ModuleChange ofLabel(VcsModule module, String label)
    {
        // Behaves like ofOption with a null option, so getOption returns null for label-only
        // changes.
        return new ModuleChange(module, null, false, label, null);
    }
    
    public VcsModule getModule()
    {
        return this.module;
    }
    
    public boolean isSourceBased()
    {
        return sourceBased;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public ConnectionParam getOption()
    {
        return option;
    }
    
    public ItemType getSource()
    {
        return source;
    }
    
    /**
     * A change made from a source item is a login that reached the server; one made from a label
     * or an option carries the message why it did not.
     */
    public boolean isSuccess()
    {
        return sourceBased;
    }

    public boolean isConnected()
    {
        return isSuccess();
    }

    public String getMessage()
    {
        return getLabel();
    }

    public VcsModule getRepository()
    {
        return getModule();
    }

    public ItemType getConnection()
    {
        return getSource();
    }

    public ItemType getItem()
    {
        return getSource();
    }

    private boolean dirty = false;
    
    public void setDirty( boolean dirty )
    {
        this.dirty = dirty;
    }
    
    public boolean isDirty()
    {
        return this.dirty;
    }
    
    private boolean locked = false;
    public void setLocked(boolean locked) 
    {
        this.locked = locked;
    }
    public boolean isLocked() 
    {        
        return locked;
    }
    
    /**
     * Starts at Unlimit, while every boolean flag below starts false.
     */
    private SubscriptionTier limit = SubscriptionTier.Unlimit;
    
    public void setLimit(SubscriptionTier limit) 
    {
        this.limit = limit;
    }
    
    public SubscriptionTier getLimit()
    {
        return limit;
    }
    
    private boolean visible = false;
    
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
    
    public boolean isVisible()
    {
        return visible;
    }
    
    private boolean readOnly = false;
    
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }
    
    public boolean isReadOnly()
    {
        return readOnly;
    }
       
    private boolean forced = false;
    public boolean isForced()
    {
        return forced;
    }
    public void setForced(boolean forced)
    {
        this.forced = forced;
    }

    /** A login that reached the server carries the flags its session answered with. */
    public boolean hasProjectInfo()
    {
        return isSourceBased();
    }

    /** The server's noProject answer, which the teamwork login stores as the dirty flag. */
    public boolean isRepositoryEmpty()
    {
        // Depends on the dirty flag alone, so it reflects only the last setDirty call.
        return isDirty();
    }
}
