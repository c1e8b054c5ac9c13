/*
 * Builds a URLClassLoader over the entries of a class-path list and uses it to test whether names
 * load. It resolves a simple or dotted type name against a class context by trying, in turn, the
 * name as written, the name with its last part as a nested class, the name inside each imported
 * package, and then the name through each matching imported class. One loader is held in a field:
 * loadClassPath replaces it, reset drops it, and until a list is loaded every lookup fails.
 */
package v.classpath;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import app.talmeza.ClassPathEntry;
import app.talmeza.ClassPathList;
import app.util.Logger;
import classtree.ClassEntry;

public class ClassPathLoader {

    /**
     * A previous URLClassLoader other than the new one is closed to release its resources. A close
     * failure is only logged, and the new loader is still stored.
     */
    private void setLoader(ClassLoader loader) {
        if (local_loader instanceof URLClassLoader && local_loader != loader) {
            try {
                ((URLClassLoader) local_loader).close();
            } catch (IOException e) {
                Logger.logWarn(e);
            }
        }
        local_loader = loader;
    }
    
    private ClassLoader getLoader() {
        return local_loader;       
    }
    
    private ClassLoader local_loader;

    public void loadClassPath(ClassPathList classpath) {
        int count = classpath.size();
        if (count <= 0)
            return;
        
        try {
            ClassPathEntry[] s = classpath.toArray();
            int length = s.length;
            URL[] urls = new URL[length];
            for(int i=0;i<length;i++) {
                URL url = new URL("file:///" + s[i].getPath());
                urls[i] = url;
            }
            ClassLoader loader = new URLClassLoader(urls ,
                    ClassLoader.getSystemClassLoader());
            setLoader(loader);
        } catch (Exception e) {
            Logger.logWarn(e);
        }            
    }

    public void reset()  {
        setLoader((ClassLoader)null);
    }
    
    public String resolveClassName(String simpleName, ClassEntry context)  {
        if(context == null)
            return null;

        String newName = simpleName;
        boolean found = canLoad(newName);
        if(found)
            return newName;

        // Example: for Outer.Inner the last dot becomes $, giving Outer$Inner, the binary name of
        // a nested class.
        int sep = newName.lastIndexOf(".");
        if(sep > 0) {
            String subPkg = newName.substring(0, sep);
            String baseName = newName.substring(sep+1);
            newName = subPkg + "$" + baseName;
        }
        found = canLoad(newName);
        if(found)
            return newName;
        //import。
        //注：使用通配符方式的引用，当该类在多个import包中存在时，只有最后一个有效。
        String innerName = simpleName.replace('.','$'); //class$interface
        String[] names = context.getImportedPackageNames();
        int i = names.length - 1;
        while(i >=0 && !found) {
            newName = names[i] + "." + innerName;
            found = canLoad(newName);
            i --;
        }
        if(found)
            return newName;
        // Only the first dotted part is matched against single-type imports. For Map.Entry with
        // java.util.Map imported, the rest becomes $Entry, giving java.util.Map$Entry.
        sep = simpleName.indexOf(".");
        String baseName;
        if(sep > 0) {
            baseName = simpleName.substring(0, sep);
        } else {
            baseName = simpleName;
        }
        names = context.getImportedClassNames();
        i = names.length - 1;
        while(i >= 0 && !found) {
            if(names[i].endsWith("." + baseName) ||
                    names[i].endsWith("$" + baseName)) {
                if(sep > 0) {
                    String suffix = simpleName.substring(sep+1);
                    newName = names[i] + ("." + suffix).replace('.','$');
                } else
                    newName = names[i];
                found = canLoad(newName);
            }
            i --;
        }

        if(found)
            return newName;
        else
            return null;
    }

    /**
     * Having no loader, or any exception from loadClass, counts as not loadable.
     */
    public boolean canLoad(String name) {
        if(getLoader() != null) {
            try {
                Class loadedClass = getLoader().loadClass(name);
                return loadedClass != null;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
