/*
 * Table listing the viewers a model is shared with. The constructor installs a ViewerTableModel,
 * renderers, the popup and resend editors, and the listeners. It then asks the notifier to load
 * the viewers, so the table starts empty until ViewersLoadCallback2 fills the model. projectId,
 * modelId and modelName are kept for ResendInvitationTask.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaViewer;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.i18n.LanguageManager;
import app.notify.TableStyler;
import app.sync2.TeamworkManager;
import app.util.UiScale;

public class SharedViewersTable extends JTable {

    TeamworkManager context;
    String projectId;
    String modelId;
    String modelName;

    /**
     * Editing is stopped first so an open editor is not left on a row whose index shifts after the
     * removal.
     */
    protected void removeViewer(int row) {
        TableCellEditor editor = getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
        ((ViewerTableModel) getModel()).removeViewerAt(row);
    }

    public SharedViewersTable(TeamworkManager context, String projectId, String modelId, String modelName) {
        this.context = context;
        this.projectId = projectId;
        this.modelId = modelId;
        this.modelName = modelName;

        ViewerTableModel model = new ViewerTableModel(context);
        setModel(model);
        TableStyler.styleTable(this);

        setDefaultRenderer(String.class, new LinkCellRenderer(this));
        setDefaultRenderer(TWKSelriTiaViewer.class, new ViewerIconRenderer(this, context));

        // Columns are found by header text, so "" and the translated names must match the model's
        // column names exactly. JTable.getColumn throws IllegalArgumentException when no column
        // matches.
        getColumn("").setMaxWidth(UiScale.getInstance().scale(45)); //NOI18N
        getColumn("").setCellEditor(new ViewerPopupMenu(this)); //NOI18N
        // The same popup class is used as both renderer and editor, so the unnamed column looks
        // the same whether or not it is being edited.
        getColumn("").setCellRenderer(new ViewerPopupMenu(this)); //NOI18N

        getSelectionModel().addListSelectionListener(new ViewerSelectionListener(this));

        getColumn(LanguageManager.getInstance().translate("Last visited")).setMinWidth(UiScale.getInstance().scale(160));
        getColumn(LanguageManager.getInstance().translate("Last visited")).setCellEditor(new ResendInvitationEditor(this));

        getColumn(LanguageManager.getInstance().translate("Comments made by user")).setMinWidth(UiScale.getInstance().scale(180));

        addMouseListener(new ViewerClickListener(this));

        // The load is requested last, after the model, editors and listeners are installed.
        context.getNotifier().loadViewers(context.getTrackingData(), projectId, modelId, modelName, new ViewersLoadCallback2(this, model));

    }
}
