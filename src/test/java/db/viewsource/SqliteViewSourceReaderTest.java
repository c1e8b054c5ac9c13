package db.viewsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import app.jdbc.ConnectionFactory;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Synonym;
import app.project.Project2;

public class SqliteViewSourceReaderTest {

    @Test
    public void eachViewIsReadWithItsSource() throws Exception {
        final Connection sqlite = DriverManager.getConnection("jdbc:sqlite::memory:");
        Statement st = sqlite.createStatement();
        st.executeUpdate("create table orders (id integer, total real)");
        st.executeUpdate("create view \"order totals\" as select sum(total) as amount from orders");
        st.close();
        DatabaseConnection connection = new DatabaseConnection(new ConnectionFactory() {
            public Connection connect(Project2 settings) {
                return sqlite;
            }
        }, null);
        Database2 database = new Database2();

        new SqliteViewSourceReader(database, null, connection).loadAllViews();

        assertEquals(1, database.getObjects().size());
        Synonym view = (Synonym) database.getObjects().get(0);
        assertEquals("order totals", view.getViewName());
        assertEquals("order_totals", view.getOwner());
        assertTrue(view.getName(), view.getName().startsWith("CREATE VIEW \"order totals\""));
        sqlite.close();
    }
}
