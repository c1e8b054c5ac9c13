package app.model;

/**
 * The XPDL implementation of a task's tools (model type XPDLImplementation), the task's
 * implementation property that its Tools specification page edits.
 */
public interface XpdlImplementation extends ModelElement3 {
}
