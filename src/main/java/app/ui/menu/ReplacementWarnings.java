/*
 * Holds the two lists shown before a replacement: names of data that will be lost, and references
 * that will not accept the new type. isEmpty is true only when both lists are empty, which lets
 * confirmReplacement skip the dialog.
 */
package app.ui.menu;

import app.model.ModelProperty;

import java.util.ArrayList;
import java.util.Iterator;

class ReplacementWarnings {
    private ArrayList names;
    private ArrayList references;
    final ModelElementReplacer owner;

    ReplacementWarnings(ModelElementReplacer owner2) {
        this.owner = owner2;
        this.names = new ArrayList(10);
        this.references = new ArrayList(80);
    }

    void addReference(ModelProperty ref) {
        this.references.add(ref);
    }

    void addName(String name) {
        this.names.add(name);
    }

    final Iterator namesIterator() {
        return this.names.iterator();
    }

    final Iterator referencesIterator() {
        return this.references.iterator();
    }

    public boolean isEmpty() {
        return this.names.isEmpty() && this.references.isEmpty();
    }
}
