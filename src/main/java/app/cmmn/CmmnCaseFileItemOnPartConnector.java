package app.cmmn;

/**
 * The on-part connector of a case file item in a case management (CMMN) diagram, and whether it shows its
 * standard event: 0 follows the diagram, 1 shown, 2 hidden.
 */
public interface CmmnCaseFileItemOnPartConnector {

    int getOption();

    void setOption(int option);
}
