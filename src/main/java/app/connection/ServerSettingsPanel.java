/*
 * Login-dialog panel where the user picks a version-control server type and enters its connection
 * and credential fields. The constructor builds the widgets for every provider type in one shared
 * grid, loads the stored settings into them, and then calls refreshItem. refreshItem shows the
 * credential rows, hides all provider-specific widgets and hands control to the selected
 * provider's initialize. The LoginDialog drives the panel through the LoginPanelHost methods:
 * onShown refreshes, getRepositoryInfo builds a VcsModule from the fields and the current
 * provider, and the message methods write into a Teamwork provider's info pane.
 */
package app.connection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.View;

import app.ui.vcs.ConnectionPanel;
import app.ui.vcs.PerforcePanel;
import app.ui.vcs.SvnPanel;
import app.ui.vcs.TeamworkPanel;
import app.ui.vcs.ViewPathPanel;
import app.format.panel.NumberField;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.layout.LayoutConstants;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.util.PlatformInfo;
import scm.provider.ScmProvider;
import teamwork.ui.CvsUtils;
import teamwork.ui.SwingUtil;

public class ServerSettingsPanel extends JPanel implements LoginPanelHost {

    // server & connection
    private JLabel    serverLabel;
    /**
     * Holds one ServerItem per provider created in createComponents, with Teamwork first; its
     * selection decides which provider refreshItem activates.
     */
    private ServerComboBox serverCombo;
    private JLabel    hostLabel;
    private JTextField hostField;
    private JLabel    portColonLabel;
    private JTextField    portField;
    private JLabel    portErrorLabel;
    private JLabel    urlLabel;
    /**
     * Package-private so that UrlFocusListener can read this field's text and select part of it.
     */
    JTextField urlField;
    private JLabel    urlErrorLabel;
    private JLabel    accountLabel;
    private JTextField accountField;
    private ProxyPanel authFields;
    private JCheckBox  webServerCheck;
    private JPanel     webServerPanel;

    // teamwork server
    private JLabel    repositoryLabel;
    private JTextField repositoryField;

    // svn
    private JLabel    svnPathLabel;
    private JTextField svnPathField;
    private JComponent svnPathBrowse;

    // cvs
    private JLabel    cvsPathLabel;
    private JTextField cvsPathField;
    private JComponent cvsPathBrowse;
    private JLabel    connectionTypeLabel;
    private JComboBox  connectionTypeCombo;
    private JLabel    tunnelHostLabel;
    private JTextField tunnelHostField;
    private JLabel    repositoryPathLabel;
    private JTextField repositoryPathField;
    private JLabel    portLabel;
    private JRadioButton defaultPortRadio;
    /**
     * Package-private so that PathDocumentListener can select it when a port number is typed.
     */
    JRadioButton  userPortRadio;
    private JTextField portNumberField;
    private JPanel     portPanel;

    // perforce
    private JLabel    perforcePathLabel;
    private JTextField perforcePathField;
    private JComponent perforcePathBrowse;
    private JLabel    perforceHostLabel;
    private JTextField perforceHostField;
    private JLabel    perforcePortColon;
    private JTextField    perforcePortField;

    // view path
    private JLabel     viewLocationLabel;
    private JTextField viewLocationField;
    private JComponent viewLocationBrowse;
    private JLabel     cleartoolPathLabel;
    private JTextField cleartoolPathField;
    private JComponent cleartoolPathBrowse;

    // credentials
    private JLabel         userNameLabel;
    private JTextField      userNameField;
    private JLabel         passwordLabel;
    private JPasswordField passwordField;
    private JCheckBox       rememberPasswordCheck;

    /**
     * Owning dialog: it supplies the stored repository settings, the server info passed to
     * providers, the message width and the refreshLayout callback.
     */
    private LoginDialog settingsModel;
    /**
     * Provider chosen at the last refreshItem. It is null until the constructor's refreshItem
     * runs, and every LoginPanelHost method that reads it relies on that call having happened.
     */
    private ScmProvider             currentItem;


    ServerSettingsPanel( LoginDialog settingsModel ) {
        this.settingsModel = settingsModel;

        // The components must exist before loadSettings fills them. loadSettings must also leave a
        // combo item selected, because refreshItem casts and dereferences the selection.
        createComponents( settingsModel.getRepository() );
        loadSettings( settingsModel.getRepository() );

        // The listeners are attached only after this first refresh, so the selection made by
        // loadSettings does not set off extra refreshes.
        refreshItem();

        // Without the forget button, the server choice and the web-server option stay locked to
        // the loaded values and get no listeners.
        if( this.settingsModel.isForgetButtonShown() ) {
            // listeners
            serverCombo.addItemListener( new ServerComboListener( this ) );
            webServerCheck.addItemListener( new WebServerListener( this ) );
        } else {
            this.serverCombo.setEnabled( false );
            this.webServerCheck.setEnabled( false );
        }

        // hide the server selector when there is only one choice
        if( serverCombo.getModel().getSize() <= 1 ) {
            this.serverLabel.setVisible( false );
            this.serverCombo.setVisible( false );
        }
    }


