package app.javaresource;

/** A file of Java resources, a source or a class file. */
public interface FileResource extends Resource {
}
