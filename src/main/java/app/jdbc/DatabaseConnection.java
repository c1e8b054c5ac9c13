/*
 * Holds one JDBC Connection, opened through a ConnectionFactory for a project, and can reopen it
 * with the same factory and project. A failure to open is caught, logged and kept as lastError
 * rather than thrown, so the connection may be null afterwards. Metadata is fetched lazily and
 * cached until closeConnection clears it. Statements are handed out wrapped, and StatementWrapper
 * calls back into renewConnection when a statement fails.
 */
package app.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import app.project.Project2;
import app.util.Logger;

public class DatabaseConnection {
    private java.sql.Connection connection;
    private DatabaseMetaData metaData = null;
    private final ConnectionFactory factory;
    private Throwable lastError;
    private Project2 settings;
    public DatabaseConnection(ConnectionFactory factory,
                            Project2 settings) {
       this.factory=factory;
       this.settings=settings;
       try {
         lastError=null;
         // Any Throwable is caught, including errors, so the constructor never throws; check
         // getConnection or getLastError afterwards.
         connection=factory.connect(settings);
       }
       catch(Throwable ex){
         lastError=ex;
         Logger.trace(ex);
       }
    }
    public Connection getConnection(){
      return connection;
    }
    public Throwable getLastError(){
      return lastError;
    }
    /**
     * Closes the old connection and opens a new one. On failure it returns null and sets
     * lastError.
     */
    public Connection renewConnection() throws SQLException {
      Logger.info("Renew connection");
      if (connection!=null) {
            closeConnection();
            connection=null;
       }
       try {
           // lastError is reset before each attempt, so after this call it reflects only this
           // attempt.
           lastError=null;
           connection=factory.connect(this.settings);
       }
       catch(Throwable ex) {
            lastError=ex;
            Logger.trace(ex);
       }
       return connection;
    }
    
    public StatementWrapper createStatement() throws
        SQLException {
        // Passes this object so that the wrapper can renew the connection on failure; it requires
        // a non-null connection.
        return new StatementWrapper(this,
                                    connection.createStatement());
    }    
    public PreparedStatementWrapper prepareStatement(String sql) throws SQLException {
        return new PreparedStatementWrapper(connection.prepareStatement(sql));
    }
    
    public void closeConnection() throws SQLException {
      // Dropping the cached metadata makes getMetaData fetch it again from whatever connection is
      // current next time.
      metaData=null;
      if (connection!=null) {
          connection.close();
      }
    }
    
    public DatabaseMetaData getMetaData(){
      if(metaData==null){
        try {
            // On SQLException the cache stays null and null is returned; the next call tries
            // again.
            metaData=connection.getMetaData();
        }
        catch(SQLException ex){
             Logger.trace(ex);
        }
      }
      return metaData;
    }
    public boolean isClosed() throws SQLException {
       // A null connection, as left by a failed open, counts as closed.
       return connection==null||connection.isClosed();
    } 
    public int getTransactionIsolation() throws SQLException {
          return connection.getTransactionIsolation();
    }
    public void setTransactionIsolation(int isolation) throws SQLException {
         connection.setTransactionIsolation(isolation);
    }   
}
