package app.codemodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;

/**
 * The code model options of a code engine: the root packages that generation and reverse target.
 * A reverse matches each top-level package it reads against these roots by name.
 */
public class CodeModelOptions {

    private final List<ModelElement3> roots = new ArrayList<ModelElement3>();

    public CodeModelOptions(ModelElement3... roots) {
        this.roots.addAll(Arrays.asList(roots));
    }

    /** The root packages, in the order given. */
    public Iterator elements() {
        return roots.iterator();
    }
}
