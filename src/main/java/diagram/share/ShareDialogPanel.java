/*
 * Builds the bulk-share dialog, where the user either shares by project or picks diagrams, diagram
 * elements or model elements, adds invitees and an optional message, and sends invitations. The
 * constructor fills the diagram tree with supported diagrams and meta elements of states that the
 * lookup does not already report for the share id. It also fills the element tree and loads
 * existing recipients into the invite form. A combo switches a card panel between the two trees
 * through ShareTypeListener. On apply, validateAndShare turns the selection into id arrays and
 * hands them to the invite form.
 */
package diagram.share;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.Dialogs;
import app.layout.ConstraintBuilder;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.filter.ElementFilter;
import app.project.IconProvider;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.ui.LayoutComboRenderer;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.ProjectHandler;
import app.sync2.TeamworkManager;
import app.sync2.BaseRepository;
import app.teamwork3.InvalidSessionException;
import app.teamwork3.SharedItemLookup;
import app.tree.TreeHelper;
import app.export7.DiagramExportService;

/**
 * Confirm share, which allow user to share the project, or to select diagrams / model elements to share
 * 
 */
public class ShareDialogPanel extends BaseDialog {

    // for share by diagram
    JTree            evneRen;
    private JScrollPane  diagramScroll;

    /**
     * Assigned by restoreParameters from the array passed to the superclass constructor, not in
     * the constructor body.
     */
    private TeamworkManager project;
    private String shareId;
    /**
     * Created in createContentPanel; it loads existing shares in the constructor and sends the
     * invitations in validateAndShare.
     */
    private InviteForm     messageField;
    
    // for share by all
    JCheckBox shareByProjectBox;
    
    /**
     * Its items double as the card names, so ShareTypeListener and validateAndShare compare
     * against these exact strings.
     */
    JComboBox shareTypeCombo;
    JTree     elementTree;
    private JScrollPane elementScroll;
    
    /**
     * The parameter array order, project then shareId, must match the indices read in
     * restoreParameters. The body uses evneRen, elementTree and messageField, which only
     * createContentPanel assigns, so it expects that method to have run during superclass
     * construction.
     */
    public ShareDialogPanel( TeamworkManager project, String shareId ) {
        super( null, null, OK_CANCEL_BUTTONS, new Object[] { project, shareId } );

        // the OK button sends the invitations
        getOkButton().setText( LanguageManager.getInstance().translate( "Send Invitation Email" ) );
        getOkButton().setMnemonic( 's' );
        // Widens the OK button to 180 scaled pixels for its longer text and keeps its natural
        // height.
        getOkButton().setPreferredSize( new Dimension( UiScale.getInstance().scale( 180 ),
                                             getOkButton().getPreferredSize().height ) );

        TreeHelper treeHelper = TreeHelper.getInstance();
        DiagramModel2 diagramModel = project.getSession().getModel().getDiagramModel();
        List diagrams = new ArrayList();
        List metaElements = new ArrayList();
        ProjectHandler handler = project.getHandler();
        // Only a BaseRepository handler gives a lookup. With any other handler both lists stay
        // empty before the trees are populated.
        if( handler instanceof BaseRepository ) {
            SharedItemLookup lookup = new SharedItemLookup( ( BaseRepository )handler );
            Iterator groups = diagramModel.iterateGroups();
            while( groups.hasNext() ) {
                Diagram3 group = ( Diagram3 )groups.next();
                // A group whose type is not supported is skipped together with all of its
                // diagrams.
                if( ElementFilter.isSupported( group.getType() ) ) {
                    Iterator groupDiagrams = group.iterateDiagrams();
                    while( groupDiagrams.hasNext() ) {
                        Diagram2 diagram = ( Diagram2 )groupDiagrams.next();
                        // Keeps only the diagrams that the lookup does not already report under
                        // this share id.
                        if( !lookup.contains( shareId, 'b', diagram.getId() ) ) {
                            diagrams.add( diagram );
                        }
                    }
                }
            }
            // Only elements of type "WFDState" are scanned. For each one the lookup does not
            // report, its meta model element is collected rather than the state itself.
            Iterator states = project.getSession().getModel().getModelRepository().iterateByType( "WFDState" );
            while( states.hasNext() ) {
                ModelElement4 state = ( ModelElement4 )states.next();
                if( !lookup.contains( shareId, 'a', state.getId() ) ) {
                    metaElements.add( state.getMetaModelElement() );
                }
            }
        }

        // Populate the trees
        treeHelper.populateEvneRen( evneRen,
                                        diagramModel,
                                        getDiagramTypes(),
                                        (Diagram2[])diagrams.toArray( new Diagram2[diagrams.size()] ),
                                        true,
                                        (ModelElement3[])metaElements.toArray( new ModelElement3[metaElements.size()] ) );

        // The element tree gets the whole session model, with no lookup filtering.
        TreeHelper.getInstance().populateElementTree( elementTree, project.getSession().getModel() );

        // Load the recipients
        try {
            // Uses the fields set by restoreParameters rather than the constructor arguments. A
            // session failure is only logged, and construction continues.
            messageField.loadShares( this.project, this.shareId, null, null );
        }
        catch( InvalidSessionException e ) {
            Logger.log( e );
        }

    }

