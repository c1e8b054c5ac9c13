/*
 * Extends ModelElementUtil with three pieces: id creation delegated to IdGenerator, escaping of
 * property strings into numeric character references, and a stack of timestamps. Each start pushes
 * the current time. Each stop pops the most recent one and prints the elapsed milliseconds next to
 * the element's name, so nested start/stop pairs are matched innermost first.
 */
package app.uml.view;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElementUtil;

import java.util.Vector;

import app.util.IdGenerator;

/**
 * @see com.vp.jaltator.plugin.umlpluginmodel.ModelElementUtil
 */

public class PluginModelUtil extends ModelElementUtil{

    public PluginModelUtil() {
    }

    public String getNextID()
    {
        return IdGenerator.nextId();
    }

    /**
     * Keeps letters and digits as they are and turns every other char into a numeric character
     * reference, e.g. "a b" becomes "a&#32;b". Null input returns null.
     */
    public String formatPropertyString(String s)
    {
        if(s != null)
        {
            StringBuffer stringbuffer = new StringBuffer(s.length());
            char ac[] = s.toCharArray();
            int i = ac.length;
            // Works per char, so a non-ASCII letter passes through unchanged, while a surrogate
            // pair becomes two references. For example, '&' becomes "&#38;".
            for(int j = 0; j < i; j++)
                if(Character.isLetterOrDigit(ac[j]))
                    stringbuffer.append(ac[j]);
                else
                    stringbuffer.append("&#" + (int) ac[j] + ";");

            return stringbuffer.toString();
        } else
        {
            return null;
        }
    }private Vector startTimes = new Vector();

    public void start() {
        startTimes.add(new Long(System.currentTimeMillis()));
        System.out.println("starting");
    }

    public void stop(ModelElement me) {
        if (!startTimes.isEmpty()) {
            // The last element is the latest start still open.
            Long last = (Long)startTimes.lastElement();
            startTimes.remove(last);
            System.out.println(me.getName() + "-----: " + (System.currentTimeMillis() - last.longValue()));
        } else {
            // A stop without a matching start only prints this marker and never reads me.
            System.out.println("empty!");
        }
    }

}
