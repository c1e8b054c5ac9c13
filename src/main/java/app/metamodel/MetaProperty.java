package app.metamodel;

/** A property that a model type's schema declares: its name and its kind. */
public interface MetaProperty {
    String getName();

    int getKind();
}
