/*
 * Gives a concrete code element whose abstract hooks all return null or do nothing, so only the
 * name, label, children, transaction and flag handling inherited from AbstractCodeElement do real
 * work.
 */
package app.codesync;

import java.io.File;

import app.model3.DefaultRoot;

/**
 * Code element whose functions return null and do nothing.
 */
public class EmptyCodeElement extends AbstractCodeElement {

    public EmptyCodeElement() {
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getQualifiedName() {
        return null;
    }

    @Override
    public File[] getSourceFile() {
        return null;
    }

    @Override
    public DefaultRoot getRootElement() {
        return null;
    }

    @Override
    public void clearChildren() {

    }

    @Override
    public CodeElementHolder getParentHolder() { return null; }

    @Override
    public String getPath2() { return null; }
    
    @Override
    public String getKind() { return null; }

    @Override
    public String getKindName() { return null; }

    @Override
    public void setSourceText(String sourceCode) {    }
}
