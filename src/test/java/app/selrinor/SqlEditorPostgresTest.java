package app.selrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.orm.cfg.JDBCConnectionSetting;

import app.dbsettings.DatabaseSettings;
import app.dialog.Gui;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;
import app.main.Launcher2;
import app.model.DataType2;
import app.project.Project2;

/**
 * The SQL editor's jobs against the PostgreSQL database of .ci/postgres (pg.url, pg.user,
 * pg.password, as in the app.jdbc tests): the project holds the connection as the database
 * configuration dialog writes it, the editor window runs a script, and its result grid, database
 * tree and messages are read back.
 */
public class SqlEditorPostgresTest {

    private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
    private static final String USER = System.getProperty("pg.user", "cgtest");
    private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

    private Project2 project;
    private JFrame frame;
    private SqlEditorToolBarFrame editor;

    @Before
    public void openEditor() throws Exception {
        dropTable();
        project = new Project2();
        project.initialize();
        // What the database configuration dialog keeps on OK: PostgreSQL used and the default one.
        int postgres = DataType2.DB_TYPES[Arrays.asList(DataType2.DB_TYPE_NAMES).indexOf("PostgreSQL")];
        GeneratorSettings settings = new GeneratorSettings();
        HibernateOptionsStore store = new HibernateOptionsStore(settings);
        store.load2(project);
        DatabaseSettings database = settings.getTemplateWriter();
        JDBCConnectionSetting connection = database.getJdbcSettings().getDefaultJDBCConnectionSetting(postgres);
        connection.setDriver("org.postgresql.Driver");
        connection.setDriverClass("org.postgresql.Driver");
        connection.setConnectionURL(URL);
        connection.setUserName(USER);
        connection.setPassword(PASSWORD);
        database.setQueryTimeout(postgres);
        database.setPoolSize(postgres);
        store.save2(project);
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            editor = new SqlEditorToolBarFrame(frame, project, true);
            frame.getContentPane().add(editor);
            frame.setSize(700, 500);
            frame.setVisible(true);
            Gui.findAll(editor, DatabaseTreePanel.class).get(0).updateDatabaseList(true);
        });
    }

    @After
    public void closeEditor() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        dropTable();
    }

    @Test
    public void launcherOpensTheEditorWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> Launcher2.start3(project));
        JFrame started = null;
        for (Frame f : Frame.getFrames()) {
            if ("DB-VA SQL".equals(f.getTitle()) && f.isVisible()) {
                started = (JFrame) f;
            }
        }
        assertNotNull(started);
        assertEquals(1, Gui.findAll(started, SqlEditorToolBarFrame.class).size());
        JFrame shown = started;
        SwingUtilities.invokeAndWait(() -> shown.dispose());
    }

    @Test
    public void scriptRowsShowInTheResultGrid() throws Exception {
        run("CREATE TABLE s4sql_pet (id INT PRIMARY KEY, name VARCHAR(40));\n"
                + "INSERT INTO s4sql_pet VALUES (1, 'Rex');\nINSERT INTO s4sql_pet VALUES (2, 'Tom');\n"
                + "SELECT * FROM s4sql_pet ORDER BY id;");
        List<JTable> grids = Gui.findAll(editor, JTable.class);
        assertEquals(1, grids.size());
        JTable grid = grids.get(0);
        assertEquals(2, grid.getRowCount());
        assertEquals("Rex", String.valueOf(grid.getValueAt(0, 1)));
        assertEquals("Tom", String.valueOf(grid.getValueAt(1, 1)));
    }

    @Test
    public void databaseTreeListsTheNewTable() throws Exception {
        run("CREATE TABLE s4sql_pet (id INT PRIMARY KEY);");
        List<String> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            DatabaseTreePanel panel = Gui.findAll(editor, DatabaseTreePanel.class).get(0);
            panel.refreshSelectedNodes(0);
            TreeNode root = (TreeNode) panel.getTree().getModel().getRoot();
            for (int i = 0; i < root.getChildCount(); i++) {
                tables.add(root.getChildAt(i).toString());
            }
        });
        assertTrue(tables.toString(), tables.contains("s4sql_pet"));
    }

    @Test
    public void syntaxErrorShowsTheDatabaseMessage() throws Exception {
        run("SELEC * FROM s4sql_pet;");
        StringBuilder shown = new StringBuilder();
        for (JTextComponent text : Gui.findAll(Gui.findAll(editor, ResultPanel.class).get(0), JTextComponent.class)) {
            shown.append(text.getText());
        }
        assertTrue(shown.toString(), shown.toString().contains("syntax error"));
    }

    /** Opens a new SQL editor, types the script and executes it, as File > New SQL Editor and F11 do. */
    private void run(String script) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            editor.controller.openDocument(1);
            editor.controller.typeText(script);
            editor.controller.showOptionsDialog();
        });
    }

    private static void dropTable() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD)) {
            c.createStatement().execute("DROP TABLE IF EXISTS s4sql_pet");
        }
    }
}