    /**
     * The indices match the array built in the constructor: 0 is the project and 1 is the share
     * id.
     */
    @Override protected void restoreParameters( Object[] parameters ) {
        super.restoreParameters( parameters );
        project = (TeamworkManager)parameters[0];
        shareId = (String)parameters[1];
    }

    /**
     * Registers ShareByProjectListener, so toggling the box enables or disables the per-item
     * controls.
     */
    protected Component createShareByProjectBox() {
        shareByProjectBox = new JCheckBox( "Share by Project" );
        shareByProjectBox.addActionListener( new ShareByProjectListener( this ) );
        return shareByProjectBox;
    }

    /**
     * Keeps supported types in DiagramExportService order and drops "UseCaseDescriptionDiagram".
     */
    public static String[] getDiagramTypes() {

        Collection types = new ArrayList();
        for( Iterator i = Arrays.asList( DiagramExportService.DIAGRAM_TYPES ).iterator(); i.hasNext(); ) {
            String type = (String)i.next();

            // For example, supported types A, UseCaseDescriptionDiagram and B give A and B.
            if( ElementFilter.isSupported( type ) && !"UseCaseDescriptionDiagram".equals( type ) ) {
                types.add( type );
            }
        }

        return (String[])types.toArray( new String[types.size()] );
    }

    public Component getOptionalPanel() {
        return null;
    }
    
    @Override
    public Component createContentPanel() {
        
        JPanel panel = new JPanel( new GridBagLayout() );
        // These insets apply to every cell until a later call overrides them, as the message
        // scroll pane does.
        ConstraintBuilder cBuilder = ConstraintBuilder.create().insets( 5, 10, 5, 10 );
        
        panel.add( new JLabel( LanguageManager.getInstance().translate( "Select diagrams to user's viewer list" ) ), cBuilder.reset()
                                                                                                                             .direction( 0 ) );

        final JPanel PRE_mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
        PRE_mainPanel.add(new JLabel(Translator.translate("Share by: ")));
        // The combo items are also the card names used below, which is what lets ShareTypeListener
        // switch cards by the selected string.
        shareTypeCombo = new JComboBox(new String[] {"Diagram", "Model Element"});
        
        shareTypeCombo.setRenderer(new LayoutComboRenderer());

        PRE_mainPanel.add(shareTypeCombo);
        
        panel.add( PRE_mainPanel, cBuilder.nextRow().reset().direction( 0 ) );
        
        final JPanel mainPanel = new JPanel();
        // CardLayout shows the first card added, so the diagram tree is visible initially and
        // matches the combo's initial "Diagram" item.
        final CardLayout cardLayout = new CardLayout();
        mainPanel.setLayout(cardLayout);
        {

        evneRen = TreeHelper.getInstance().createEvneRen();
        diagramScroll = new JScrollPane( evneRen );

        diagramScroll.setPreferredSize( UiScale.getInstance().scaleSize( new Dimension( 300, 300 ) ) );
        diagramScroll.setMinimumSize( UiScale.getInstance().scaleSize( new Dimension( 300, 300 ) ) );

            mainPanel.add( diagramScroll, "Diagram" );
        
        elementTree = TreeHelper.getInstance().createElementTree();
        elementScroll = new JScrollPane( elementTree );
        // The element tree allows only single selection, although validateAndShare still loops
        // over whatever selection it returns.
        elementTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            mainPanel.add( elementScroll, "Model Element" );
        }

        // The card panel spans two columns and takes the vertical weight, so the trees absorb any
        // extra height.
        panel.add( mainPanel, cBuilder.nextRow().reset().gridWidth( 2 ).weightY( 1.0 ).fillBoth() );
        
        // The listener is added only after both cards exist, so any switch finds its target card.
        shareTypeCombo.addActionListener(new ShareTypeListener(this, cardLayout, mainPanel));
        
        messageField = new InviteForm( LanguageManager.getInstance().translate( "Message (optional)" ) );
        panel.add( messageField.getPanel(), cBuilder.nextColumn().reset().weightX( 1.0 ).fillHorizontal() );
        // The message area takes both horizontal and vertical weight and uses narrower vertical
        // insets than the default.
        panel.add( messageField.getScrollPane(), cBuilder.nextRow().nextColumn().reset().weightX( 1.0 ).fillHorizontal().anchor( 11 ).weightY( 1.0 ).insets( 0, 10, 0, 10 ) );
        
        return panel;
    }

