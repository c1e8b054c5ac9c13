/*
 * Records how one named item compares across a local, a remote and a base value, with flags for
 * added, removed, changed and renamed items and for resolution progress. hasDifference and
 * isPendingBase use these values and the ignoreBase, resolved and skipped flags to decide whether
 * the item still needs attention. getHandler builds a command bound to this state.
 */
package app.model.merge;

import app.checkin.ModelProperty;
import v.undocmd.StringPairCommand;

public class ProjectItemState
{
    private final String name;

    private String localValue;
    private String remoteValue;
    private String baseValue;

    private boolean added;
    private boolean removed;
    private boolean changed;
    private boolean renamed;

    private boolean ignoreBase = false;
    private boolean resolved = false;
    private boolean skipped = false;

    private StringPairCommand handler;

    public boolean isRemoved()
    {
        return removed;
    }

    public void setRemoved(boolean removed)
    {
        this.removed = removed;
    }

    public ProjectItemState(String itemName)
    {
        name = itemName;
    }

    public String getBaseValue()
    {
        return baseValue;
    }

    public void setBaseValue(String baseValue)
    {
        this.baseValue = baseValue;
    }

    public String getName()
    {
        return name;
    }

    public String getRemoteValue()
    {
        return remoteValue;
    }

    public void setRemoteValue(String remoteValue)
    {
        this.remoteValue = remoteValue;
    }

    public String getLocalValue()
    {
        return localValue;
    }

    public void setLocalValue(String localValue)
    {
        this.localValue = localValue;
    }

    public boolean isAdded()
    {
        return added;
    }

    public void setAdded(boolean added)
    {
        this.added = added;
    }

    public boolean isChanged()
    {
        return changed;
    }

    public void setChanged(boolean changed)
    {
        this.changed = changed;
    }

    public boolean isRenamed()
    {
        return renamed;
    }

    public void setRenamed(boolean renamed)
    {
        this.renamed = renamed;
    }

    /**
     * Added or removed items always differ. Otherwise the local value is compared with the remote
     * one, and with the base only when ignoreBase is set. Example: local "x", remote "x" and base
     * "y" is a difference only with ignoreBase.
     */
    public boolean hasDifference()
    {
        return added || removed || (!ModelProperty.valuesEqual(localValue, remoteValue))
                || (ignoreBase && (!ModelProperty.valuesEqual(localValue, baseValue)));
    }

    /**
     * A base-value difference still waiting for a decision; it stops counting once the item is
     * marked resolved or skipped.
     */
    public boolean isPendingBase()
    {
        return ignoreBase && (!resolved) && (!skipped)
                && (!ModelProperty.valuesEqual(localValue, baseValue));
    }

    /**
     * An item that both the new and the merged definition hold, as a plain property: neither
     * changed (found only in the merged definition) nor renamed (missing from it).
     */
    public boolean isProperty()
    {
        return !changed && !renamed;
    }

    public boolean isIgnoreBase()
    {
        return ignoreBase;
    }

    public void setIgnoreBase(boolean ignoreBase)
    {
        this.ignoreBase = ignoreBase;
    }

    public boolean isResolved()
    {
        return resolved;
    }

    public void setResolved(boolean resolved)
    {
        this.resolved = resolved;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    public void setSkipped(boolean value)
    {
        skipped = value;
    }

    /**
     * Passing true replaces the stored handler with a new one; false returns the last one made, or
     * null if none exists.
     */
    public StringPairCommand getHandler(boolean createNew)
    {
        if (createNew)
        {
            handler = new StringPairCommand(this);
        }

        return handler;
    }
}
