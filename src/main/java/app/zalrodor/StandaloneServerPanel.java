/*
 * Builds and checks a login form that reaches a server through separate host and port fields, with
 * optional proxy settings. createMainComponent and createAltComponent must run before
 * applySettings, setFieldsVisible or login, because those methods read the fields the first two
 * create. StandaloneProxyListener calls updateProxyFields on each change of the proxy checkbox,
 * which shows or hides the proxy rows. login checks the fields in order, writes JVM-wide proxy
 * system properties and opens the connection through ProjectActions. On success it stores the
 * entered values in the settings and keeps the session and a ProjectHost for later retrieval.
 */
package app.zalrodor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.solsatia.ProjectActions;
import app.checkout.ConnectionSettings;
import app.checkout.LoginDialog;
import app.checkout.ProjectHost;
import app.connector2.VcsConnection;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.util.Logger;
import teamwork.ui.SwingUtil;

public class StandaloneServerPanel extends ConfigurableLoginPanel
{
	/**
	 * The prompt we show the user
	 */
	private static final String loginPrompt = "Please enter user name and password to login to the teamwork server.";
	
    /**
     * UI components
     */
	private JTextField proxyHostField;
	private JTextField proxyPortField;
	private JLabel hostLabel;
	private JLabel portLabel;
	private Component proxyHostLabel;
	private Component proxyPortLabel;
	private JTextField hostField;
	private JTextField portField;
	private JCheckBox proxyCheckBox;
	/**
	 * Holds the result of the latest connection attempt and is returned by getSession; it is null
	 * after an attempt that fails to connect.
	 */
	private VcsConnection session;
	/**
	 * Replaced only after a successful connection, so it keeps its earlier value when a later
	 * attempt fails.
	 */
	private ProjectHost config;
	/**
	 * The four left-hand labels; filled by createMainComponent and returned from
	 * getExtraComponents, null before that.
	 */
	private JComponent[] labels;
	
	public StandaloneServerPanel( LoginDialog aOwner )
	{
		super( aOwner );
	}
	
	@Override
	public int getOrder()
	{
		// The web-server panel returns 1, so this panel has the lower order value of the two.
		return 0;
	}
	
    /**
     * Gets the name of this server type
     */
	public String getDisplayName()
	{
		return "Standalone VP Teamwork Server";
	}
	
	public void setFieldsEnabled( boolean flag )
	{
	}
	
	public void setFieldsVisible( boolean aFlag )
	{
		// The host and port rows follow aFlag directly.
		hostField.setVisible( aFlag );
		portField.setVisible( aFlag );
		hostLabel.setVisible( aFlag );
		portLabel.setVisible( aFlag );
		
		proxyCheckBox.setVisible( aFlag );
		
		// The proxy rows need both aFlag and a checked box to show; with aFlag true and the box
		// cleared they stay hidden.
		boolean proxyState = proxyCheckBox.isSelected();

		proxyHostField.setVisible( proxyState && aFlag );
		proxyPortField.setVisible( proxyState && aFlag );
		proxyHostLabel.setVisible( proxyState && aFlag );
		proxyPortLabel.setVisible( proxyState && aFlag );
	}
	
    /**
     * Gets the text hint about how to use this panel
     */
	public String getHint()
	{
		return loginPrompt;
	}
	
	public void applySettings( ConnectionSettings settings )
	{
		// Server host and port
		hostField.setText( settings.getServerHost() );
		// Values come straight from the saved settings; nothing is validated until login.
		portField.setText( settings.getPortNumber() );
		
		// Proxy checkbox state
		boolean proxyState = settings.getUseProxy();
		proxyCheckBox.setSelected( proxyState );
		
		// Proxy host and port text
		proxyHostField.setText( settings.getProxyHost() );
		proxyPortField.setText( settings.getProxyPort() );
		
		// Proxy field visibility
		proxyHostField.setVisible( proxyState );
		proxyPortField.setVisible( proxyState );
		proxyHostLabel.setVisible( proxyState );
		proxyPortLabel.setVisible( proxyState );
		
		// The listener is added only once, so repeated calls do not stack listeners on the checkbox.
		SwingUtil.addItemListenerOnce( proxyCheckBox, new StandaloneProxyListener( this ) );
	}

