package app.javaresource;

/** A package of Java resources: the packages under it and its files. */
public interface PackageResource extends Resource {

    PackageResource[] getPackages();

    FileResource[] getFiles();
}
