package app.javaresource;

/** A class path entry (a folder or an archive): its top packages and the files of its default package. */
public interface ContainerResource extends Resource {

    PackageResource[] getPackages();

    FileResource[] getFiles();
}
