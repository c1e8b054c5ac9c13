/*
 * Opens a new JDBC connection on every connect call, built from the DatabaseSettings captured when
 * the provider was constructed.
 */
package app.selrinor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.ConnectionFactory;
import app.project.Project2;

/**
 * 依連線設定建立JDBC連線.</p>
 */
class ConnectionProvider implements ConnectionFactory {
   final DatabaseTreePanel owner;
   final DatabaseSettings connectionSettings;

   ConnectionProvider(DatabaseTreePanel databasetreepanel,
         DatabaseSettings datadaabasesetting) {
      owner = databasetreepanel;
      connectionSettings = datadaabasesetting;

   }

   public Connection connect(Project2 p) throws SQLException {

      String host = connectionSettings.getHost();

      // DriverManager reads these three values as URL, user and password in that order; the host
      // value must be a JDBC URL that a registered driver accepts, or SQLException propagates.
      return DriverManager.getConnection(host, connectionSettings.getSchema(),
            connectionSettings.getCatalog());
   }

}
