package app.checkout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import model.support.HashCombiner;
import app.solsatia.TeamworkProjectController;
import app.zalrodor.ConfigurableLoginPanel;
import app.zalrodor.LoginPanel;
import app.zalrodor.StandaloneServerPanel;
import app.zalrodor.WebServerPanel;

/**
 * Teamwork login dialog. Advanced mode adds SVN, CVS and Perforce panels to the standalone and web
 * server methods.
 */
public class LoginDialog extends BaseDialog
{
    public LoginDialog(ConnectionSettings settings)
    {
        this (settings, false);
    }

    public LoginDialog(ConnectionSettings settings, boolean advanced)
    {
        // The super constructor passes these arguments back through applyArguments, so settings
        // and methods exist before initialize runs.
        super ( LanguageManager.getInstance().translate("Login"), "", new DialogButton[] {
        		LOGIN_BUTTON,
        		CANCEL_BUTTON,
        		HELP_BUTTON }, new Object[] { settings, new Boolean(advanced) } );
        
        /*
        /* Initialize the dialog
         */
        initialize();

        /*
        /* Populate fields
         */
        populateFields();

        /*
        /* Update status
         */
        updateStatus();
        // Runs again after updateStatus so labels are aligned once every field exists.
        updateMethodComponents();

    }
    
    @Override
    protected void applyArguments ( Object[] p )
    {
    	// p[0] must be the ConnectionSettings and p[1] the Boolean advanced flag, in the order the
    	// constructor builds them.
    	settings = (ConnectionSettings) p[0];
    	advanced = ((Boolean) p[1]).booleanValue();
        // Methods have to exist before the first one becomes current, and before the form panel
        // that reads currentMethod is built.
        createResolveMethods();
        setCurrentMethod( resolveMethods[0] );

    }

    public void initialize()
    {
        /*
        /* Setup the dialog
         */
        setupWindow();

        /*
        /* Add item listeners
         */
        addItemListeners();

        /*
        /* Make some panels the same size
         */
        passwordField.setPreferredSize( userField.getPreferredSize());

        /*
        /* In advanced mode, disable the fields of the current
        /* method if its SCM is not supported
         */
        if ( advanced && !TeamworkProjectController.isScmSupported(currentMethod.getTypeId()) )
        {
            // Only done in advanced mode, since only the extra SCM methods can be unsupported.
            currentMethod.setFieldsEnabled(false);
        }
    }

    /**
     * Switches the method's main component into the primary or secondary panel and its alt
     * component into the extra panel; panels still null, before the form is built, are skipped.
     */
    void setCurrentMethod( LoginPanel method )
    {
        /*
        /* Set current method
         */
        currentMethod = method;

        /*
        /* Set panel
         */
        Component comp;

        if ( primaryPanel != null )
        {
            primaryPanel.removeAll();
            secondaryPanel.removeAll();

            comp = currentMethod.getMainComponent();
            if ( comp != null )
            {
                // An optional method's component goes above the user field; a required one goes
                // below the password field.
                if ( currentMethod.isOptional() )
                {
                    primaryPanel.add ( comp );
                }
                else
                {
                    secondaryPanel.add ( comp );
                }
            }

        }

        if ( extraPanel != null )
        {
            extraPanel.removeAll();

            comp = currentMethod.getAltComponent();
            if ( comp != null )
            {
                extraPanel.add ( comp );
            }
        }

        /*
        /* Adjust component widths
         */
        updateMethodComponents();
    }

    private void updateMethodComponents()
    {
        /*
        /* Adjust component widths
         */
        if ( userLabel != null )
        {
            JComponent[] comp;
            // Only includes the server label when it exists, so nothing null is passed to
            // alignWidths.
            if ( serverLabel==null )
            {
                comp = new JComponent[] { passwordLabel, userLabel };
            }
            else
            {
                comp = new JComponent[] { serverLabel, passwordLabel, userLabel };
            }
            currentMethod.alignWidths ( comp );
        }
    }

