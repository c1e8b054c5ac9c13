/*
 * Hosts one editor tab per open document, with a right-click tab menu and a combo of recent SQL
 * statements above the tabs. The constructor registers this panel with its ProjectController
 * before building components, and the host then calls openTab, setTitleFor, removeFor and
 * addHistory. Tabs are matched to documents by object identity, and every tab component is
 * expected to be a ScriptEditor. After each menu or history action the host is told whether any
 * tab remains open.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.editor.CppEditor;
import app.editor.CSharpEditor;
import app.editor.JavaEditor2;
import app.editor.PhpEditor;
import app.editor.SourceEditor;
import app.editor.SqlEditor;
import app.editor.VbNetEditor;
import app.exec.Document2;
import app.exec.ProjectController;
import app.exec.ProjectSettings;
import app.main.ScriptEditor;
import app.main.ScriptTree;

/**
 * 스크랩북 탭 패널.
 * - 탭 우클릭 컨텍스트 메뉴 (Close/Close Others/Close All/Rename)
 * - 상단에 SQL 이력 콤보박스
 * - Ctrl+F4/Ctrl+W 탭 닫기
 */
public class QueryTabs extends JPanel implements ActionListener, ScriptTree {

    private JComboBox historyBox;
    private DefaultComboBoxModel historyModel;
    private ProjectController host;

    private JTabbedPane tabbedPane;

    JPopupMenu popupMenu;
    private JMenuItem renameItem;

    private JMenuItem closeItem;

    private JMenuItem closeOthersItem;

    private JMenuItem closeAllItem;

    public QueryTabs(ProjectController owner) {
        this.host = owner;
        this.host.setEditorPanel(this);

        initComponents();
    }

