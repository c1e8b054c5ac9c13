package app2.model;

/** Marks the XMI exporter of test cases. */
public interface TestCaseConstants {
}