    private void createResolveMethods()
    {
        /*
        /* Create resolve methods
         */
        if ( advanced )
        {
            // The order here sets the combo order, and index 0 is the method first made current.
            resolveMethods = new LoginPanel[ ] {
                    new StandaloneServerPanel ( this ),
                    new WebServerPanel( this ),
                    new app.zalrodor.SvnLoginPanel( this ),
                    new app.zalrodor.CvsLoginPanel ( this ),
                    new app.zalrodor.PerforceLoginPanel ( this )
                 };
        }
        else
        {
            resolveMethods = new LoginPanel[ ] {
                    new StandaloneServerPanel ( this ),
                    new WebServerPanel( this )
                 };
        }
    }
    /**
     * Add item listeners
     */
    private void addItemListeners()
    {
        /* Add item listeners */
        resolveCombo.addItemListener ( new ResolveMethodListener(this) );
    }

    /**
     * Shows the method hint in blue when its SCM is supported, otherwise the unavailable reason in
     * red; when there is no reason, the old message stays.
     */
    final void updateStatus()
    {   
    	String message = null;

        /*
        /* Get method
         */
        LoginPanel method = currentMethod;


        /*
        /* Show the hint, or why the SCM is unavailable
         */
        if ( TeamworkProjectController.isScmSupported(method.getTypeId()) )
        {
			String hint = method.getHint();
			
			message = LanguageManager.getInstance().translate(hint);
			showMessage ( message, Color.BLUE );

        }
        else 
        {
        	String scmMessage = TeamworkProjectController.getScmUnavailableMessage(method.getTypeId());
			if (scmMessage != null)
			{
				message = LanguageManager.getInstance().translate(scmMessage);
				showMessage ( message, Color.RED );
			} 
        }
    }

    void setFieldsEnabled ( boolean enabled )
    {
        /*
        /* Set state of main components
         */
        userField.setEnabled ( enabled );
        passwordField.setEnabled ( enabled );
        rememberCheckBox.setEnabled ( enabled );
    }

    /**
     * Every method receives the settings; the last one that matches server type, and mode too for
     * type 0, is selected. Without a match the combo is set to null.
     */
    private void populateFields()
    {
        /*
        /* Get remember password
        /* If the remember password flag is not set and there is a user name, do not
        /* populate the password field; focus it instead.
         */
        boolean remember = settings.getRememberPassword();

        /*
        /* Put the current user name onto the form
         */
        rememberCheckBox.setSelected ( remember );
        userField.setText ( settings.getUserName() );

        // A remembered password, or an empty user name, focuses the user field. Otherwise the
        // password is left blank and gets focus once the dialog is showing.
        if ( remember || userField.getText().length() == 0 )
        {
            passwordField.setText ( settings.getPassword() );
            userField.selectAll();
            userField.requestFocus();
        }
        else
        {
        	// Deferred so the focus request lands after the dialog becomes visible.
        	SwingUtilities.invokeLater ( new PasswordFocusTask ( this ) );
        }

        /*
        /* Select method from drop down
        /* Find the matching method
         */
        LoginPanel method = null;
        int cnt = resolveMethods.length;
        for ( int i=0; i < cnt; i++ )
        {
            resolveMethods[i].applySettings ( settings );

            /*
            /* If the method desired was found
             */
            if ( settings.getServerType() == resolveMethods[i].getTypeId() )
            {
                /*
                /* For type 0 the mode has to match as well.
                /* If another method came in, just accept.
                 */
                boolean match = false;

                if ( resolveMethods[i].getTypeId()==0 )
                {
                    // Type 0 is shared by several panels, which are told apart by the mode
                    // matching the panel order.
                    if ( settings.getMode() == ((ConfigurableLoginPanel) resolveMethods[i]).getOrder() )
                    {
                        match = true;
                    }
                }
                else
                {
                    match = true;
                }

                if ( match )
                {
                    method = resolveMethods[i];
                }
            }
        }

        /*
        /* Select the found method
         */
        if ( resolveCombo != null )
        {
            resolveCombo.setSelectedMethod( method );
        }
    }
    /**
     * Sets up the dialog window
     */
    private void setupWindow()
    {
        setEscapeOption ( 4 );

        /*
        /* Set the title
         */
        setDialogTitle ( LanguageManager.getInstance().translate("Login to the Teamwork Server"));

        setModalDialog ( true );
    }

    /**
     * Show the dialog
     */
    @Override
    public void showDialog()
    {
        /*
        /* Display the dialog
         */
        super.showDialog();

        // Layout is refreshed after showing, so adjustSize measures real component sizes.
        refreshLayout();

        /*
        /* Adjust the size based on messages
         */
        adjustSize();
    }

