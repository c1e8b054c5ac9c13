/*
 * Builds the panel of a branch picker, used by the URL delete dialog's browse action. It holds a
 * repository tree rooted at the source's project node and filled with the source's branch paths,
 * plus Select and Cancel buttons. A selection counts only when the selected node has a name and
 * its location is a ServerPath. The candidate URL is that path's childPath for the node name, and
 * Select stays enabled only while the source reports that URL as a branch. Select stores the URL
 * and closes the host with result 0, Cancel closes it with result 2, and callers read
 * getSelectedUrl afterwards.
 */
package app.lanralia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import app.checkin.serial.NamedItem;
import app.i18n.LanguageManager;
import ui.midavex.RepositoryTree;
import app.svn.ui.ServerPath;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;

class BranchSelectDialog {
    private RepositoryTree tree;
    private final BranchSupport source;
    private final BaseDialog2 dialog;
    final JComponent panel;
    private final JButton selectButton;
    private final JButton cancelButton;
    private String selectedUrl;

    BranchSelectDialog(BranchSupport source, BaseDialog2 dialog) {
        LanguageManager lm = LanguageManager.getInstance();
        dialog.setDialogTitle(lm.translate("Remove Branch"));
        this.source = source;
        this.dialog = dialog;

        JPanel ret = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton selectButton = new JButton(lm.translate("Select"));
        selectButton.setMnemonic('s');
        JButton cancelButton = new JButton(lm.translate("Cancel"));
        cancelButton.setMnemonic('c');
        this.selectButton = selectButton;
        this.cancelButton = cancelButton;
        buttons.add(selectButton);
        buttons.add(cancelButton);

        ButtonBar bbar = new ButtonBar();
        bbar.addButton(selectButton);
        bbar.addButton(cancelButton);
        bbar.setButtonWidth(75);

        selectButton.addActionListener(new BranchSelectOkListener(this));
        cancelButton.addActionListener(new BranchSelectCancelListener(this));

        ret.add(buildTree(source), BorderLayout.CENTER);
        ret.add(buttons, BorderLayout.SOUTH);
        ret.setPreferredSize(new Dimension(500, 400));
        // The listener is added after buildTree has assigned the tree field. updateSelectState
        // then sets Select's starting state, which is disabled when nothing is selected.
        tree.getSelectionModel().addTreeSelectionListener(new BranchSelectTreeListener(this));
        updateSelectState();
        panel = ret;
    }

    public Component getPanel() {
        return panel;
    }

    private Component buildTree(BranchSupport source) {
        RepositoryTree ret = new RepositoryTree(source.getProjectNode());
        ServerPath[] branches = source.getBranches();
        // A null branch array from the source adds no locations rather than failing.
        int len = branches == null ? 0 : branches.length;
        for (int loop = 0; loop < len; loop++) {
            ret.addLocation(branches[loop]);
        }
        ret.expandRoot(0);
        ret.setRemoteMode(true);
        // Single selection means findSelectedUrl always works from one node and its location.
        ret.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.tree = ret;
        return new JScrollPane(ret);
    }

    private String findSelectedUrl() {
        String nodeName = tree.getSelectedNodeName();
        NamedItem item = tree.getSelectedLocation();
        String ret;
        if (nodeName != null && item instanceof ServerPath) {
            ServerPath sp = (ServerPath) item;
            ret = sp.childPath(nodeName);
        } else {
            ret = null;
        }
        return ret;
    }

    // Called from the tree selection listener
    final void updateSelectState() {
        String url = findSelectedUrl();
        if (url != null) {
            boolean enable = source.containsBranch(url);
            selectButton.setEnabled(enable);
        } else {
            selectButton.setEnabled(false);
        }
    }

    // Called from action listener
    final void select() {
        String url = findSelectedUrl();
        // Rechecks the URL at click time, and if the source does not report it as a branch the
        // click does nothing and the dialog stays open.
        if (url != null && source.containsBranch(url)) {
            selectedUrl = url;
            dialog.setResult(0);
            dialog.closeDialog();
        }
    }

    // Called from action listener
    final void cancel() {
        dialog.setResult(2);
        dialog.closeDialog();
    }

    final JButton getSelectButton() {
        return selectButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Null until select succeeds, so it stays null after Cancel.
     */
    public String getSelectedUrl() {
        return selectedUrl;
    }
}
