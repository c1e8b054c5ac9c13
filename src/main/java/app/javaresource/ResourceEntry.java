package app.javaresource;

/** One entry of the Java resources' root, standing for the resource it names. */
public interface ResourceEntry {

    Resource getResource();
}
