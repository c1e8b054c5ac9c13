package v.cfs;

/**
 * How the workbench is asked to open a document by its path (FileOpener.openFile): the default
 * options, which its callers pass unchanged.
 */
public class OpenOptions {
}