    /**
     * The preferred width is 700 pixels, passed through UiScale.
     */
    protected int getPreferredWidth() {
        return UiScale.getInstance().scale( 700 );
    }

    @Override
    protected void onOk() {
         setProgressMode( 2 );
         super.onOk();
        close();
    }

    @Override
    protected void onApply() {
        // Closes only when validateAndShare returns true. A failed validation or send keeps the
        // dialog open so the user can correct the selection.
        setProgressMode( 2 );
        super.onApply();
        if( validateAndShare() ) {
            setProgressMode( 0 );
            close();
        }
    }

    /**
     * Collects the selection into id arrays and sends the invitations. The result decides whether
     * onApply closes. When sharing by project, all three arrays stay null.
     */
    private boolean validateAndShare() {
        boolean sharedByProject = shareByProjectBox.isSelected();
        String[] diagram = null;
        String[] uv = null;
        String[] modelElement = null;

        if( !sharedByProject ) {
            if ("Diagram".equals(shareTypeCombo.getSelectedItem())) {
                List diagramList = new ArrayList();
                List uvList = new ArrayList();
                // Each selected Diagram2 contributes its id with a null partner. Each
                // DiagramElement contributes its diagram id and its own id. For a diagram D1 and
                // an element E2 on diagram D2, diagram is [D1, D2] and uv is [null, E2], and the
                // two stay aligned by index.
                Object[] nodes = TreeHelper.getInstance().getSelectedDiagramNodes( evneRen );
                if( nodes != null ) {
                    for( int i = 0; i < nodes.length; i++ ) {
                        if( nodes[i] instanceof Diagram2 ) {
                            diagramList.add( ( ( Diagram2 )nodes[i] ).getId() );
                            uvList.add( null );
                        }
                        else if( nodes[i] instanceof DiagramElement ) {
                            DiagramElement dramEle = ( DiagramElement )nodes[i];
                            diagramList.add( dramEle.getDiagramId() );
                            uvList.add( dramEle.getId() );
                        }
                    }
                }
                // Also true when the nodes are null, or when none of them is a Diagram2 or
                // DiagramElement. A message is shown and nothing is sent.
                if( diagramList.isEmpty() ) {
                    Dialogs.showMessage( SwingUtilities.getRoot( this ), LanguageManager.getInstance().translate( "Please select diagram(s)." ), LanguageManager
                                                                                                                                                          .getInstance().translate( "Share Diagram" ), JOptionPane.OK_OPTION );
                    return false;
                }
                diagram = (String[])diagramList.toArray( new String[diagramList.size()] );
                uv = (String[])uvList.toArray( new String[uvList.size()] );
            }
            else {
                Object[] selection = TreeHelper.getInstance().getSelectedElements( elementTree );
                int selectLength = selection == null ? 0 : selection.length;
                // A null selection counts as empty.
                if (selectLength == 0) {
                    Dialogs.showMessage( SwingUtilities.getRoot( this ), LanguageManager.getInstance().translate( "Please select model element(s)." ), LanguageManager
                            .getInstance().translate( "Share Model Element" ), JOptionPane.OK_OPTION );
                    return false;
                }
                List<String> modelElementList = new ArrayList<String>();
                for(Object obj : selection) {
                    // Selected objects that are not ModelElement3 are skipped. A non-empty
                    // selection with none of them sends an empty array without a message.
                    if (obj instanceof ModelElement3) {
                        modelElementList.add(((ModelElement3)obj).getId());
                    }
                }
                modelElement = modelElementList.toArray(new String[modelElementList.size()]);
            }
        }

        // The invite form receives the project, the share id, the flag and whichever arrays were
        // filled.
        return messageField.sendInvitations( project, shareId, sharedByProject, diagram, uv, modelElement );
    }

    /**
     * Builds and shows the dialog, and returns true only when its result equals OK_OPTION.
     */
    public static boolean showDialog( JComponent parent, TeamworkManager project, String shareId ) {
        DialogWindow dialog = DialogWindow.create( parent, true, 2 );
        dialog.setContent( new ShareDialogPanel( project, shareId ) );
        dialog.setTitle( LanguageManager.getInstance().translate( "Bulk Sharing" ) );
        dialog.layoutDialog();
        dialog.showDialog();
        return ( ( dialog.getResult() == JOptionPane.OK_OPTION ) ? true : false );
    }

}
