// Stand-in for the commercial JIDE grid's EditorContext (no registry serves it): a named key that
// picks one of several editors or renderers registered for the same value class. Built on the
// served jide-oss AbstractContext, which compares contexts by name.
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

public class EditorContext extends AbstractContext {

    public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");

    public EditorContext(String name) {
        super(name);
    }

    public EditorContext(String name, Object userObject) {
        super(name, userObject);
    }
}