    private Component createOuterPanel()
    {
        /*
         * Create the Panel
         */
        JPanel panel = new JPanel();
        panel.setLayout ( new BorderLayout());
        panel.setBorder ( BorderFactory.createEmptyBorder ( 0, 0, -4, 0 ) );

        /*
         * Create the inner panel
         */
        panel.add ( BorderLayout.CENTER, createInnerPanel() );

        /*
         * Return the panel
         */
        return ( panel );
    }

    private Component createInnerPanel()
    {
        /*
         * Create the Panel
         */
        JPanel panel = new JPanel();
        panel.setBorder ( BorderFactory.createEmptyBorder ( 6, 6, 0, 6 ) );
        panel.setLayout ( new BorderLayout());

        /*
         * Create form panel
         */
        panel.add ( BorderLayout.CENTER, createFormPanel() );

        /*
         * Return the panel
         */
        return ( panel );
    }

    private Component createStatusLabel()
    {

        /*
         * Create it
         */
        statusLabel = new JLabel ( (String)null, SwingConstants.LEFT );
        // The fixed 30-pixel height keeps the dialog the same size while the message length
        // changes.
        statusLabel.setPreferredSize ( new Dimension ( 10, 30 ) );

        /*
         * Set the border
         */
        statusLabel.setBorder
        (
            BorderFactory.createCompoundBorder
            (
                BorderFactory.createEtchedBorder ( ),
                BorderFactory.createEmptyBorder ( 0, 4, 0 , 0 )
            )
        );

        /*
         * Return the label
         */
        return ( statusLabel );
    }

