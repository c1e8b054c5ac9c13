package app.listeners;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/**
 * The listeners that a pane or a diagram shape has added to model elements, each with the
 * element it listens to, so that all of them can be taken off at once when the pane goes away
 * (<code>clear</code>, <code>dispose</code>, <code>release</code>). The caller adds a listener to
 * its element itself and records the pair here; <code>unregister</code> forgets a pair that the
 * caller took off itself. On clear each recorded listener is taken off its element through the
 * element's own <code>remove...Listener</code> method for that kind of listener. Callers name
 * recording and forgetting in several ways; each pair of names has one body.
 */
public class ListenerRegistry
{
    private final List<Object[]> entries = new ArrayList<Object[]>();

    public void register(Object listener, Object source)
    {
        if (listener != null && source != null && indexOf(listener, source) < 0)
        {
            entries.add(new Object[] { listener, source });
        }
    }

    public void add(Object listener, Object source)
    {
        register(listener, source);
    }

    public void addListener(Object listener, Object source)
    {
        register(listener, source);
    }

    public void registerListener(Object listener, Object source)
    {
        register(listener, source);
    }

    public void unregister(Object listener, Object source)
    {
        int i = indexOf(listener, source);
        if (i >= 0)
        {
            entries.remove(i);
        }
    }

    public void remove(Object listener, Object source)
    {
        unregister(listener, source);
    }

    public void removeListener(Object listener, Object source)
    {
        unregister(listener, source);
    }

    public void unregisterListener(Object listener, Object source)
    {
        unregister(listener, source);
    }

    /** Takes every recorded listener off its element, in the reverse order of recording. */
    public void clear()
    {
        for (int i = entries.size() - 1; i >= 0; i--)
        {
            Object[] entry = entries.get(i);
            detach(entry[0], entry[1]);
        }
        entries.clear();
    }

    public void dispose()
    {
        clear();
    }

    public void release()
    {
        clear();
    }

    private int indexOf(Object listener, Object source)
    {
        for (int i = 0; i < entries.size(); i++)
        {
            Object[] entry = entries.get(i);
            if (entry[0] == listener && entry[1] == source)
            {
                return i;
            }
        }
        return -1;
    }

    /** Calls the element's one-argument remove...Listener method that takes this listener. */
    private static void detach(Object listener, Object source)
    {
        for (Method method : source.getClass().getMethods())
        {
            String name = method.getName();
            if (name.startsWith("remove") && name.endsWith("Listener") && method.getParameterCount() == 1
                && method.getParameterTypes()[0].isInstance(listener))
            {
                try
                {
                    method.invoke(source, listener);
                }
                catch (Exception e)
                {
                    Logger.error(e);
                }
                return;
            }
        }
    }
}