	/**
	 * Called by StandaloneProxyListener on each checkbox change. It shows the proxy rows only
	 * while the box is selected, asks the dialog to adjustSize so the added or removed rows fit,
	 * and puts the cursor in the proxy host field when the rows appear.
	 */
	final void updateProxyFields()
	{
		boolean flag = proxyCheckBox.isSelected();
		proxyHostField.setVisible( flag );
		proxyPortField.setVisible( flag );
		proxyHostLabel.setVisible( flag );
		proxyPortLabel.setVisible( flag );
		dialog.adjustSize();
		
		if ( flag )
		{
			proxyHostField.requestFocus();
		}
	}
	
	/**
	 * Tries the newer server path first; loginWithFallback retries the older path itself when
	 * needed. Returns true only when a connection opens.
	 */
	public boolean login( String aUser, String aPassword, String aProject, boolean aRemember )
	{
		// Try the current server path first
		return loginWithFallback( aUser, aPassword, aProject, aRemember, true );
	}
	
	/**
	 * aForcingNewPath picks the server path: true gives the newer path, false the older servlet
	 * path. Each failed check shows a red message, selects and focuses the field to fix and ends
	 * in false; an empty user name focuses the dialog's user name field instead. The recursion
	 * below runs at most once, because the retry passes false and the false branch never retries.
	 */
	public boolean loginWithFallback( String aUser, String aPassword, String aProject, boolean aRemember, boolean aForcingNewPath )
	{
		// User name
		if ( aUser.length() == 0 )
		{
			showMessage( LanguageManager.getInstance().translate( "Please enter user name" ), Color.RED ); 
			dialog.focusUserName();
		}
		else
		{
			String user = aUser;
			String hostStr = null;
			String portStr = null;
			String lPath = aForcingNewPath ? "/vpteamwork/VPTeamworkServer" :
										"/servlet/VPTeamworkServiceController";
			boolean success = true;

			// Server host
			hostStr = hostField.getText().trim();
			// The host is trimmed first, so a host made only of spaces counts as empty.
			if ( hostStr.length() == 0 )
			{
				showMessage( LanguageManager.getInstance().translate( "Please specify server host" ), Color.RED );

				hostField.selectAll();
				hostField.requestFocus();
				success = false;
			}

			// Server port
			if ( success )
			{
				portStr = portField.getText().trim();
				if ( portStr.length() == 0 )
				{
					showMessage( LanguageManager.getInstance().translate( "Please specify port number" ), Color.RED );

					portField.selectAll();
					portField.requestFocus();
					success = false;
				}
			}
			
            // Check port number
			if ( success )
			{
				// Only whether the text parses as an int is checked, so "8080" passes and "80a"
				// fails.
				boolean valid = false;
				
				try
				{
					Integer.parseInt( portStr );
					valid = true;
				}
				catch ( Throwable ex )
				{
					//	valid is false
				}
				if ( !valid )
				{
					StringBuffer buff = new StringBuffer( 256 );
					buff.append( "\"" );
					buff.append( portStr );
					buff.append( "\" is not a valid port number" );
					showMessage( buff.toString(), Color.RED );

					portField.selectAll();
					portField.requestFocus();
				}
				else
				{
					String pass = aPassword;
					String prj = aProject;
					String addr = null;
					try
					{
						addr = InetAddress.getLocalHost().getHostAddress();
					}
					catch ( Throwable ex )
					{
						addr = null;
						Logger.error( ex );
					}
					if ( addr == null )
					{
						Logger.warn( "Failed to obtain client IP address." );
						addr = "127.0.0.1";
					}					if ( addr == null )
					{
						Logger.warn( "Failed to obtain client IP address." );
						addr = "127.0.0.1";
					}
					if ( addr == null )
					{
						showMessage( LanguageManager.getInstance().translate( "Failed to obtain client IP address." ), Color.RED );
					}
					else
					{
						// success is reset here and set again only when the proxy checks below
						// pass; with the checkbox cleared, the proxy fields are ignored.
						success = false;
						boolean proxyState = proxyCheckBox.isSelected();
						String proxyHost = proxyHostField.getText().trim();
						String proxyPort = proxyPortField.getText().trim();
						
						if ( !proxyState )
						{
							success = true;
						}
						else if ( proxyHost.length() == 0 )
						{
							showMessage( LanguageManager.getInstance().translate( "Please specify proxy host." ), Color.RED );

							proxyHostField.selectAll();
							proxyHostField.requestFocus();
						}
						else if ( proxyPort.length() == 0 )
						{
							showMessage( LanguageManager.getInstance().translate( "Please specify proxy port." ), Color.RED );

							proxyPortField.selectAll();
							proxyPortField.requestFocus();
						}
						else
						{
							// Try converting port number to an integer
							try
							{
								// Same parse-only rule as the server port; the text is kept as a
								// string for the system property.
								Integer.parseInt( proxyPort );
								success = true;
							}
							catch ( Throwable ex )
							{
								StringBuffer buff = new StringBuffer( 256 );
								buff.append( "\"" );
								buff.append( proxyPort );
								buff.append( "\" is not a valid port number." );

								showMessage( buff.toString(), Color.RED );

								proxyPortField.selectAll();
								proxyPortField.requestFocus();
							}
						}

						if ( success )
						{
							// These are JVM-wide system properties shared by every connection in
							// the process. When the box is cleared, an empty host and port are
							// written.
							System.getProperties().put( "proxySet", String.valueOf( proxyState ) );
							
							if ( proxyState )
							{
								System.getProperties().put("proxyHost",proxyHost);
								System.getProperties().put("proxyPort",proxyPort);
							}
							else
							{
								System.getProperties().put("proxyHost", "");
								System.getProperties().put("proxyPort", "");
							}
							
							// One-slot array through which openConnection hands back an error
							// message when it returns null.
							String[] err = new String[1];

							Logger.debug("lPath " + lPath);
							
							// The result is stored even when it is null, so getSession always
							// reflects the latest attempt.
							session = ProjectActions.openConnection( user, prj, addr, lPath, err, hostStr, portStr );

							if ( session != null )
							{
								// Success! Remember the settings
								
								success = true;

								// Remember password
								boolean remember = dialog.isRememberPassword();
								// The password is stored only when the dialog's remember box is
								// checked; otherwise null is saved.
								settings.setRememberPassword( remember );

								// Remember password
								settings.setPassword( remember ? pass : null );

								// User name
								settings.setUserName( user );

								// Local server mode
								settings.setMode( 0 );

								// Local host and port
								settings.setServerHost( hostStr );
								// Together with mode 0 set above (the web panel uses 1), these
								// values let applySettings refill the same fields next time.
								settings.setPortNumber( portStr );

								// Use proxy?
								settings.setUseProxy( proxyState );

								// Proxy host and port
								settings.setProxyHost( proxyHost );
								// Proxy text is saved even when the box is cleared, so it
								// reappears if the box is checked later.
								settings.setProxyPort( proxyPort );

								settings.setServerType( getTypeId() );
								
								// Configuration
								config = new ProjectHost(user,prj,addr,hostStr,portStr,lPath,proxyState,proxyHost,proxyPort);
								// The ProjectHost built above records the exact path that
								// connected, newer or older, for getConfig.
								return true;
							}
							else
							{
								success = false;
								LanguageManager lm = LanguageManager.getInstance();
								String message = err[0];

								// Fallback happens only when the server gave no message. A failed
								// newer-path attempt with an empty err[0] retries once on the
								// older path, while a non-empty message is shown as it is.
								if ( message == null || message.length() == 0 )
								{
									message = lm.translate( "Login failed" );
									
									if ( aForcingNewPath )
									{
										// Fallback to the old path
										return loginWithFallback( aUser, aPassword, aProject, aRemember, false );
									}
								}
								// The message, from the server or the default, goes through
								// translate before it is shown; the password field then gets focus
								// for another try.
								Dialogs.showMessageDialog( dialog, lm.translate( message ), lm.translate( "Error" ), JOptionPane.OK_OPTION );
								dialog.focusPassword();
							}
						}
					}
				}
			}
		}
		// Reached on every validation or connection failure.
		return false;
	}
	
