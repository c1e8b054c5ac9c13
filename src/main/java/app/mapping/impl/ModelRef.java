/*
 * Holds a name and an href for an owning CodeSyncEngine, plus a resolved flag that the only
 * non-private constructor always starts as false.
 */
package app.mapping.impl;

class ModelRef {

    final CodeSyncEngine owner;

    String name;
    String href;

    boolean resolved;

    ModelRef(final CodeSyncEngine owner, final String name, final String href) {
        this(owner, name, href, false);
    }

    private ModelRef(final CodeSyncEngine owner, final String name, final String href, final boolean resolved) {
        this.owner = owner;

        this.name = name;
        this.href = href;
        this.resolved = resolved;
    }
}