    /**
     * Create the data entry portion of the dialog
     */
    public Component createFormPanel()
    {
        LanguageManager l = LanguageManager.getInstance();
        
        /*
         * Create the panel
         */
        JPanel panel = new JPanel();

        Object attributes = null;

        /*
         * Create the combo
         */
        resolveCombo = createResolveCombo(); 

        /* Login to label */
        JLabel label = new JLabel ( l.translate("Server: ") );
        label.setDisplayedMnemonic ( 'S' );
        label.setLabelFor (resolveCombo);
        serverLabel = label;

        /*
         * Create the user text field
         */
        userField = new JTextField();

        /*
         * Create the password field
         */
        passwordField = new JPasswordField();

        /*
         * Create the labels
         */
        JLabel userLabel = new JLabel ( l.translate("User name: ") );
        userLabel.setDisplayedMnemonic ( 'U' );
        userLabel.setLabelFor ( userField );

        JLabel passwordLabel = new JLabel ( l.translate("Password: ") );
        passwordLabel.setDisplayedMnemonic ( 'P' );
        passwordLabel.setLabelFor ( passwordField );
        this.passwordLabel = passwordLabel;
        this.userLabel = userLabel;

        /*
        /* Secondary panel
         */
        primaryPanel = new JPanel( new BorderLayout(0, 0) );
        secondaryPanel = new JPanel( new BorderLayout(0, 0) );

        Component comp;
        int cnt = resolveMethods.length;
        for ( int i=0; i < cnt; i++ )
        {
            LoginPanel m;

            m = resolveMethods[i];
            // Called on every method so each builds its components up front; only the return value
            // is ignored.
            m.getMainComponent();
            m.getAltComponent();
        }

        /*
        /* Main component
         */
        comp = currentMethod.getMainComponent();
        if ( comp != null )
        {
            if ( currentMethod.isOptional() )
            {
                primaryPanel.add ( comp );
            }
            else
            {
                secondaryPanel.add ( comp );
            }

        }

        /*
        /* Jam together
         */
        Component remember = createRememberPanel();

        /** Setup the panel
         */
        panel.setLayout ( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
        // Row order: server, optional method fields, user, password, required method fields,
        // remember row.
        panel.add ( createRow(label, resolveCombo) );
        panel.add ( primaryPanel );
        panel.add ( createRow(userLabel, userField) );
        panel.add ( createRow(passwordLabel, passwordField) );
        panel.add ( secondaryPanel );
        panel.add ( remember );
        panel.add ( Box.createGlue() );

        /*
         * Return the panel
         */
        return ( panel );
    }
    private Component createRow ( JLabel label, JComponent comp )
    {
        JPanel pl = new JPanel( new BorderLayout(3, 0) );

        pl.add ( label, BorderLayout.WEST );
        pl.add ( comp, BorderLayout.CENTER );
        pl.add ( Box.createVerticalStrut(2), BorderLayout.SOUTH );

        return ( pl );
    }

    private ResolveMethodComboBox createResolveCombo()
    {
        ResolveMethodComboBox box = new ResolveMethodComboBox( this, resolveMethods );
        Dimension dim = box.getPreferredSize();
        box.setMinimumSize ( dim );

        return ( box );
    }

    private Component createRememberPanel()
    {
        /*
        /* Create panel
         */
        JPanel panel = new JPanel();
        panel.setLayout ( new BorderLayout() );
        // The small maximum height keeps BoxLayout from stretching this row vertically.
        panel.setMaximumSize ( new Dimension(2000, 26) );
        panel.setBorder ( BorderFactory.createEmptyBorder ( 2, 0, 2, 0 ) );

        /*
        /* Region one
         */
        JPanel part = new JPanel();
        part.setLayout ( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );

        /*
         * Create the remember checkbox
         */
        rememberCheckBox = new JCheckBox( LanguageManager.getInstance().translate("Remember password") );
        rememberCheckBox.setMnemonic('r');
        part.add ( rememberCheckBox );

        // Checked by default; populateFields then replaces this with the stored setting.
        rememberCheckBox.setSelected( true );

        /*
        /* Additional components
         */
        extraPanel = new JPanel ( new BorderLayout() );
        Component comp = currentMethod.getAltComponent();
        if ( comp != null )
        {
            extraPanel.add ( comp );
        }
        part.add ( extraPanel );

        /*
        /* Add region one
         */
        panel.add ( BorderLayout.WEST, part );

        /*
        /* Return the panel
         */
        return ( panel );
    }
    /**
     * Shrinks the height to the minimum and keeps the current width, so adding or removing method
     * fields resizes the dialog.
     */
    public void adjustSize()
    {
        /*
        /* Adjust the preferred height based on minimum height.
         */
        this.setPreferredSize( new Dimension ( getPreferredSize().width, getMinimumSize().height ));

        /*
        /* Re-layout, then restore the width with the new height
         */
        int width = getDialogWidth();
        refreshLayout();
        int height = getDialogHeight();
        setDialogSize ( width, height );
    }

    /**
     * Records the message area height first so DialogResizeTask can grow or shrink the dialog by
     * the difference once the new text has been laid out.
     */
    public void showMessage ( String msg, Color color )
    {
        /*
        /* Get the text area
         */
        JTextComponent comp = getMessageArea();

        /*
        /* Save the current size
         */
        int height = comp.getHeight();

        /*
        /* Set text and color
         */
        comp.setDisabledTextColor(color);
        setMessageText(msg);
        

        /*
        /* Invoke later- call to resize when this returns.
         */
        SwingUtilities.invokeLater ( new DialogResizeTask(this, height) );
    }

    public String getUserName()
    {
        return ( userField.getText().trim() );
    }

    /**
     * Called when the Okay button is pressed.
     */
    final void performLogin()
    {
        // An unsupported SCM ignores OK, and the dialog stays open.
        if ( !TeamworkProjectController.isScmSupported(currentMethod.getTypeId()) )
        {
            return;
        }

        /*
         * Get the user name
         */
        String userName = userField.getText().trim();

        /*
         * Get the password
         */
        String password = new String ( passwordField.getPassword() );

        /*
         * Get the encoded password
         */
        String encoded = HashCombiner.combine(password, userName);

        /*
         * Get remember password indicator
         */
        boolean remember = rememberCheckBox.isSelected();

        /*
        /* Let the selected login method attempt the login.
        /* If it succeeds...
         */
        if ( currentMethod.login ( userName, password, encoded, remember ) )
        {
            /*
            /* Close the dialog.
             */
            settings.setRememberPassword( remember );
            // The password is stored only when remember is checked; otherwise it is cleared from
            // the settings.
            settings.setPassword ( remember ? password : null );
            settings.setUserName ( userName );
            settings.setServerType ( currentMethod.getTypeId() );

            setResult(0);
            closeDialog();
        }
    }

    /**
     * Action performed when user hits cancel
     */
    final void cancelLogin()
    {
        /*
         * Cancel the dialog
         */
        setResult(2);

        /*
         * Notify to close
         */
        closeDialog();
    }

    /**
     * Action performed when user hits help
     */
    final void showHelp()
    {
        /*
         * Invoke help
         */
        HelpManager.open ( "loginTeamworkClientDialog", this );
    }

    public boolean isRememberPassword()
    {
        return ( rememberCheckBox.isSelected() );
    }

    public int getResolveMethodId()
    {
        int key = 0;

        if ( resolveCombo != null )
        {
            // Throws if the combo has no selected method.
            key = resolveCombo.getSelectedMethod().getTypeId();
        }

        return ( key );
    }

    public void setResolveEnabled(boolean b)
    {
        resolveCombo.setEnabled( b );
    }
    /**
     * @return Returns the validator.
     */
    public ValidityCheck getValidator()
    {
        return this.validator;
    }
    /**
     * @param validator The validator to set.
     */
    public void setValidator(ValidityCheck validator)
    {
        this.validator = validator;
    }
    /**
     * @return Returns the settings.
     */
    public ConnectionSettings getSettings()
    {
        return this.settings;
    }
    /**
     * @return Returns the currentMethod.
     */
    public app.zalrodor.LoginPanel getCurrentMethod()
    {
        return this.currentMethod;
    }
    
    public void focusUserName()
    {
        userField.selectAll();
        userField.requestFocus();
    }
    
    public void focusPassword()
    {
        passwordField.selectAll();
        passwordField.requestFocus();
    }
    
    public JTextField getUserField()
    {
    	return userField;
    }

    public Component createMainPanel()
    {
		return createOuterPanel();
	}

	@Override
	protected void onOkRequested()
    {
		performLogin();
	}

	@Override
	protected void onCancelRequested()
    {
		cancelLogin();
	}

	protected void onHelpRequested()
    {
		showHelp();
	}

	private Component createButtonPanel()
    {
		/*
         * Create the panel
         */
        JPanel panel = new JPanel();
        panel.setLayout ( new FlowLayout( FlowLayout.RIGHT ));

        /*
         * Create the buttons
         */
        JButton okButton = new JButton ( LanguageManager.getInstance().translate("Login"));
        okButton.setMnemonic('l');
        okButton.addActionListener ( new LoginAction(this));

        JButton cancelButton = new JButton ( LanguageManager.getInstance().translate("Cancel") );
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener ( new LoginCancelListener(this));

        JButton helpButton = new JButton ( LanguageManager.getInstance().translate("Help") );
        helpButton.setMnemonic('h');
        helpButton.addActionListener ( new LoginHelpListener(this));

        /*
        /* Attach to base dialog
        /* The "ok" button is set
         */
        setOkButton ( okButton );
        setCancelButton ( cancelButton );

        /*
         * Add to the panel
         */
        panel.add ( okButton );
        panel.add ( cancelButton );
        panel.add ( helpButton );

        ButtonBar buttonBar = new ButtonBar ();
        buttonBar.attach ( panel, false );
        buttonBar.setButtonWidth ( 75 );

        /*
         * Return the panel
         */
        return ( panel );
	}

	/**
     * Member attibutes
     */
    private JTextField userField;
    /**
     * Package-visible so PasswordFocusTask and ResolveMethodListener can reach these fields.
     */
    JPasswordField passwordField;
    ResolveMethodComboBox resolveCombo;
    /**
     * The connection settings object
     */
    private ConnectionSettings settings;
    /**
     * The available methods
     */
    private LoginPanel[] resolveMethods;
    /**
     * The current method 
     */
    app.zalrodor.LoginPanel currentMethod;
    /**
     * The panel
     */
    private JPanel primaryPanel;
    private JPanel secondaryPanel;
    private JPanel extraPanel;
    /**
     * The label
     */
    private JLabel statusLabel;
    private JLabel serverLabel;
    private JLabel passwordLabel;
    private JLabel userLabel;

    private JCheckBox rememberCheckBox;
    /**
     * Validator
     */
    private ValidityCheck validator;
    /**
     * Flag to include the additional login methods
     */
    private boolean advanced;

}
