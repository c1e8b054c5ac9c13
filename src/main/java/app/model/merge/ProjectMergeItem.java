/*
 * Holds one named option in a project merge with its local, remote and base values, and uses their
 * equality to decide how the option is merged. resolveConflict sorts the item into merged,
 * auto-resolved or left open. commitResolution and reset apply and roll back a command built on
 * the item. needsMerge also consults the document that owns the parent set.
 */
package app.model.merge;

import app.checkin.ModelProperty;
import v.undocmd.StateCommand;

public class ProjectMergeItem
{
    /**
     * Known name prefixes that getShortName strips; only the first match in this order is removed.
     */
    private static final String[] PREFIXES = new String[] { "ProjectDiagramOptions_", "ProjectGeneralOptions_",
            "ProjectApplicationPersist_", "ProjectWarningOptions_",
            "ProjectStateTalmeZaOptions_", "ProjectBPMNOptions_",
            "ProjectRequirementDiagramOptions_", "ProjectInstantReverseOptions_",
            "ProjectORMOptions_", "ProjectOfficeExchangeOptions_",
            "ProjectCodeSyncOptions_", "ProjectCPPCodeSyncOptions_",
            "ProjectImportExportOptions_", "ProjectModelQualityOptions_" };

    private final ProjectMergeSet parent;
    private final String name;
    private String shortName;
    private Object local;
    private Object remote;
    private Object base;

    private boolean merged = false;
    private boolean resolved = false;

    private StateCommand handler;

    public ProjectMergeItem(ProjectMergeSet parent, String name)
    {
        this.parent = parent;
        this.name = name;
    }

    public Object getLocal()
    {
        return local;
    }

    public void setLocal(Object local)
    {
        this.local = local;
    }

    public Object getRemote()
    {
        return remote;
    }

    public void setRemote(Object remote)
    {
        this.remote = remote;
    }

    public Object getBase()
    {
        return base;
    }

    public void setBase(Object base)
    {
        this.base = base;
    }

    public boolean isMerged()
    {
        return merged;
    }

    public void setMerged(boolean merged)
    {
        this.merged = merged;
    }

    public boolean isResolved()
    {
        return resolved;
    }

    public void setResolved(boolean resolved)
    {
        this.resolved = resolved;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Computed once and cached. It strips the first matching prefix, trims the rest and passes it
     * to ModelProperty.toDisplayLabel. Example: "ProjectGeneralOptions_foo" becomes the label of
     * "foo". The name must not be null.
     */
    public String getShortName()
    {
        if (shortName == null)
        {
            String t = name;

            for (int i = 0, c = PREFIXES.length; i < c; ++i)
            {
                String p = PREFIXES[i];

                if (t.startsWith(p))
                {
                    t = t.substring(p.length()).trim();
                    break;
                }
            }

            shortName = ModelProperty.toDisplayLabel(t);
        }

        return shortName;
    }

    /**
     * Does nothing when all three values are equal. Examples with base A: local B and remote B is
     * resolved automatically; local A with remote C, or local B with remote A, is marked merged;
     * local B with remote C is left untouched as a real conflict.
     */
    public void resolveConflict()
    {
        if ((!ModelProperty.valuesEqual(local, base)) || (!ModelProperty.valuesEqual(remote, base))
                || (!ModelProperty.valuesEqual(remote, local)))
        {
            if ((!ModelProperty.valuesEqual(local, base)) && (!ModelProperty.valuesEqual(remote, base)))
            {
                // Both sides changed: identical changes are resolved automatically
                if (ModelProperty.valuesEqual(local, remote))
                {
                    // Runs a fresh command, replacing any earlier handler, before the item is
                    // flagged resolved.
                    StateCommand handler = getHandler(true);
                    handler.execute();
                    setResolved(true);
                }
            }
            else
            {
                // Remote/local change
                setMerged(true);
            }
        }
    }

    public StateCommand getHandler(boolean createNew)
    {
        if (createNew)
        {
            handler = new StateCommand(this);
        }

        return handler;
    }

    public boolean isLocalSameAsRemote()
    {
        return ModelProperty.valuesEqual(local, remote);
    }

    public boolean isLocalSameAsBase()
    {
        return ModelProperty.valuesEqual(local, base);
    }

    /**
     * A local edit not yet handled; false once the item is merged or resolved.
     */
    public boolean hasLocalChange()
    {
        return !merged && !resolved && (!ModelProperty.valuesEqual(getLocal(), getBase()));
    }

    /**
     * An item also needs merging when local matches remote but differs from base, provided the
     * document that owns the parent set reports itself merged.
     */
    public boolean needsMerge()
    {
        return (!isLocalSameAsRemote())
                || (parent.getParent().isMerged() && (!isLocalSameAsBase()));
    }

    public void markMerged()
    {
        setMerged(true);
    }

    public void commitResolution()
    {
        StateCommand handler = getHandler(true);
        handler.execute();
        setResolved(true);
    }

    /**
     * Undoes only the most recently created handler, if any, then clears both flags so
     * resolveConflict can run again.
     */
    public void reset()
    {
        if (getHandler(false) != null)
        {
            getHandler(false).undo();
        }

        setMerged(false);
        setResolved(false);
    }
}
