package app.metamodel;

public interface MetaProperty {
}
