package app.model.helpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import app.settings2.OptionsRegistry;

/**
 * Holds tag flags in two tables, persistent and transient; only persistent flags are written out
 * by saveFlags.
 */
public class FlagStore
{
    /**
     * Application wide instance.
     */
    private static FlagStore instance = new FlagStore();

    /**
     * Returns the FlagStore instance.
     *
     * @return the FlagStore instance
     */
    public static FlagStore getInstance()
    {
        return instance;
    }

    /**
     * Collection of persistent flags.
     */
    private Hashtable flags;

    /**
     * Collection of transient flags.
     */
    private Hashtable transientFlags;

    /**
     * Store is enabled if true;
     */
    private boolean enabled;

    /**
     * Constructor.
     */
    private FlagStore()
    {
        flags = new Hashtable();
        transientFlags = new Hashtable();
        enabled = true;
    }

    /**
     * Adds a tag flag.
     *
     * @param name       The tag name
     * @param enabled    True if the flag is enabled
     * @param persistent True if the flag is persistent
     */
    public void setFlag(String name, boolean enabled, boolean persistent)
    {
        // While the store is disabled, writes are dropped silently. Hashtable rejects a null name
        // with NullPointerException.
        if (this.enabled)
        {
            if (persistent)
            {
                flags.put(name, new Boolean(enabled));
            }
            else
            {
                transientFlags.put(name, new Boolean(enabled));
            }
        }
    }

    /**
     * Returns true if the store has a given flag.
     *
     * @param name The tag name
     * @return true if the flag exists
     */
    public boolean hasFlag(String name)
    {
        if (enabled)
        {
            return (flags.containsKey(name) || transientFlags.containsKey(name));
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the named flag.
     *
     * @param name The tag name
     * @return the named flag
     */
    public boolean getFlag(String name)
    {
        // Persistent entries win over transient ones with the same name. When neither table has
        // the name, the null Boolean is unboxed and throws NullPointerException, so call hasFlag
        // first. Unlike setFlag and hasFlag, this read ignores the enabled switch.
        Boolean result = (Boolean) flags.get(name);
        if (result == null)
        {
            result = (Boolean) transientFlags.get(name);
        }
        return result;
    }

    /**
     * Enables/disables the store.
     *
     * @param enabled true enables the store; false disables it
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Saves the tag flag settings.
     */
    public void saveFlags()
    {
        ArrayList disabled = new ArrayList();

        // Only flags set to false are saved, as the disabled-tag list; true flags and transient
        // flags are not stored.
        Iterator iterator = flags.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            if (value instanceof Boolean && !(((Boolean) value).booleanValue()))
            {
                disabled.add(entry.getKey());
            }
        }

        String tagNames[] = null;
        // When nothing is disabled the options get null, not an empty array.
        if (disabled.size() > 0)
        {
            tagNames = (String[]) disabled.toArray(new String[disabled.size()]);
        }

        OptionsRegistry.getInstance().getPropertyPaneOptions().setDisabledTags(tagNames);
    }

    /**
     * Loads the tag flag settings.
     */
    public void loadFlags()
    {
        String tagNames[] = OptionsRegistry.getInstance().getPropertyPaneOptions().getDisabledTags();

        HashSet flagged = new HashSet();
        for (int index = 0; (tagNames != null) && (index < tagNames.length); index++)
        {
            // Loaded tags go in as persistent false flags, so a later saveFlags, which reads only
            // persistent flags, writes them back. Nothing is added while the store is
            // disabled.
            setFlag(tagNames[index], false, true);
            flagged.add(tagNames[index]);
        }
    }
}
