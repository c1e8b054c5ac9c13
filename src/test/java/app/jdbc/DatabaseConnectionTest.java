package app.jdbc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class DatabaseConnectionTest {

    @Test
    public void aFailedRenewLeavesNoConnection() throws Exception {
        final Connection open = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class[] {Connection.class}, (proxy, method, args) -> "toString".equals(method.getName()) ? "open" : null);
        final int[] calls = {0};
        DatabaseConnection connection = new DatabaseConnection(project -> {
            if (calls[0]++ > 0) {
                throw new SQLException("refused");
            }
            return open;
        }, null);

        assertNull(connection.renewConnection());
        assertNull(connection.getConnection());
        assertNotNull(connection.getLastError());
    }
}
