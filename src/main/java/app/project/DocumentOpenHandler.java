package app.project;

/**
 * The handler that a project's open, load and save report to; callers make one, or pass null where
 * nothing is to be told.
 */
public class DocumentOpenHandler extends app.document.CodeSettings {
}
