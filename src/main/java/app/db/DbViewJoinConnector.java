package app.db;

/**
 * The connector of a join between two tables of a database view, registered under "DBViewJoin";
 * the status bar describes no such connector.
 */
public class DbViewJoinConnector {
}
