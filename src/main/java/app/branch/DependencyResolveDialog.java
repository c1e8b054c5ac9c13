/*
 * Lets the user map each missing dependent project to a teamwork project from the server list, or
 * leave it unspecified. initialize must be called before the dialog is used: it stores the inputs,
 * derives checkoutAllowed from the login state, and builds a header, a two-column table of
 * ProjectRow objects and OK/Cancel buttons. Column 1 is edited through a ResolutionComboBox;
 * picking the manage entry leads to performCheckout, which refreshes the candidate list. On OK,
 * validateMappings locates or checks out each mapped project, compares its file content with the
 * dependent project's id, and records the results that getMappings and getMappedProjects expose.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.document.DocumentModel;
import app.i18n.LanguageManager;
import model.support.FileHelper;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ServerConfig;
import app.vcs.model.RemoteItem;
import app.teamwork2.TeamworkClientActions;

public class DependencyResolveDialog extends BaseDialog2 {
    /**
     * Built once when the class loads, so the names use the language active at that time.
     */
    static final String[] columnNames = new String[] {
        LanguageManager.getInstance().translate("Dependent Project"),
        LanguageManager.getInstance().translate("Teamwork Project")
    };
    
    private static final int
        ACTION_CANCEL = 0,
        ACTION_OK = 1;

    /**
     * manageItem is recognised by identity in ProjectTableModel.setValueAt; any value that is not
     * a RemoteItem, the unspecified entry included, clears a mapping.
     */
    static final Object
        unspecifiedItem = "<Unspecified>", 
        manageItem = "<Manage Project...>";

    private  List dependentProjects;
    protected RemoteItem currentProject;
    protected ProjectContext project;
    private TeamworkClientActions serverChecker;
    protected HashSet excludedProjects;
    private boolean checkoutAllowed;
    
    protected ProjectTable table;
    private boolean changed;
    
    /**
     * Filled only by validateMappings, and only when at least one mapping produced a checked
     * project file; otherwise they stay null or keep earlier values.
     */
    private ArrayList mappings, mappedProjects;
    
    public void initialize(List dependentProjects, RemoteItem currentProject, ProjectContext project, TeamworkClientActions serverChecker, HashSet excludedProjects){
        this.dependentProjects = dependentProjects;
        this.currentProject = currentProject;
        this.project = project;
        this.serverChecker = serverChecker;
        this.excludedProjects = excludedProjects;
        // When not logged in, candidates are limited to items whose isDirty is true, no checkout
        // is attempted, and the manage entry is left out.
        checkoutAllowed = this.project.isLoggedIn();
        DialogUtils.setupDialog(this, 800, 400, "Resolve Project Dependencies");
        buildLayout();
    }

    /**
     * Returns null rather than an empty array when the project list is null or empty, or when
     * every entry is filtered out. The current project is excluded by identity and excluded
     * projects by the set's contains.
     */
    protected RemoteItem[] getCandidateProjects() {
        RemoteItem[] candidates = null;
        List projects = project.getProjectList();
        if (projects != null && !projects.isEmpty()) {
            List candidateList = new ArrayList();
            for (int i = 0, size = projects.size(); i < size; i++) {
                RemoteItem item = (RemoteItem) projects.get(i);
                if (item != currentProject && !excludedProjects.contains(item) && (checkoutAllowed || item.isDirty())) {
                    candidateList.add(item);
                }
            }
            
            if (!candidateList.isEmpty()) {
                candidates = (RemoteItem[]) candidateList.toArray(
                        new RemoteItem[candidateList.size()]);
            }            
        }
        return candidates;
    }
    
    private void buildLayout(){
        setLayout(new BorderLayout());

        add(createHeader(), BorderLayout.NORTH);
        add(createTablePanel(), BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);
    }
    
    private Component createHeader(){
        String text;
        if (checkoutAllowed) {
            text = LanguageManager.getInstance().translate("The following dependent projects are not existing. You may map them to an appropriate teamwork project, or leave it unspecified and select the project file upon closing this dialog box. " +
                    "Dependent projects will be checked out accordingly (if not yet checked out).");
        }
        else {
            text = LanguageManager.getInstance().translate("The following dependent projects are not existing. You may map them to an appropriate teamwork project, or leave it unspecified and select the project file upon closing this dialog box.");
        }
        // Newlines in the translated text become HTML line breaks, and the html wrapper lets the
        // JLabel wrap the long text.
        text = text.replaceAll("\\n", "<br/>");
        text = "<html><body>" + text + "</body></html>";
        
        JLabel label = new JLabel(text);
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        return label;
    }
    
    private Component createTablePanel(){
        ArrayList rows = new ArrayList();
        
        DocumentModel info;
        ProjectRow row;
        // One row per dependent project, in list order; every element must be a DocumentModel or
        // the cast fails.
        for(int i = 0, size = dependentProjects.size(); i < size; ++i){
            info = (DocumentModel)dependentProjects.get(i);
            row = new ProjectRow(this, info);
            rows.add(row);
        }
        
        ProjectTableModel model = new ProjectTableModel(this, rows);
        table = new ProjectTable(this, model);
        // Must run after table is assigned, since updateCellEditor reads its column model.
        updateCellEditor();

        return new JScrollPane(table);
    }
    
    private Component createButtonPanel(){
        return DialogUtils.createOkCancelPanel(this,
                new ConfirmListener(this),
                new CancelListener2(this));
    }
    
    final void cancel() {
        // Cancel never validates; only confirm can set result 0.
        setResult(2);
        closeDialog();
    }

    final void confirm() {
        // On a failed validation the dialog stays open so the user can change the mapping.
        if (validateMappings()) {
            setResult(0);
            closeDialog();
        }
    }
    
    private boolean validateMappings() {
        ArrayList serverConfigs = new ArrayList();
        ArrayList mappedItems = new ArrayList();
        
        // This local shadows the field of the same name; the field is assigned from serverConfigs
        // at the end.
        Map mappings = collectMappings();
        if (mappings != null) {
            Map.Entry mapping;
            RemoteItem item;
            DocumentModel lInfo;
            boolean mgrActionAllowed = checkoutAllowed;
            for (Iterator it = mappings.entrySet().iterator(); it.hasNext();) {
                mapping = (Map.Entry) it.next();
                lInfo = (DocumentModel) mapping.getKey();
                item = (RemoteItem) mapping.getValue();
                
                // Unspecified rows (null item) are skipped and leave no trace in either result
                // list.
                if (item != null) {
                    String path = null;
                    // A dirty item's local path is used as is. Otherwise the item is checked out
                    // first when allowed, and a failed checkout leaves path null.
                    if (item.isDirty()) {
                        path = item.getLocalPath();
                    } else if (mgrActionAllowed) {
                        if (serverChecker.checkoutProject(SwingUtilities.getRoot(this), item)) {
                            path = item.getLocalPath();
                        }
                    }

                    if (path != null) {
                        // validate the mapped vpp file
                        String lReadVppProjectId = FileHelper.readContent(new File(path));
                        // The file's whole content must equal the dependent project's id. The
                        // first mismatch returns false and discards configs already collected for
                        // other rows; HashMap order decides which mismatch is reported.
                        if (lReadVppProjectId == null || !lReadVppProjectId.equals(lInfo.getProjectId())) {
                            Logger.debug("lReadVppProjectId " + lReadVppProjectId +
                                ", lInfo.getProjectId() " + lInfo.getProjectId());
                            
                            LanguageManager lLangMgr = LanguageManager.getInstance();
                            Dialogs.showMessage(
                                SwingUtilities.getRoot(this), lLangMgr.format("Project '{0}' is not the correct dependent project of '{1}'",
                                new String[] {
                                    item.getDisplayName(),
                                    lInfo.getProjectName()
                                }), lLangMgr.translate("Error"), JOptionPane.ERROR_MESSAGE);
                            return false; // remain in the dialog
                        } else {
                            ServerConfig config = new ServerConfig();
                            config.setServer(lInfo);
                            config.setUser(path);
                            serverConfigs.add(config);
                        }
                    }
                    
                    // Items are recorded even when no path was found, so mappedProjects can be
                    // longer than mappings.
                    mappedItems.add(item);
                }
            }
            
            // With no accepted file the fields are not touched.
            if (!serverConfigs.isEmpty()) {
                this.mappings = serverConfigs;
                mappedProjects = mappedItems;
            }
        }
        return true;
    }

    public void updateCellEditor() {
        // create the cell editor
        TableColumn projectMappingColumn = table.getColumnModel().getColumn(1);
        ResolutionComboBox comboBox = new ResolutionComboBox(this, getCandidateProjects());
        
        projectMappingColumn.setCellEditor(new DefaultCellEditor(comboBox));
    }
    
    protected String getDisplayName(RemoteItem item) {
        return item.getDisplayName();
    }
    
    protected boolean isCheckoutAllowed() {
        return checkoutAllowed;
    }
    
    /**
     * Keys are the rows' DocumentModel objects, so two rows with equal keys collapse into one
     * entry and the later row's mapping wins. Never returns null.
     */
    protected Map collectMappings() {
        Map mapping = new HashMap();
        
        ProjectTableModel model = (ProjectTableModel)table.getModel();
        List rows = model.getRows();
        ProjectRow row;
        for(int j = 0, countJ = rows.size(); j < countJ; ++j){
            row = (ProjectRow)rows.get(j);
            mapping.put(row.getProjectInfo(), row.getMappedProject());
        }
        
        return mapping;
    }

    /**
     * Opens the project manager. A result of 0 marks the dialog changed, rebuilds the editor with
     * fresh candidates, and clears any row whose mapped project is no longer in the project list.
     */
    final void performCheckout() {
        ProjectOwnerFilter projectFilter = new ProjectOwnerFilter(
                project.getSelectedFilter(), project.isShowAll(), project);
        ProjectManagerDialog dlg = new ProjectManagerDialog(project, projectFilter);
        int ret = DialogUtils.showDialog(SwingUtilities.getRoot(this), dlg);
        if (0 == ret) {
            // update the project table model
            changed = true;
            updateCellEditor();

            // update the mapped project: clear the unmanaged ones
            List projects = project.getProjectList();

            ProjectTableModel model = (ProjectTableModel) table.getModel();
            List rows = model.getRows();
            ProjectRow row;
            for (int j = 0, countJ = rows.size(); j < countJ; ++j) {
                row = (ProjectRow) rows.get(j);
                if (!projects.contains(row.getMappedProject())) {
                    row.setMappedProject(null);
                }
            }
        }
    }

    /**
     * True after the project manager returned 0, or when setChanged set it.
     */
    public boolean isChanged() {
        return changed;
    }
    
    protected void setChanged(boolean changed) {
        this.changed = changed;
    }

    public List getMappings() {
        return mappings;
    }
    
    public List getMappedProjects() {
        return mappedProjects;
    }

}
