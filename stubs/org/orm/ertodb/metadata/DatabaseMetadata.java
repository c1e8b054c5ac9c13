/*
 * Stand-in for the ORM runtime's database metadata (org.orm.ertodb.metadata.DatabaseMetadata),
 * which no registry serves: it hands on to Hibernate's schema metadata over the same connection
 * and dialect, and offers the members the generators call.
 */
package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.SQLException;

import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.tool.hbm2ddl.TableMetadata;

public class DatabaseMetadata {

    private final org.hibernate.tool.hbm2ddl.DatabaseMetadata metadata;

    public DatabaseMetadata() {
        metadata = null;
    }

    public DatabaseMetadata(Connection connection, Dialect dialect) throws SQLException {
        metadata = new org.hibernate.tool.hbm2ddl.DatabaseMetadata(connection, dialect, new Configuration());
    }

    /** The table's metadata, or null when the database holds no such table. */
    public TableMetadata getTableMetadata(String schema, String name, boolean quoted) {
        return metadata == null ? null : metadata.getTableMetadata(name, schema, null, quoted);
    }
}