    /**
     * Creates the UI elements for the panel.
     */
	@Override
	public Component createMainComponent()
	{	
		// Creates the host, port and proxy fields and their labels on a GridBagLayout and returns
		// the panel; the proxy checkbox comes from createAltComponent instead.
		LanguageManager lm = LanguageManager.getInstance();
		
		// Add the user inter for changing the server host and port
		hostField = new JTextField( 20 );
		portField = new JTextField( 5 );
		
		// Add the proxy component 
		proxyHostField = new JTextField();
		proxyPortField = new JTextField( 5 );
		
		// Text labels
		JLabel hostLabel = new JLabel( lm.translate( "Server host: " ) );
		// setLabelFor lets the mnemonic move focus to the matching field.
		hostLabel.setDisplayedMnemonic( 'h' );
		hostLabel.setLabelFor( hostField );
		
		JLabel portLabel = new JLabel( lm.translate( "Port number: " ) );
		portLabel.setDisplayedMnemonic( 'n' );
		portLabel.setLabelFor( portField );
		
		JLabel proxyHostLabel = new JLabel( lm.translate( "Proxy Host: " ) );
		proxyHostLabel.setDisplayedMnemonic( 'x' );
		proxyHostLabel.setLabelFor( proxyHostField );
		
		JLabel proxyPortLabel = new JLabel( lm.translate( "Port number: " ) );
		proxyPortLabel.setDisplayedMnemonic( 't' );
		proxyPortLabel.setLabelFor( proxyPortField );
		
		// The local label variables shadow the fields, so they are copied into the fields for
		// setFieldsVisible and the proxy toggling.
		this.hostLabel = hostLabel;
		this.portLabel = portLabel;
		this.proxyHostLabel = proxyHostLabel;
		this.proxyPortLabel = proxyPortLabel;

		// Assembly
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		
		panel.setLayout( layout );
		
		// Labels on the left
		gbc.insets.bottom = 2;
		gbc.insets.right = 1;
		gbc.insets.left = 1;
		gbc.anchor = GridBagConstraints.WEST;
		// One constraints object is reused for all components; setConstraints copies its current
		// values, so each component keeps the settings in force when it was registered.
		layout.setConstraints( hostLabel, gbc );
		layout.setConstraints( portLabel, gbc );
		layout.setConstraints( proxyHostLabel, gbc );
		layout.setConstraints( proxyPortLabel, gbc );
		
		// Text fields on the right
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		// REMAINDER ends the row after each field, so with the add order below each label and
		// field pair forms one row: host, port, proxy host, proxy port.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		
		gbc.weighty = 1.0; // vertical stuff.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0; // horisontal stuff
		
		layout.setConstraints( hostField, gbc );
		layout.setConstraints( proxyHostField, gbc );
		
		// Port fields get no extra width, unlike the host fields with weight 1.
		gbc.weightx = 0.0; // horizontal stuff
		
		layout.setConstraints( portField, gbc );
		layout.setConstraints( proxyPortField, gbc );
		
		// Add the result to the panel
		panel.add( hostLabel );
		panel.add( hostField );
		panel.add( portLabel );
		panel.add( portField );
		panel.add( proxyHostLabel );
		panel.add( proxyHostField );
		panel.add( proxyPortLabel );
		panel.add( proxyPortField );
		
		// Pinning the minimum size to the preferred size keeps the five-column fields from
		// collapsing when GridBagLayout runs short of space.
		proxyPortField.setMinimumSize( proxyPortField.getPreferredSize() );
		portField.setMinimumSize(portField.getPreferredSize());
		// Stored for getExtraComponents.
		labels = new JComponent [] { hostLabel , portLabel , proxyHostLabel , proxyPortLabel };
		return panel;
	}
	
	@Override
	public Component createAltComponent()
	{		
		// Built apart from the main panel; it must exist before applySettings, setFieldsVisible or
		// login, which all read its state.
		proxyCheckBox = new JCheckBox( LanguageManager.getInstance().translate( "Use proxy" ) );
		proxyCheckBox.setMnemonic( 'y' );
		return proxyCheckBox;
	}
	
	public ProjectHost getConfig()
	{
		return config;
	}
	public VcsConnection getSession()
	{
		return session;
	}

	@Override
	protected JComponent[] getExtraComponents()
	{
		return labels;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}
}
