package app.javaresource;

/**
 * An item of the Java resources that the reverse view shows: a class path entry (folder or
 * archive), a package in it, or a file in a package.
 */
public interface Resource {

    String getName();

    /** The name that tells the resource from its siblings in a tree path. */
    String getPathName();

    /** 2 for an archive, 1 for a folder, 0 for a file. */
    int getKind();

    /** What the resource holds: "Java Source", "Java Class", or another type. */
    String getResourceType();
}
