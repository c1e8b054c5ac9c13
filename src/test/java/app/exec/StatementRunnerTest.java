package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The SQL editor runs each statement of a script through a StatementRunner on its connection: here
 * against the PostgreSQL database of .ci/postgres (pg.url, pg.user, pg.password, as in the app.jdbc
 * tests).
 */
public class StatementRunnerTest {

    private Connection connection;

    @Before
    public void connect() throws Exception {
        connection = DriverManager.getConnection(System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest"),
                System.getProperty("pg.user", "cgtest"), System.getProperty("pg.password", "cgtest"));
        connection.createStatement().execute("DROP TABLE IF EXISTS runner_item");
    }

    @After
    public void close() throws Exception {
        connection.createStatement().execute("DROP TABLE IF EXISTS runner_item");
        connection.close();
    }

    @Test
    public void createInsertAndSelectGiveTheRows() throws Exception {
        String[] script = { "CREATE TABLE runner_item (id integer PRIMARY KEY, name varchar(20))",
                "INSERT INTO runner_item VALUES (1, 'first')", "INSERT INTO runner_item VALUES (2, 'second')" };
        for (String sql : script) {
            StatementRunner runner = new StatementRunner(connection);
            runner.executeSql(sql);
            assertNull(runner.getLastError());
            assertFalse(runner.isResultSet());
            runner.close();
        }
        StatementRunner select = new StatementRunner(connection);
        select.executeSql("SELECT id, name FROM runner_item ORDER BY id");
        assertTrue(select.isResultSet());
        ResultSet rows = select.getResultSet();
        assertTrue(rows.next());
        assertEquals("first", rows.getString("name"));
        assertTrue(rows.next());
        assertEquals(2, rows.getInt("id"));
        assertFalse(rows.next());
        select.close();
    }

    @Test
    public void syntaxErrorGivesTheDatabaseMessage() {
        StatementRunner runner = new StatementRunner(connection);
        runner.executeSql("SELEC * FROM runner_item");
        assertTrue(runner.getLastError(), runner.getLastError().contains("syntax error at or near \"SELEC\""));
        runner.close();
    }
}
