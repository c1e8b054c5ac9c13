package app.model;

/**
 * Marks the XMI mapper of test cases.
 */
public interface TestCaseAware {
}
