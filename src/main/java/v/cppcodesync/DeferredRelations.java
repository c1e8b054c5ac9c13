/*
 * Attaches classes defined outside their enclosing class to that class once both are known.
 * addEntry records a named child, with a value and template node, under a parent ClassInfo and
 * then retries every pending child. addPending tries a child at once and queues it if that fails.
 * A child resolves when the part of its qualified name before the last dot equals a recorded
 * parent's qualified name plus its formatted template arguments. The parent then adopts the child,
 * which takes the entry's template and value.
 */
package v.cppcodesync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.refactor.CppCodeGenerator;
import builder.ClassInfo;
import syntax.nodes.Node2;
import app.signature.NameSet;
import app.signature.TemplateArg;

public class DeferredRelations {
    private HashMap<ClassInfo, List<Entry>> entries;
    private List<ClassInfo> pending;

    public DeferredRelations() {
        entries = new HashMap<ClassInfo, List<Entry>>();
        pending = new ArrayList<ClassInfo>();
    }

    private Entry findEntry(ClassInfo parent, String childName) {
        List l = entries.get(parent);
        if (l != null) {
            for (Entry e : (List<Entry>) l) {
                if (e.name.equals(childName)) {
                    return e;
                }
            }
        }
        return null;
    }

    private ClassInfo findByQualifiedName(String qname) {
        // Only classes that already have an entry are searched, since keys come solely from
        // addEntry.
        for (ClassInfo ci : entries.keySet()) {
            String name = ci.getQualifiedName();
            String args = CppCodeGenerator.formatTemplateArgs(ci.getNames());
            if (qname.equals(name + args)) {
                return ci;
            }
        }
        return null;
    }

    public void addEntry(ClassInfo ci, String name, String value, Node2 template) {
        List<Entry> l = entries.get(ci);
        if (l == null) {
            l = new ArrayList<Entry>();
            entries.put(ci, l);
        }
        Entry e = new Entry();
        e.name = name;
        e.value = value;
        e.template = template;
        l.add(e);

        // Iterates over a copy because resolved children are removed from pending inside the loop.
        for (ClassInfo pa : pending.toArray(new ClassInfo[pending.size()])) {
            if (resolvePending(pa)) {
                pending.remove(pa);
            }
        }
    }

    public void addPending(ClassInfo child) {
        if (!resolvePending(child)) {
            pending.add(child);
        }
    }

    private boolean resolvePending(ClassInfo child) {
        String qname = child.getQualifiedName();
        int last = qname.lastIndexOf('.');
        // A name without a dot, or with only a leading one, has no parent part and stays pending.
        if (last > 0) {
            ClassInfo parent = findByQualifiedName(qname.substring(0, last));
            if (parent != null) {
                Entry e = findEntry(parent, child.getName());
                if (e != null) {
                    parent.addNestedClass(child);
                    // copy common names
                    NameSet set = new NameSet();
                    set.addAll(parent.getNames());
                    if (parent.getLocation() != null) {
                        set.add(parent.getLocation());
                    }
                    child.setLocation(set);
                    if (!set.isEmpty()) {
                        // drop the names the child shares with its parent
                        NameSet childNames = child.getNames();
                        for (TemplateArg arg : childNames.getItems()) {
                            if (set.contains(arg)) {
                                childNames.remove(arg);
                            }
                        }
                    }
                    child.setSource(null);
                    child.setSource(e.template);
                    child.setValue(e.value);
                }
                // True as soon as the parent is found, even when no entry carries the child's
                // name, so such a child leaves pending without being attached.
                return true;
            }
        }
        return false;
    }

}