    /**
     * Fills the credential fields and lets every provider load the settings; with null settings
     * the first server in the combo is selected.
     */
    final void loadSettings( VcsModule settings ) {
        // Stays null when settings is null, so the fallback below then picks the first combo item.
        ServerItem selectedItem = null;

        LoginDialog dialog = this.settingsModel;

        if( settings != null ) {
            // The remember-password flag is kept in isEnabled; getRepositoryInfo writes it back
            // through setEnabled.
            boolean rememberPassword = settings.isEnabled();
            this.rememberPasswordCheck.setSelected( rememberPassword );

            this.userNameField.setText( settings.getName() );

            // The stored password is kept in getPath, matching setPath in getRepositoryInfo. It is
            // filled in when remembering is on, or when no user name was stored.
            if( rememberPassword || (this.userNameField.getText().length() == 0) )
                this.passwordField.setText( settings.getPath() );

            // The user name is preselected so that typing replaces it.
            this.userNameField.selectAll();

            // Every provider loads the settings, not only the matching one. The first item is the
            // fallback, and any provider whose getTypeId equals getKind replaces it, with the last
            // match winning. For example, with Teamwork and Svn in the combo and a stored kind
            // equal to Svn's type id, Svn ends up selected.
            int  count = this.serverCombo.getItemCount();
            for( int i = 0; i < count; i++ ) {
                ServerItem item = (ServerItem)this.serverCombo.getItemAt( i );
                if( selectedItem == null )
                    selectedItem = item;

                item.connection.loadSettings( settings, dialog.getServerInfo() );
                if( item.connection.getTypeId() == settings.getKind() )
                    selectedItem = item;
            }

            // Web-server mode is restored only from ServerInfo settings in WebServer mode; in
            // every other case the check box keeps its current state.
            if( (settings instanceof ServerInfo) && (((ServerInfo)settings).getMode() == ServerType.WebServer) )
                this.webServerCheck.setSelected( true );
        }

        // The first item is always the Teamwork provider in both construction branches, so null or
        // unmatched settings select Teamwork.
        if( selectedItem == null )
            selectedItem = (ServerItem)this.serverCombo.getItemAt( 0 );
        // This fires item events, but during construction no listener is attached yet.
        this.serverCombo.setSelectedItem( selectedItem );
    }


