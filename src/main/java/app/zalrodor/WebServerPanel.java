/*
 * Builds and checks a login form that takes one web server URL plus optional proxy settings, then
 * opens a connection through ProjectActions. createMainComponent and createAltComponent create the
 * components that applySettings, setFieldsVisible and login later read, so they must run first.
 * WebProxyListener calls updateProxyFields on each checkbox change, and UrlFocusListener reads
 * urlField to select the host name when the field gains focus. login splits the URL into host,
 * port and server path, checks the proxy fields and sets JVM-wide proxy properties. On success it
 * saves the values in the settings and keeps the session and a ProjectHost.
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
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.util.Logger;
import teamwork.ui.SwingUtil;

public class WebServerPanel extends ConfigurableLoginPanel
{
	private static final String loginPrompt = "Please enter user name and password to login to the teamwork server.";
	
    /**
     * UI components
     */
	private JTextField proxyHostField;
	private JTextField proxyPortField;
	private Component proxyHostLabel;
	private Component proxyPortLabel;
	private JCheckBox proxyCheckBox;
	private JLabel urlLabel;
	/**
	 * Package-private so that UrlFocusListener can read and select its text.
	 */
	JTextField urlField;
	/**
	 * Holds the result of the latest connection attempt; it is null after a failed one.
	 */
	private VcsConnection session;
	/**
	 * Changed only after a successful connection.
	 */
	private ProjectHost config;
	/**
	 * Set by createMainComponent and returned by getExtraComponents.
	 */
	private JComponent[] labels;
	
	public WebServerPanel( LoginDialog aOwner )
	{
		super( aOwner );
	}
	
	@Override
	public int getOrder()
	{
		// The standalone panel returns 0, so this one has the higher order value.
		return 1;
	}
	
	public String getDisplayName()
	{
		return "VP Teamwork Server in Web Server";
	}
	
	public void setFieldsEnabled( boolean flag )
	{
	}
	
	public void setFieldsVisible( boolean aFlag )
	{
		urlLabel.setVisible( aFlag );
		urlField.setVisible( aFlag );
		proxyCheckBox.setVisible( aFlag );
		
		// The proxy rows need both aFlag and a checked box to show.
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
	
	/**
	 * Must run after the components are created. A blank saved path is replaced with a default
	 * localhost URL. The proxy listener is added only on the first call.
	 */
	public void applySettings( ConnectionSettings settings )
	{
		// Web server URL
		urlField.setText( settings.getWebServerPath() );
		
		// Checked after setText, so a null saved path and an all-space one both get the default.
		if ( urlField.getText() == null || urlField.getText().trim().equals( "" ) )
		{
			urlField.setText( "http://localhost/vpteamwork/" );
		}
		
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
		
		// Repeated calls add no second WebProxyListener.
		SwingUtil.addItemListenerOnce( proxyCheckBox, new WebProxyListener( this ) );
	}

	/**
	 * Runs on each checkbox change through WebProxyListener. It shows the proxy rows only while
	 * the box is checked, resizes the dialog to fit and focuses the proxy host field when the rows
	 * appear.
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
     * Check web path
     */
	public boolean login( String aUser, String aPassword, String aProject, boolean aRemember )
	{
		// Returns true only after a connection opens. Each failed check shows a red message and
		// usually focuses the field to fix, then falls through to false. Unlike the standalone
		// panel, there is no retry with another server path.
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
			String lPath = null;
			String urlStr = urlField.getText();
			boolean success = true;

			if ( urlStr == null || urlStr.trim().equals( "" ) )
			{
				showMessage( LanguageManager.getInstance().translate( "Please specify Web Server" ), Color.RED );

				urlField.selectAll();
				urlField.requestFocus();
				success = false;
			}
			else
			{
				success = false;
				try
				{
					if ( urlStr.startsWith( "http://" ) )
					{
						String address = urlStr.substring( "http://".length() );
						
						int index = address.indexOf( "/" );
						
						if ( index != -1 )
						{
							String host = address.substring( 0 , index );
							
							lPath = address.substring( index );
							lPath = PathUtils.join( lPath , "VPTeamworkServer" );
							
							int colonIndex = host.indexOf( ":" );
							
							if ( colonIndex != -1 )
							{
								hostStr = host.substring( 0 , colonIndex );
								portStr = host.substring( colonIndex + 1 );
								success = true;
							}
							else
							{
								// With no colon the port is null; the port check below accepts
								// that, and null is passed on to openConnection and stored in the
								// settings.
								hostStr = host;
								portStr = null;
								success = true;
							}
						}
					}
				}
				catch ( Exception ex )
				{
					Logger.debug( ex );
				}

				if ( !success )
				{
					showMessage( LanguageManager.getInstance().translate( "Invalid Web Server" ), Color.RED );

					urlField.selectAll();
					urlField.requestFocus();
				}
			}

			if ( success )
			{
				boolean valid = false;
				
				// A null port is accepted, but an empty one from a trailing colon, as in
				// "localhost:/vpteamwork/", fails to parse and is rejected.
				if ( portStr == null )
				{
					valid = true;
				}
				else
				{
					try
					{
						Integer.parseInt( portStr );
						valid = true;
					}
					catch ( Throwable ex )
					{
						//	valid is false
					}
				}
				if ( !valid )
				{
					// Unlike the other failures, this message leaves focus where it is.
					StringBuffer buff = new StringBuffer( 256 );
					buff.append( "\"" );
					buff.append( portStr );
					buff.append( "\" is not a valid port number" );
					showMessage( buff.toString(), Color.RED );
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
						// Reset so that only passing proxy checks, or a cleared checkbox, allow
						// the connection attempt.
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
								// Only parsing is checked; the port stays a string for the system
								// property.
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
							// JVM-wide system properties shared by every connection in the
							// process; when the box is cleared, an empty host and port are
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
							
							// Receives the error text from openConnection when it returns null.
							String[] err = new String[1];

							Logger.debug("lPath " + lPath);
	
							session = ProjectActions.openConnection( user, prj, addr, lPath, err, hostStr, portStr );

							if ( session != null )
							{
								// Success! Remember the settings
							
								success = true;

								// Remember password
								boolean remember = dialog.isRememberPassword();
								// The password is saved only if the dialog's remember box is
								// checked; otherwise null is saved.
								settings.setRememberPassword( remember );

								// Remember password
								settings.setPassword( remember ? pass : null );

								// User name
								settings.setUserName( user );

								// Web server mode
								settings.setMode( 1 );

								// Host and port
								settings.setServerHost( hostStr );
								// The host and port taken from the URL are saved alongside the
								// full URL, with mode 1 marking this web form; portStr may be
								// null.
								settings.setPortNumber( portStr );

								// Web server URL
								settings.setWebServerPath( urlStr );

								// Use proxy?
								settings.setUseProxy( proxyState );

								// Proxy host and port
								settings.setProxyHost( proxyHost );
								// Proxy text is kept even when unused, so applySettings restores
								// it next time.
								settings.setProxyPort( proxyPort );

								settings.setServerType( getTypeId() );
							
								// Configuration
								config = new ProjectHost(user,prj,addr,hostStr,portStr,lPath,proxyState,proxyHost,proxyPort);
								// config records the joined server path that connected, for
								// getConfig.
								return true;
							}
							else
							{
								success = false;
								LanguageManager lm = LanguageManager.getInstance();
								String message = err[0];

								// An empty error from the server falls back to a translated
								// generic message.
								if ( message == null || message.length() == 0 )
								{
									message = lm.translate( "Login failed" );
								}
								Dialogs.showMessageDialog( dialog, lm.translate( message ), lm.translate( "Error" ), JOptionPane.OK_OPTION );
								// The password field gets focus for another try.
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
		LanguageManager lm = LanguageManager.getInstance();

		// Add the proxy component 
		proxyHostField = new JTextField();
		proxyPortField = new JTextField( 5 );
		// urlField is created here, but its focus listener is attached at the end, once the panel
		// is built.
		urlField = new JTextField();
		
		// Text labels
		JLabel proxyHostLabel = new JLabel( lm.translate( "Proxy Host: " ) );
		proxyHostLabel.setDisplayedMnemonic( 'x' );
		proxyHostLabel.setLabelFor( proxyHostField);
		
		JLabel proxyPortLabel = new JLabel( lm.translate( "Port number: " ) );
		proxyPortLabel.setDisplayedMnemonic( 't' );
		proxyPortLabel.setLabelFor( proxyPortField );
		
		JLabel urlLabel = new JLabel( lm.translate( "URL: " ) );
		urlLabel.setDisplayedMnemonic( 'p' );
		urlLabel.setLabelFor( urlField );
		
		// The local label variables shadow the fields, so they are copied into the fields for the
		// visibility methods.
		this.urlLabel = urlLabel;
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
		// setConstraints copies the shared constraints, so later changes to gbc do not affect
		// components already registered.
		layout.setConstraints( proxyHostLabel, gbc );
		layout.setConstraints( proxyPortLabel, gbc );
		layout.setConstraints( urlLabel, gbc );
		
		// Text fields on the right
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		// REMAINDER closes the row after each field, so the add order below gives three rows: URL,
		// proxy host, proxy port.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		
		gbc.weighty = 1.0; // vertical stuff.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0; // horisontal stuff
		
		layout.setConstraints( proxyHostField, gbc );
		layout.setConstraints( urlField, gbc );
		
		// Only the proxy port field gets no horizontal weight.
		gbc.weightx = 0.0; // horizontal stuff
		
		layout.setConstraints( proxyPortField, gbc );
		
		// Add the result to the panel
		panel.add( urlLabel );
		panel.add( urlField );
		panel.add( proxyHostLabel );
		panel.add( proxyHostField );
		panel.add( proxyPortLabel );
		panel.add( proxyPortField );
		
		// Keeps the five-column port field from shrinking below its preferred size when space is
		// short.
		proxyPortField.setMinimumSize( proxyPortField.getPreferredSize() );
		labels = new JComponent [] { proxyHostLabel , proxyPortLabel , urlLabel };
		// On focus it selects the host name between :// and the next slash.
		urlField.addFocusListener( new UrlFocusListener( this ) );
		return panel;
	}
	
	@Override
	public Component createAltComponent()
	{		
		// Must exist before applySettings, setFieldsVisible or login, which all read its state.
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