    private void initComponents() {
        closeItem = new JMenuItem("Close");
        closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK));
        closeItem.addActionListener(this);
        closeOthersItem = new JMenuItem("Close Others");
        closeOthersItem.addActionListener(this);
        closeAllItem = new JMenuItem("Close All");
        closeAllItem.addActionListener(this);
        popupMenu = new JPopupMenu();
        renameItem = new JMenuItem("Rename");
        renameItem.addActionListener(this);
        popupMenu.add(closeItem);
        popupMenu.add(closeOthersItem);
        popupMenu.add(closeAllItem);
        popupMenu.addSeparator();
        popupMenu.add(renameItem);

        tabbedPane = new JTabbedPane();
        tabbedPane.addMouseListener(new TabPopupListener(this));

        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);

        historyModel = new DefaultComboBoxModel();
        historyBox = new JComboBox(historyModel);
        historyBox.addActionListener(this);
        add(historyBox, BorderLayout.NORTH);

        tabbedPane.addKeyListener(new TabKeyListener(this));
    }

    /**
     * System.arraycopy throws ArrayStoreException if any tab component is not a ScriptEditor.
     */
    public ScriptEditor[] getScripts() {
        Component[] comps = tabbedPane.getComponents();
        ScriptEditor[] scripts = new ScriptEditor[comps.length];
        System.arraycopy(comps, 0, scripts, 0, comps.length);
        return scripts;
    }

    public ScriptEditor getSelected() {
        return (ScriptEditor) tabbedPane.getSelectedComponent();
    }

    /**
     * A panel that is not in the pane is ignored, because indexOfComponent returns -1 for it.
     */
    public void setTabTitle(ScriptEditor panel, String title) {
        int n = tabbedPane.indexOfComponent((Component) panel);
        if (n >= 0) {
            tabbedPane.setTitleAt(n, title);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Close acts on the selected tab and does nothing when no tab is open.
        if (e.getSource() == closeItem) {
            Component component = tabbedPane.getSelectedComponent();
            if (component != null)
                closePanel((ScriptEditor) component);
        } else if (e.getSource() == closeOthersItem) {
            int count = tabbedPane.getTabCount();
            int selindex = tabbedPane.getSelectedIndex();

            // Walks from the last index down, so removing a tab never shifts the indices still to
            // be visited. With four tabs and index 1 selected, indices 3, 2 and 0 are closed.
            for (int i = count - 1; i >= 0; i--) {
                if (i == selindex)
                    continue;
                ScriptEditor panel = (ScriptEditor) tabbedPane.getComponentAt(i);
                if (!closePanel(panel))
                    break;
            }
        } else if (e.getSource() == closeAllItem) {
            // Close All hands the work to the host rather than closing tabs here.
            host.resetDirtyState();
        } else if (e.getSource() == historyBox) {
            // A history pick is inserted into the selected editor. With no tab open, it goes into
            // a new document of type 1, which openTab turns into an SQL editor.
            if (getSelected() == null) {
                // 새로운 scrapbook를 만든 것임
                host.openDocument(1).insertText((String) historyBox.getSelectedItem());
            } else {
                getSelected().insertText((String) historyBox.getSelectedItem());
            }
            historyBox.setSelectedIndex(-1);
        } else if (e.getSource() == renameItem) {
            // The prompt starts with the document's current name. A null answer leaves everything
            // unchanged; a new name is written to the document, the host's history node and the
            // tab title.
            String newname = Dialogs.prompt(SwingUtilities.getRoot(this), "Rename scrapbook ", getSelected().getConnectionInfo().getName());
            if (newname != null) {
                getSelected().getConnectionInfo().setName(newname);
                host.getHistoryManager().updateNode(getSelected().getConnectionInfo());
                setTabTitle(getSelected(), newname);
            }
        }
        // Runs after every branch, so the host's modified flag is true exactly when at least one
        // tab remains.
        host.setModified(tabbedPane.getTabCount() > 0);
    }

    /**
     * Closes every tab from last to first and returns true once all are gone. It returns false at
     * the first panel closePanel reports as not closed, leaving the earlier tabs open.
     */
    public boolean hasSelection() {
        for (int i = tabbedPane.getTabCount() - 1; i >= 0; i--) {
            ScriptEditor panel = (ScriptEditor) tabbedPane.getComponentAt(i);
            if (!closePanel(panel))
                return false;
        }

        return true;
    }

    /**
     * 패널 하나를 닫음.
     */
    private boolean closePanel(ScriptEditor panel) {
        // close runs before removal so the editor can keep its text in its document while still
        // attached.
        panel.close();
        tabbedPane.remove((Component) panel);
        return true;
    }

    /**
     * 히스토리 항목 추가
     */
    public void addHistory(String s) {
        // Trimming first means statements that differ only in outer whitespace count as
        // duplicates, and a duplicate is not added again.
        s = s.trim();

        if (historyModel.getIndexOf(s) < 0) {
            // Drops the oldest entries until one more fits under the page size. With a limit of 3
            // and entries a, b, c, adding d removes a and leaves b, c, d. With a limit of 0, every
            // entry goes and nothing is added.
            while (historyModel.getSize() > 0 && historyModel.getSize() >= ProjectSettings.getInstance().getPageSize())
                historyModel.removeElementAt(0);

            // The listener is detached while the first entry is added, because adding to an empty
            // DefaultComboBoxModel selects that entry. Without this, the selection would fire an
            // action and insert the entry into an editor. Once the entry is in, the selection is
            // cleared and the listener reattached.
            if (historyModel.getSize() == 0)
                historyBox.removeActionListener(this);
            if (ProjectSettings.getInstance().getPageSize() > 0)
                historyModel.addElement(s);
            if (historyModel.getSize() == 1) {
                historyBox.setSelectedIndex(-1);
                historyBox.addActionListener(this);
            }
        }
    }

    public ProjectController getHost() {
        return host;
    }

    /**
     * Scans all tabs for the one whose document is this exact object. If several match, the last
     * one wins; with no match, no title changes.
     */
    public void setTitleFor(Document2 item, String name) {
        ScriptEditor[] panels = getScripts();
        ScriptEditor scriptPanel = null;

        for (int i = 0; i < panels.length; i++) {
            if (panels[i].getConnectionInfo() == item)
                scriptPanel = panels[i];
        }

        if (scriptPanel != null) {
            int n = tabbedPane.indexOfComponent((Component) scriptPanel);
            if (n >= 0) {
                tabbedPane.setTitleAt(n, name);
            }
        }
    }

    /**
     * Removes the matching tab directly, without calling the editor's close method as closePanel
     * does.
     */
    public void removeFor(Document2 item) {
        ScriptEditor[] panels = getScripts();
        ScriptEditor scrapbook = null;

        for (int i = 0; i < panels.length; i++) {
            if (panels[i].getConnectionInfo() == item)
                scrapbook = panels[i];
        }

        if (scrapbook != null) {
            tabbedPane.remove((Component) scrapbook);
        }
    }

    /**
     * Selects and returns an existing tab for the same document object. Otherwise it builds an
     * editor by document type: 1 SQL, 2 or 3 Java, 4 C#, 5 VB.NET, 6 C++, 7 PHP. Any other type
     * adds no tab and returns null.
     */
    public ScriptEditor openTab(Document2 item) {
        ScriptEditor[] panels = getScripts();

        for (int i = 0; i < panels.length; i++) {
            ScriptEditor panel = panels[i];
            if (panel.getConnectionInfo() == item) {
                tabbedPane.setSelectedComponent((Component) panel);
                return panel;
            }
        }

        SourceEditor result = null;
        if (item.getType() == 1) {
            result = new SqlEditor(this, item);
        } else if (item.getType() == 2 || item.getType() == 3) {
            result = new JavaEditor2(this, item);
        } else if (item.getType() == 4) {
            result = new CSharpEditor(this, item);
        } else if (item.getType() == 5) {
            result = new VbNetEditor(this, item);
        } else if (item.getType() == 6) {
            result = new CppEditor(this, item);
        } else if (item.getType() == 7) {
            result = new PhpEditor(this, item);
        }

        if (result != null) {
            // The editor is added to the pane before setContext, insertText and undo (which clears the modified flag) run on
            // it.
            tabbedPane.add(result, item.getName());
            result.setContext(host);
            result.insertText(item.getContent());
            result.undo();
            tabbedPane.setSelectedComponent(result);
            // Focus is requested later on the event thread through TabViewStarter, so the request
            // runs after the current event has finished.
            SwingUtilities.invokeLater(new TabViewStarter(this, result));
        }

        return result;
    }

    public void handleKeyPressed(KeyEvent event) {
        // Ctrl+F4 and Ctrl+W both close the selected tab; other keys are ignored.
        if (event.isControlDown() && (event.getKeyCode() == KeyEvent.VK_F4 || event.getKeyCode() == KeyEvent.VK_W)) {
            Component component = tabbedPane.getSelectedComponent();
            if (component != null)
                closePanel((ScriptEditor) component);
        }
    }

    /**
     * Empties the history and detaches the listener. addHistory reattaches it when it adds the
     * first new entry.
     */
    public void refresh() {
        historyBox.removeAllItems();
        historyBox.removeActionListener(this);
    }
}
