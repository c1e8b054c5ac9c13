/*
 * Shows SQL results, messages and live output as closable tabs, each wrapped in a PinnableTab and
 * selected when added. Result sets become read-only JTables capped at the maximum-rows setting. A
 * Copy and Copy Row popup puts comma-separated text on the system clipboard. getStream links a
 * text tab to a PrintStream through a pipe handled on a separate thread, and notifyRowCount
 * forwards row counts to any listener set through setListener.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import app.dialog.Dialogs;
import app.exec.ProjectController;
import app.exec.ProjectSettings;
import app.listeners.ResultListener;
import app.main.ResultOutput;
import app.orm.ui.ClosableTabPane;
import app.orm.ui.PinnableTab;

/**
 * SQL 실행 결과를 탭으로 표시하는 패널.
 * 결과 집합은 JTable, 메시지와 출력 스트림은 JTextArea로 보여줌.
 */
public class ResultPanel extends JPanel implements ResultListener, ResultOutput {

    /**
     * Null when the no-argument constructor is used. The other constructor registers this panel
     * with the host through setToolbar.
     */
    private ProjectController host;
    private ClosableTabPane tabs;
    private JMenuItem copyItem;
    private JMenuItem copyRowItem;
    private JPopupMenu popupMenu;
    /**
     * Table under the last popup trigger, kept for the copy actions.
     */
    JTable table = null;

    /**
     * 결과 행 수를 전달받는 리스너
     */
    private ResultListener listener;

    public ResultPanel(ProjectController owner) {
        this.host = owner;
        this.host.setToolbar(this);
        init();
        setMinimumSize(new Dimension(200, 50));
    }

    public ResultPanel() {
        init();
        setMinimumSize(new Dimension(100, 50));
    }

    private void init() {
        tabs = new ClosableTabPane();
        tabs.setListener(this);

        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }

    /**
     * Set by createTable when the row limit cut the result, and reset at the start of each
     * showResult.
     */
    private boolean truncated;

    /**
     * 결과 집합을 새 탭에 표시함. 최대 행 수를 넘어 잘렸으면 true.
     */
    public boolean showResult(String str, ResultSet rs) {
        truncated = false;
        Component comp = createTable(rs);
        // Titles longer than 30 characters keep the first 17 and the last 10 characters with ...
        // between, giving exactly 30. For a 40-character query, characters 0 to 16 and 30 to 39
        // remain.
        if (str.length() > 30) {
            str = str.substring(0, 17) + "..." + str.substring(str.length() - 10, str.length());
        }
        addTab(str, comp);
        return truncated;
    }

    /**
     * 메시지 표시
     */
    public void showMessage(String title, String message) {
        Component comp = createTextView(message);
        if (title.length() > 30) {
            title = title.substring(0, 17) + "..." + title.substring(title.length() - 10, title.length());
        }
        addTab(title, comp);
    }

    /**
     * 새 텍스트 탭에 연결된 출력 스트림을 돌려줌.
     */
    public PrintStream getStream(String title) {
        PrintStream out;
        PipedOutputStream log;
        // The pump thread is started with this pipe and the text area before the stream is
        // returned. The stream flushes automatically, so each println reaches the pipe at once.
        log = new PipedOutputStream();

        JTextArea area = new JTextArea();
        Component component = new JScrollPane(area);
        addTab(title, component);
        ConsoleOutputPump conExec = new ConsoleOutputPump(this, area, log);
        Thread t = new Thread(conExec);
        t.start();
        out = new PrintStream(log, true);
        return out;
    }

    public void open() {
        tabs.closeUnpinned();
    }

    /**
     * 탭 추가 내부 메서드
     */
    private void addTab(String str, Component comp) {
        PinnableTab tabPanel = new PinnableTab(comp);
        tabs.add(str, tabPanel);
        tabs.setSelectedComponent(tabPanel);
    }

    private Component createTextView(String str) {
        return new JScrollPane(new JTextArea(str));
    }

