package v.cfs;

/**
 * How the workbench is asked to open a document that the user picked (an attachment, a linked
 * file, a guide's address): the file opener passes the plain options, which set nothing.
 */
public class OpenOptions {
}
