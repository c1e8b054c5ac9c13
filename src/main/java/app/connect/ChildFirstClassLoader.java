package app.connect;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * This is a utility classLoader that always consults the URL classpath first,
 * and falls back to its parent only when the class is not found there.
 */
public class ChildFirstClassLoader extends URLClassLoader {
    public ChildFirstClassLoader(URL[] urls) { super(urls); } 
    public ChildFirstClassLoader(URL[] urls, ClassLoader parent) { super(urls, parent); }

    @Override 
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {       
        // Already-loaded classes are returned first, so a class is defined at most once by this
        // loader.
        Class c = findLoadedClass(name);
        if(c == null) {
            // Not found locally is expected; the parent is asked next.
            try { c = findClass(name); }
            catch(ClassNotFoundException ex) { /* Try now in the parent */ }

            // super.loadClass asks the parent, then findClass again, then resolves if requested.
            if(c == null) return super.loadClass(name, resolve);
        }

        if(resolve) resolveClass(c);
        return c;
    }
}