    /**
     * Reads the column labels, then rows until the result ends or the maxRows setting is reached;
     * a limit of 0 or less reads every row. SQL null is shown as the text (NULL). Any SQLException
     * yields a text tab with the exception text instead of a table.
     */
    private Component createTable(ResultSet resultSet) {
        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            int columnCount = metaData.getColumnCount();
            Vector columnNames = new Vector();

            for (int i = 0; i < columnCount; i++) {
                columnNames.add(metaData.getColumnLabel(i + 1));
            }

            int rowcount = 0;
            int counts = ProjectSettings.getInstance().getMaxRows();
            Vector rows = new Vector();

            while (resultSet.next()) {
                // The check runs after next has already moved to a further row, so truncated is
                // set only when more rows exist than the limit. With a limit of 20, exactly 20
                // rows leave it false and 21 rows set it true.
                if (counts > 0 && rowcount >= counts) {
                    this.truncated = true;
                    break;
                }
                Vector vector = new Vector();
                for (int i = 0; i < columnCount; i++) {
                    Object obj = resultSet.getObject(i + 1);
                    if (obj == null)
                        vector.add("(NULL)");
                    else
                        vector.add(obj);

                }
                rows.add(vector);
                rowcount++;
            }

            ReadOnlyTableModel model = new ReadOnlyTableModel(this, rows, columnNames);
            TableHeaderHandler headerHandler = new TableHeaderHandler(model);
            // The header handler serves as the table model. It receives the table's header, which
            // is then set back on the table.
            JTable table = new JTable(headerHandler);
            headerHandler.setHeader(table.getTableHeader());
            table.setTableHeader(headerHandler.getHeader());
            table.setCellSelectionEnabled(true);
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            // 마우스 이벤트
            PopupMouseAdapter ml = new PopupMouseAdapter(this);
            table.addMouseListener(ml);
            // Auto-resize is off, so the preferred widths below are kept and wide results scroll
            // horizontally.
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            TableColumnModel model2 = table.getColumnModel();
            for (int i = 0; i < columnCount; i++) {
                int size = metaData.getColumnDisplaySize(i + 1);
                // 표시 크기와 헤더 길이 중 큰 값, 최대 30자 기준으로 폭을 정함
                int max = Math.min(Math.max(size, table.getColumnName(i).length() + 2), 30);
                // Each character counts as 6 pixels, plus 4 of padding. A display size of 10 with
                // header NAME gives max(10, 6) = 10, so 64 pixels; a display size of 255 is capped
                // at 30, giving 184.
                model2.getColumn(i).setPreferredWidth(max * 6 + 4);
            }

            return new JScrollPane(table);
        } catch (SQLException sqle) {
            return createTextView(sqle.toString());
        }
    }

    /**
     * Copy / Copy Row 컨텍스트 메뉴를 표시함
     */
    void showPopup(MouseEvent e) {
        // The menu items and popup are built on first use and reused for every table.
        if (e.isPopupTrigger()) {
            table = (JTable) e.getSource();

            if (copyItem == null) {
                copyItem = new JMenuItem("Copy");
                FlagRelatedObjs fbl = new FlagRelatedObjs(this);
                copyItem.addActionListener(fbl);
            }
            if (copyRowItem == null) {
                copyRowItem = new JMenuItem("Copy Row");
                CopyRow fbr = new CopyRow(this);
                copyRowItem.addActionListener(fbr);
            }

            if (popupMenu == null) {
                popupMenu = new JPopupMenu();
                popupMenu.add(copyItem);
                popupMenu.add(copyRowItem);
            }

            int row = table.rowAtPoint(e.getPoint());
            int column = table.columnAtPoint(e.getPoint());

            // Right-clicking outside the current selection replaces it with the clicked cell.
            // Clicking inside keeps a multi-cell selection for copying.
            if (!table.isCellSelected(row, column)) {
                table.clearSelection();
                table.addRowSelectionInterval(row, row);
                table.addColumnSelectionInterval(column, column);
            }

            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    public void close() {
        tabs.removeAll();
    }

    /**
     * Builds comma-separated text with one line per row and no quoting. It places the text on the
     * system clipboard, with the StringSelection also acting as its owner.
     */
    public void copySelection(JTable table, ActionEvent ae) {
        StringBuffer sb = new StringBuffer();
        int numcols = table.getSelectedColumnCount();
        int numrows = table.getSelectedRowCount();
        int[] rowsselected = table.getSelectedRows();
        int[] colsselected = table.getSelectedColumns();

        // Copy accepts only a contiguous rectangle: for rows and for columns, the count must equal
        // the span from first to last index plus one. Rows 2, 3 and 5 give a count of 3 but a span
        // of 4, so an error message is shown and nothing is copied.
        if (ae.getSource().equals(copyItem)) {
            // Copy는 연속된 직사각 영역만 허용
            if (numrows - 1 != (rowsselected[rowsselected.length - 1] - rowsselected[0])
                    || numrows != rowsselected.length
                    || numcols - 1 != (colsselected[colsselected.length - 1] - colsselected[0])
                    || numcols != colsselected.length) {
                Dialogs.showMessage(null,
                        "Invalid Copy Selection",
                        "Invalid Copy Selection",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < numcols; j++) {
                    sb.append(table.getValueAt(rowsselected[i], colsselected[j]));
                    if (j < numcols - 1) sb.append(",");
                }
                sb.append("\n");
            }
        } else if (ae.getSource().equals(copyRowItem)) {
            // Copy Row ignores the column selection and copies every column of each selected row.
            int cols = table.getColumnCount();
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < cols; j++) {
                    sb.append(table.getValueAt(rowsselected[i], j));
                    if (j < cols - 1) sb.append(",");
                }
                sb.append("\n");
            }
        }


        StringSelection stsel = new StringSelection(sb.toString());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, stsel);

    }

    /**
     * Sets the listener.
     *
     * @param l the new listener
     */
    public void setListener(ResultListener l) {
        this.listener = l;
    }

    /**
     * 결과 행 수를 리스너에 전달함.
     */
    @Override
    public void notifyRowCount(int rows) {
        // Row counts are dropped until setListener has supplied a listener.
        if (listener != null) {
            listener.notifyRowCount(rows);
        }
    }
}