    private void createComponents( VcsModule settings ) {
        LanguageManager mgr = LanguageManager.getInstance();

        // With a dialog type set, Teamwork is always offered, plus each candidate whose type id
        // equals the stored settings' kind. Without stored settings, or without a dialog type,
        // Teamwork is the only entry.
        if( this.settingsModel.isDialogTypeSet() ) {
            // if connection dialog has dialog type set, we enable VCS servers
            Collection<ScmProvider> items = new ArrayList<>();

            items.add( new TeamworkPanel( this ) );

            if( settings != null ) {
                // Each candidate is constructed with this panel as host before its type id can be
                // compared; the ones that do not match are dropped.
                ScmProvider[] candidates = { new SvnPanel( this ), new ConnectionPanel( this ), new PerforcePanel( this ), new ViewPathPanel( this ) };
                int               type       = settings.getKind();
                for( ScmProvider item : candidates )
                    if( item.getTypeId() == type )
                        items.add( item );
            }

            this.serverCombo = new ServerComboBox( items.toArray( new ScmProvider[items.size()] ) );
        } else
            this.serverCombo = new ServerComboBox( new ScmProvider[]{ new TeamworkPanel( this ) } );

        this.serverLabel = new JLabel( mgr.translate( "Server:" ) );
        this.serverLabel.setDisplayedMnemonic( 's' );
        this.serverLabel.setLabelFor( this.serverCombo );

        this.hostField = new JTextField();
        this.hostLabel = new JLabel( mgr.translate( "Host:" ) );
        this.hostLabel.setDisplayedMnemonic( 't' );
        this.hostLabel.setLabelFor( this.hostField );

        // host port
        this.portField = new NumberField();
        this.portField.setColumns( 4 );
        this.portField.setMinimumSize( this.portField.getPreferredSize() );
        this.portColonLabel = new JLabel( mgr.translate( ":" ) );
        this.portErrorLabel = new JLabel();
        this.portErrorLabel.setVisible( false );

        this.urlField = new JTextField();
        this.urlLabel = new JLabel( mgr.translate( "URL:" ) );
        this.urlLabel.setDisplayedMnemonic( 'u' );
        this.urlLabel.setLabelFor( this.urlField );
        this.urlErrorLabel = new JLabel();
        this.urlErrorLabel.setVisible( false );

        // password
        this.passwordField = new JPasswordField();
        JLabel label = new JLabel( mgr.translate( "Password:" ) );
        label.setDisplayedMnemonic( 'w' );
        label.setLabelFor( this.passwordField );

        // remember password
        this.rememberPasswordCheck = new JCheckBox();
        this.rememberPasswordCheck.setText( mgr.translate( "Remember password" ) );
        this.rememberPasswordCheck.setMnemonic( 'r' );

        this.accountField = new JTextField();
        this.accountLabel = new JLabel( mgr.translate( "sAMAccountName(optional):" ) );
        this.accountLabel.setDisplayedMnemonic( 'l' );
        this.accountLabel.setLabelFor( this.accountField );

        this.authFields = new ProxyPanel();

        // The URL row starts hidden. refreshItem hides it again, and only the active provider can
        // show it.
        this.urlLabel.setVisible( false );
        this.urlField.setVisible( false );

        // Toggling the proxy panel queues a relayout through SettingsRefreshListener, so the
        // dialog is resized after the toggle's own event handling ends.
        this.authFields.addToggleListener( new SettingsRefreshListener( this ) );
        // Focusing the URL field selects its host part; see UrlFocusListener.
        this.urlField.addFocusListener( new UrlFocusListener( this ) );

        // web host
        this.webServerCheck = new JCheckBox( mgr.translate( "We host Teamwork Server in our own web server" ) );
        this.webServerCheck.setMnemonic( 's' );
        this.webServerPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        this.webServerPanel.add( this.webServerCheck );

        // teamwork server
        this.repositoryField = new JTextField();
        this.repositoryLabel = new JLabel( mgr.translate( "Repository:" ) );
        this.repositoryLabel.setDisplayedMnemonic( 't' );
        this.repositoryLabel.setLabelFor( this.repositoryField );

        // svn
        this.svnPathField   = new JTextField();
        this.svnPathLabel   = new JLabel( mgr.translate( "SVN path:" ) );
        this.svnPathLabel.setDisplayedMnemonic( 'p' );
        this.svnPathLabel.setLabelFor( this.svnPathField );
        this.svnPathBrowse  = createPathChooser( this.svnPathField );

        // cvs
        this.cvsPathField  = new JTextField();
        this.cvsPathLabel  = new JLabel( mgr.translate( "CVS path:" ) );
        this.cvsPathLabel.setDisplayedMnemonic( 'p' );
        this.cvsPathLabel.setLabelFor( this.cvsPathField );
        this.cvsPathBrowse = createPathChooser( this.cvsPathField );

        this.connectionTypeCombo = new JComboBox( CvsUtils.getConnectionMethods() );
        this.connectionTypeLabel = new JLabel( mgr.translate( "Connection type:" ) );
        this.connectionTypeLabel.setDisplayedMnemonic( 'y' );
        this.connectionTypeLabel.setLabelFor( this.connectionTypeCombo );

        this.tunnelHostField = new JTextField();
        this.tunnelHostLabel = new JLabel( mgr.translate( "Host:" ) );
        this.tunnelHostLabel.setDisplayedMnemonic( 'h' );
        this.tunnelHostLabel.setLabelFor( this.tunnelHostField );

        this.repositoryPathField = new JTextField();
        this.repositoryPathLabel = new JLabel( mgr.translate( "Repository path:" ) );
        this.repositoryPathLabel.setDisplayedMnemonic( 't' );
        this.repositoryPathLabel.setLabelFor( this.repositoryPathField );

        // embedded port panel
        this.portNumberField = new JTextField();
        this.portLabel       = new JLabel( mgr.translate( "Port:" ) );
        this.defaultPortRadio = new JRadioButton( mgr.translate( "Use default" ) );
        this.userPortRadio    = new JRadioButton( mgr.translate( "User port" ) );

        // All three components share one GridBag row, because no gridwidth is set. The number
        // field takes all the extra width.
        this.portPanel = new JPanel();
        GridBagLayout      portLayout = new GridBagLayout();
        this.portPanel.setLayout( portLayout );

        GridBagConstraints limit = new GridBagConstraints();
        Insets             left  = new Insets( LayoutConstants.ROW_GAP, 0, LayoutConstants.ROW_GAP, Spacing.COLUMN_GAP );
        Insets             right = new Insets( LayoutConstants.ROW_GAP, Spacing.COLUMN_GAP, LayoutConstants.ROW_GAP, 0 );

        limit.insets = left;
        portLayout.setConstraints( this.defaultPortRadio, limit );
        portLayout.setConstraints( this.userPortRadio, limit );

        limit.insets  = right;
        limit.ipady   = LayoutConstants.FIELD_IPADY;
        limit.weightx = 1.0;
        limit.fill    = GridBagConstraints.HORIZONTAL;
        portLayout.setConstraints( this.portNumberField, limit );

        this.portPanel.add( this.defaultPortRadio );
        this.portPanel.add( this.userPortRadio );
        this.portPanel.add( this.portNumberField );

        // Typing in the port field selects the user-port radio through PathDocumentListener.
        this.portNumberField.getDocument().addDocumentListener( new PathDocumentListener( this ) );

        // The group makes the two radios mutually exclusive. Neither radio is selected until a
        // provider or the document listener selects one.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add( this.defaultPortRadio );
        radioGroup.add( this.userPortRadio );

        // perforce
        this.perforcePathField   = new JTextField();
        this.perforcePathLabel   = new JLabel( mgr.translate( "Perfoce path:" ) );
        this.perforcePathLabel.setDisplayedMnemonic( 'p' );
        this.perforcePathLabel.setLabelFor( this.perforcePathField );
        this.perforcePathBrowse  = createPathChooser( this.perforcePathField );

        this.perforceHostField = new JTextField();
        this.perforceHostLabel = new JLabel( mgr.translate( "Host:" ) );
        this.perforceHostLabel.setDisplayedMnemonic( 'h' );
        this.perforceHostLabel.setLabelFor( this.perforceHostField );

        this.perforcePortField = new NumberField();
        this.perforcePortField.setColumns( 4 );
        this.perforcePortField.setMinimumSize( this.perforcePortField.getPreferredSize() );
        this.perforcePortColon = new JLabel( mgr.translate( ":" ) );

        // view path
        this.cleartoolPathField   = new JTextField();
        this.cleartoolPathLabel   = new JLabel( mgr.translate( "cleartool execute path:" ) );
        this.cleartoolPathLabel.setDisplayedMnemonic( 'p' );
        this.cleartoolPathLabel.setLabelFor( this.cleartoolPathField );
        this.cleartoolPathBrowse  = createPathChooser( this.cleartoolPathField );

        this.viewLocationField   = new JTextField();
        this.viewLocationLabel   = new JLabel( mgr.translate( "View location:" ) );
        this.viewLocationLabel.setDisplayedMnemonic( 'v' );
        this.viewLocationLabel.setLabelFor( this.viewLocationField );
        // The view location chooser is built directly, with true and no filter, whereas
        // createPathChooser passes false and may add a Windows filter.
        this.viewLocationBrowse  = SwingUtil.createFileChooserPanel( this, this.viewLocationField, true, null );

        // credentials
        this.userNameField = new JTextField();
        this.userNameLabel = new JLabel( mgr.translate( "User name:" ) );
        this.userNameLabel.setDisplayedMnemonic( 'u' );
        this.userNameLabel.setLabelFor( this.userNameField );

        // password
        this.passwordField = new JPasswordField();
        this.passwordLabel = new JLabel( mgr.translate( "Password:" ) );
        this.passwordLabel.setDisplayedMnemonic( 'w' );
        this.passwordLabel.setLabelFor( this.passwordField );

        // remember password
        this.rememberPasswordCheck = new JCheckBox();
        this.rememberPasswordCheck.setText( mgr.translate( "Remember password" ) );
        this.rememberPasswordCheck.setMnemonic( 'r' );

        JPanel contentPane = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        contentPane.setLayout( layout );

        // One constraints object is reused and changed between groups. setConstraints copies it,
        // so only the values at each call apply. A component with gridwidth REMAINDER ends its
        // row, and the order of the adds below fixes which row each widget lands in.
        GridBagConstraints limits = new GridBagConstraints();
        Insets leftLabel = new Insets( LayoutConstants.ROW_GAP, 0,               LayoutConstants.ROW_GAP, Spacing.COLUMN_GAP );
        Insets colon     = new Insets( LayoutConstants.ROW_GAP, Spacing.COLUMN_GAP, LayoutConstants.ROW_GAP, 0 );
        Insets field     = new Insets( LayoutConstants.ROW_GAP, Spacing.COLUMN_GAP,      LayoutConstants.ROW_GAP, 0 );

        // labels - left aligned
        limits.anchor = GridBagConstraints.WEST;

            // colon layout
            limits.insets = colon;
            // The colons take only left spacing so they sit tight against the port field that
            // follows.
            layout.setConstraints( this.portColonLabel, limits );
            layout.setConstraints( this.perforcePortColon, limits );

        // Labels have gridwidth 1 and come right after a REMAINDER component, so each one starts a
        // new row in column 0.
        limits.insets = leftLabel;
        layout.setConstraints( serverLabel,          limits );
        layout.setConstraints( this.hostLabel,       limits );
        layout.setConstraints( this.urlLabel,        limits );
        layout.setConstraints( this.repositoryLabel, limits );
        layout.setConstraints( this.svnPathLabel, limits );
        layout.setConstraints( this.cvsPathLabel,          limits );
        layout.setConstraints( this.connectionTypeLabel,  limits );
        layout.setConstraints( this.tunnelHostLabel,     limits );
        layout.setConstraints( this.repositoryPathLabel,     limits );
        layout.setConstraints( this.portLabel,       limits );
        layout.setConstraints( this.perforcePathLabel, limits );
        layout.setConstraints( this.perforceHostLabel, limits );
        layout.setConstraints( this.viewLocationLabel, limits );
        layout.setConstraints( this.cleartoolPathLabel, limits );
        layout.setConstraints( this.userNameLabel,   limits );
        layout.setConstraints( this.passwordLabel,   limits );

        // The account label spans two columns. This gridwidth of 2 stays in effect for the host
        // field set next.
        limits.gridwidth = 2; // spans two columns
        layout.setConstraints( this.accountLabel, limits );

        // fields
        limits.insets  = field;
        limits.fill    = GridBagConstraints.HORIZONTAL;
        limits.weightx = 1.0;
        // Because gridwidth is still 2, the host field spans two columns on its row: host label,
        // host field, colon, port.
        layout.setConstraints( this.hostField,       limits );
        // From here each field ends its row. The port field gets no weight, so the host field
        // takes the extra width.
        limits.gridwidth = GridBagConstraints.REMAINDER; // wrap
        limits.weightx = 0.0;
        layout.setConstraints( this.portField,       limits );
        limits.weightx = 1.0;
        layout.setConstraints( this.portErrorLabel,  limits );
        layout.setConstraints( this.urlErrorLabel,   limits );
        layout.setConstraints( this.urlField,        limits );
        layout.setConstraints( this.accountField,    limits );
        layout.setConstraints( this.serverCombo,    limits );
        layout.setConstraints( this.svnPathBrowse, limits );
        layout.setConstraints( this.cvsPathBrowse,          limits );
        layout.setConstraints( this.connectionTypeCombo,  limits );
        layout.setConstraints( this.portPanel,       limits );
        layout.setConstraints( this.perforcePathBrowse, limits );
        layout.setConstraints( this.viewLocationBrowse, limits );
        layout.setConstraints( this.cleartoolPathBrowse, limits );

        // Plain text fields from here on get extra internal height.
        limits.ipady = LayoutConstants.FIELD_IPADY;

        // The Perforce host field stays one column wide, so the colon and the port can follow on
        // the same row.
        limits.gridwidth = 1;
        layout.setConstraints( this.perforceHostField, limits );

        limits.gridwidth = GridBagConstraints.REMAINDER;  // wrap
        layout.setConstraints( this.repositoryField,  limits );
        layout.setConstraints( this.tunnelHostField,      limits );
        layout.setConstraints( this.repositoryPathField,  limits );
        layout.setConstraints( this.userNameField,   limits );
        layout.setConstraints( this.passwordField,   limits );

            // narrow layout
            limits.weightx = 0.0;
            layout.setConstraints( this.perforcePortField, limits );

        // checkbox in the field column
        limits.fill    = GridBagConstraints.NONE;
        limits.ipady   = 0;
        limits.gridx   = 1;
        layout.setConstraints( rememberPasswordCheck, limits );

        // auth panel
        limits.gridx   = GridBagConstraints.RELATIVE;
        limits.weightx = 1.0;
        limits.fill    = GridBagConstraints.BOTH;
        layout.setConstraints( this.authFields,      limits );

        contentPane.add( serverLabel );
        contentPane.add( serverCombo );
        contentPane.add( this.hostLabel );
        contentPane.add( this.hostField );
        contentPane.add( this.portColonLabel );
        contentPane.add( this.portField );
        contentPane.add( this.portErrorLabel );
        contentPane.add( this.urlLabel );
        contentPane.add( this.urlField );
        contentPane.add( this.urlErrorLabel );
        contentPane.add( this.repositoryLabel );
        contentPane.add( this.repositoryField );

        contentPane.add( this.svnPathLabel );
        contentPane.add( this.svnPathBrowse );

        contentPane.add( this.cvsPathLabel );
        contentPane.add( this.cvsPathBrowse );
        contentPane.add( this.connectionTypeLabel );
        contentPane.add( this.connectionTypeCombo );
        contentPane.add( this.tunnelHostLabel );
        contentPane.add( this.tunnelHostField );
        contentPane.add( this.repositoryPathLabel );
        contentPane.add( this.repositoryPathField );
        contentPane.add( this.portLabel );
        contentPane.add( this.portPanel );

        contentPane.add( this.perforcePathLabel );
        contentPane.add( this.perforcePathBrowse );
        contentPane.add( this.perforceHostLabel );
        contentPane.add( this.perforceHostField );
        contentPane.add( this.perforcePortColon );
        contentPane.add( this.perforcePortField );

        contentPane.add( this.viewLocationLabel );
        contentPane.add( this.viewLocationBrowse );

        contentPane.add( this.cleartoolPathLabel );
        contentPane.add( this.cleartoolPathBrowse );

        contentPane.add( this.userNameLabel );
        contentPane.add( this.userNameField );
        contentPane.add( this.passwordLabel );
        contentPane.add( this.passwordField );
        contentPane.add( this.rememberPasswordCheck );
        contentPane.add( this.accountLabel );
        contentPane.add( this.accountField );
        contentPane.add( this.authFields );

        // arrange panel
        this.setLayout( new GridBagLayout() );
        Insets  padding     = new Insets( 0, Spacing.MARGIN, 0, Spacing.MARGIN );
        this.add( contentPane,
                  new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, padding, 0, 0 ) );
    }


    /** The forgotten server's cleared settings, shown again by the current provider. */
    public void loadServerInfo(ServerInfo info) {
        // Hands the cleared info, together with the dialog's server info, to the current provider;
        // refreshItem must have set currentItem first.
        currentItem.loadSettings(info, settingsModel.getServerInfo());
    }

    public LoginDialog getSettingsModel() {
        return this.settingsModel;
    }


    /**
     * Puts the panel into a neutral state and then activates the selected provider. The user name
     * label text and mnemonic are reset, the credential rows are shown, and every server, path,
     * port and web-server widget is hidden. The provider's initialize can then change any of them,
     * and the dialog is relaid last so the visibility changes take effect.
     */
    final void refreshItem() {
        ServerItem item = (ServerItem)this.serverCombo.getSelectedItem();

        LanguageManager tr = LanguageManager.getInstance();
        // Resetting the label here gives each provider the same starting text, even if an earlier
        // provider changed it through getUserNameLabel.
        this.userNameLabel.setText( tr.translate( "User name:" ) );
        this.userNameLabel.setDisplayedMnemonic( 'u' );

        boolean       visible = true;
        this.userNameLabel.setVisible( visible );
        this.userNameField.setVisible( visible );
        this.passwordLabel.setVisible( visible );
        this.passwordField.setVisible( visible );
        this.rememberPasswordCheck.setVisible( visible );

        visible = false;
        this.hostLabel.setVisible( visible );
        this.hostField.setVisible( visible );
        this.portColonLabel.setVisible( visible );
        this.portField.setVisible( visible );
        this.urlLabel.setVisible( visible );
        this.urlField.setVisible( visible );
        this.accountLabel.setVisible( visible );
        this.accountField.setVisible( visible );
        this.authFields.setVisible( visible );
        this.webServerPanel.setVisible( visible );

        this.repositoryLabel.setVisible( visible );
        this.repositoryField.setVisible( visible );

        this.svnPathLabel.setVisible( visible );
        this.svnPathBrowse.setVisible( visible );

        this.cvsPathLabel.setVisible( visible );
        this.cvsPathBrowse.setVisible( visible );
        this.connectionTypeLabel.setVisible( visible );
        this.connectionTypeCombo.setVisible( visible );
        this.tunnelHostLabel.setVisible( visible );
        this.tunnelHostField.setVisible( visible );
        this.repositoryPathLabel.setVisible( visible );
        this.repositoryPathField.setVisible( visible );

        this.portLabel.setVisible( visible );
        this.portPanel.setVisible( visible );

        this.perforcePathLabel.setVisible( visible );
        this.perforcePathBrowse.setVisible( visible );

        this.perforceHostLabel.setVisible( visible );
        this.perforceHostField.setVisible( visible );
        this.perforcePortColon.setVisible( visible );
        this.perforcePortField.setVisible( visible );

        this.viewLocationLabel.setVisible( visible );
        this.viewLocationBrowse.setVisible( visible );
        this.cleartoolPathLabel.setVisible( visible );
        this.cleartoolPathBrowse.setVisible( visible );

        // From here the stored provider answers getLoginFlags, getRepositoryInfo and the message
        // methods until the next refresh.
        this.currentItem = item.connection;
        this.currentItem.initialize();

        this.settingsModel.refreshLayout();
    }


    /**
     * Lays out this panel at once, then asks the dialog to adjust; it is reached through
     * SettingsRelayoutTask after a proxy toggle.
     */
    final void relayout() {
        this.doLayout();
        this.settingsModel.refreshLayout();
    }


    /**
     * On Windows the chooser gets a single PathFilter built with this panel; on other platforms
     * the filter array is null.
     */
    private JComponent createPathChooser( JTextField field ) {
        FileFilter[] filter = null;
        if( PlatformInfo.isWindows() )
            filter = new FileFilter[]{ new PathFilter( this ) };

        return SwingUtil.createFileChooserPanel( this, field, false, filter );
    }


    /**
     * These getters expose each widget to code holding this panel, such as the providers
     * constructed with it, so that code can fill them and change their visibility.
     */
    public JLabel getUserNameLabel() {
        return userNameLabel;
    }


    public JTextField getUserNameField() {
        return userNameField;
    }


    public JLabel getPasswordLabel() {
        return passwordLabel;
    }


    public JPasswordField getPasswordField() {
        return passwordField;
    }


    public JCheckBox getRememberPasswordCheck() {
        return rememberPasswordCheck;
    }


    public JLabel getHostLabel() {
        return hostLabel;
    }


    public JTextField getHostField() {
        return hostField;
    }


    public JLabel getPortColonLabel() {
        return portColonLabel;
    }


    public JTextField getPortField() {
        return portField;
    }


    public JLabel getPortErrorLabel() {
        return portErrorLabel;
    }


    public JLabel getUrlLabel() {
        return urlLabel;
    }


    public JTextField getUrlField() {
        return urlField;
    }


    public JLabel getUrlErrorLabel() {
        return urlErrorLabel;
    }


    public JLabel getAccountLabel() {
        return accountLabel;
    }


    public JTextField getAccountField() {
        return accountField;
    }


    public Component getAuthFields() {
        return this.authFields;
    }


    /**
     * The auth getters map onto the proxy panel's own widgets: the check box, host, port, login
     * (as the path field) and password (as the extra field).
     */
    public JCheckBox getAuthCheckbox() {
        return this.authFields.getProxyCheckBox();
    }


    public JTextField getAuthServerField() {
        return this.authFields.getHostField();
    }


    public JTextField getAuthPortField() {
        return this.authFields.getPortField();
    }


    public JTextField getAuthPathField() {
        return this.authFields.getLoginField();
    }


    public JTextField getAuthExtraField() {
        return this.authFields.getPasswordField();
    }


    public JCheckBox getWebServerCheck() {
        return this.webServerCheck;
    }


    public JPanel getWebServerPanel() {
        return this.webServerPanel;
    }


    public JLabel getRepositoryLabel() {
        return this.repositoryLabel;
    }


    public JTextField getRepositoryField() {
        return this.repositoryField;
    }


    public JLabel getSvnPathLabel() {
        return this.svnPathLabel;
    }


    public JTextField getSvnPathField() {
        return this.svnPathField;
    }


    public JComponent getSvnPathBrowse() {
        return this.svnPathBrowse;
    }


    public JLabel getCvsPathLabel() {
        return this.cvsPathLabel;
    }


    public JTextField getCvsPathField() {
        return this.cvsPathField;
    }


    public JComponent getCvsPathBrowse() {
        return this.cvsPathBrowse;
    }


    public JLabel getConnectionTypeLabel() {
        return this.connectionTypeLabel;
    }


    public JComboBox getConnectionTypeCombo() {
        return this.connectionTypeCombo;
    }


    public JLabel getTunnelHostLabel() {
        return this.tunnelHostLabel;
    }


    public JTextField getTunnelHostField() {
        return this.tunnelHostField;
    }


    public JLabel getRepositoryPathLabel() {
        return this.repositoryPathLabel;
    }


    public JTextField getRepositoryPathField() {
        return this.repositoryPathField;
    }


    public JLabel getPortLabel() {
        return this.portLabel;
    }


    public JRadioButton getDefaultPortRadio() {
        return this.defaultPortRadio;
    }


    public JRadioButton getUserPortRadio() {
        return this.userPortRadio;
    }


    public JTextField getPortNumberField() {
        return this.portNumberField;
    }


    public JPanel getPortPanel() {
        return this.portPanel;
    }


    public JLabel getPerforcePathLabel() {
        return this.perforcePathLabel;
    }


    public JTextField getPerforcePathField() {
        return this.perforcePathField;
    }


    public JComponent getPerforcePathBrowse() {
        return this.perforcePathBrowse;
    }


    public JLabel getPerforceHostLabel() {
        return this.perforceHostLabel;
    }


    public JTextField getPerforceHostField() {
        return this.perforceHostField;
    }


    public JLabel getPerforcePortColon() {
        return this.perforcePortColon;
    }


    public JTextField getPerforcePortField() {
        return this.perforcePortField;
    }


    public JLabel getViewLocationLabel() {
        return this.viewLocationLabel;
    }


    public JTextField getViewLocationField() {
        return this.viewLocationField;
    }


    public JComponent getViewLocationBrowse() {
        return this.viewLocationBrowse;
    }


    public JLabel getCleartoolPathLabel() {
        return this.cleartoolPathLabel;
    }


    public JTextField getCleartoolPathField() {
        return this.cleartoolPathField;
    }


    public JComponent getCleartoolPathBrowse() {
        return this.cleartoolPathBrowse;
    }

    // implementation of LoginPanelHost interface


    public Component getNorthComponent() {
        // The panel itself is the north component, while the web-server panel is returned
        // separately as the south one.
        return this;
    }


    public Component getSouthComponent() {
        return this.webServerPanel;
    }


    public void onShown() {
        // The selected provider is initialized again by the refresh, and release is then called on
        // that same provider.
        this.refreshItem();
        this.currentItem.release();
    }


    public int getLoginFlags() {
        // The login flags are the current provider's type id, the same value loadSettings compares
        // with the stored kind.
        return this.currentItem.getTypeId();
    }


    /**
     * Builds new settings from the current provider and fills the shared credentials: the trimmed
     * user name, the password in the path slot and the remember flag in the enabled flag. The
     * provider then saves its own fields into the same object. For example, a typed user of "  bob
     * " is stored as "bob", while the password is kept exactly as entered.
     */
    public VcsModule getRepositoryInfo() {
        ScmProvider on       = this.currentItem;
        VcsModule     settings = on.createSettings();

        String user     = this.userNameField.getText().trim();
        String password = new String( this.passwordField.getPassword() );
        boolean remember = this.rememberPasswordCheck.isSelected();

        settings.setName( user );
        settings.setPath( password );
        settings.setEnabled( remember );

        on.saveSettings( settings );
        return settings;
    }


    public void applyValidator( ModuleChange changeInfo ) {
        if( !this.currentItem.supports( changeInfo ) )
            ;
    }


    public void handleResult( ModuleChange changeInfo ) {
        applyValidator( changeInfo );
    }


    public void setMessage( String message ) {
        // Messages go through setUrl, so they appear only while the Teamwork provider is active.
        setUrl( message );
    }


    public void setUrl( String url ) {
        // Any other active provider ignores the text. After showing it, the panel revalidates and
        // the dialog relays out.
        if( this.currentItem instanceof TeamworkPanel ) {
            TeamworkPanel panel = (TeamworkPanel)this.currentItem;
            panel.showMessage( url );

            this.revalidate();
            this.settingsModel.refreshLayout();
        }
    }


    /**
     * Writes a status message into the Teamwork provider's info pane and sizes the pane to fit. It
     * returns true once the message is shown, and false when another provider is active or the
     * pane is null.
     */
    public boolean showStatus( String message, Color color ) {
        if( this.currentItem instanceof TeamworkPanel ) {
            TeamworkPanel panel = (TeamworkPanel)this.currentItem;
            JTextPane     pane  = panel.getInfoPane();
            if( pane != null ) {
                // A null color falls back to the look-and-feel label foreground. The disabled text
                // color is set too, so the color holds if the pane is disabled.
                if( color == null )
                    color = UIManager.getColor( "Label.foreground" );

                pane.setForeground( color );
                pane.setDisabledTextColor( color );
                this.settingsModel.getRepository();

                if( "Your evaluation of Acme Modeler is expired. Please consider purchasing a license from our online shop.".equals( message ) ) {
                    pane.setContentType( "text/plain" );
                    pane.setText( message );
                } else {
                    pane.setContentType( "text/plain" );
                    pane.setText( message );
                }

                // The text is measured by giving the pane and its root view the message width with
                // unbounded height, then taking the root's preferred vertical span plus 5. For
                // example, three lines of 16 pixels give 48 + 5 = 53.
                pane.setSize( this.settingsModel.getMessageWidth(), Integer.MAX_VALUE );
                View root = pane.getUI().getRootView( pane );
                root.setSize( this.settingsModel.getMessageWidth(), Integer.MAX_VALUE );
                int height = (int)root.getPreferredSpan( View.Y_AXIS ) + 5;

                pane.setPreferredSize( new Dimension( this.settingsModel.getMessageWidth(), height ) );
                this.settingsModel.refreshLayout();
                return true;
            }
        }

        return false;
    }

}
