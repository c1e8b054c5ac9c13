package app.cvs2;

/**
 * The CVS Root. This helper class represents a CVS connection's location along with its access  
 * method and username.
 * <p>A CVS root is accompanied by a password which is not contained within the root itself.
 * 
 */

public class CvsRoot
{
	private String repository;
	private String host;
	private String method;
	private String user;
	private String password;
	
	private String cachedRoot;
	
	/**
	 * Class constructor.
	 * 
	 * @param method the access method.
	 * @param user the user name.
	 * @param host the host name or IP.
	 * @param password the password, may be <code>null</code>.
	 * @param repository the directory on the repository host. May be <code>null</code>.
	 */
	
	public CvsRoot( String method, String user, String host, String password, String repository )
	{
		// A single trailing slash is dropped so the repository joins cleanly to the root string; a
		// repository of just "/" is kept as is because the length check requires more than one
		// character.
		if( repository != null && repository.length() > 1 && repository.endsWith( "/" ) )
		{
			repository = repository.substring( 0, repository.length() - 1 );
		}
		
		this.method = method;
		this.user = user;
		this.host = host;
		this.password = password;
		this.repository = repository;
	}
	
	/**
	 * The port: the callers that build a root from its settings pass it where the constructor
	 * names the password, and the root string carries it after the host.
	 */
	public String getPort()
	{
		return this.password;
	}
	
	private void clearCache()
	{
		this.cachedRoot = null;
	}
	
	/**
	 * Build and return the root pattern from its members.
	 * @return the CVS root string.
	 */
	
	public String buildRootString()
	{
		// The root is built once and cached; every setter clears the cache so the next call
		// rebuilds it from current members.
		if( this.cachedRoot == null )
		{
			String password = this.password;
			// A null or blank password contributes nothing, so ":method:user@host:" is followed
			// directly by the repository.
			if( password == null || password.trim().equals( "" ) )
			{
				password = "";
			}
			
			// A null member is concatenated as the text "null", including a null repository.
			this.cachedRoot = ":" + this.method + ":" + this.user + "@" + this.host + ":" + password + this.repository;
		}
		
		return( this.cachedRoot );
	}
	
	/**
	 * Build the root pattern from its members, inserting<br>
	 * the given password after the user name.
	 * @param password the root password.
	 * @return the CVS root string.
	 */
	
	public String buildRootStringWith( String password )
	{
		// The given password goes after the user name, while the stored password still follows the
		// host; the result is not cached.
		String userpw = this.password;
		if( userpw == null || userpw.trim().equals( "" ) )
		{
			userpw = "";
		}
		
		return( ":" + this.method + ":" + this.user + ":" + password + "@" + this.host + ":" + userpw + this.repository );
	}
	
	@Override
	public boolean equals( Object o )
	{
		if( o == this )
		{
			return( true );
		}
		
		// Exact class comparison means a subclass instance never equals a CvsRoot, even with the
		// same root string.
		if( o == null || !o.getClass().equals( this.getClass() ) )
		{
			return( false );
		}
		
		// Equality rests on the built root string, so roots differing only by a blank versus null
		// password compare equal.
		return( this.buildRootString().equals( ( ( CvsRoot ) o ).buildRootString() ) );
	}
	
	@Override
	public int hashCode()
	{
		return( this.buildRootString().hashCode() );
	}
	
	/**
	 * Return the method.
	 * @return the method.
	 */
	
	public String getMethod()
	{
		return( this.method );
	}
	
	/**
	 * Return the host.
	 * @return the host.
	 */
	
	public String getHost()
	{
		return( this.host );
	}
	
	/**
	 * Return the password.
	 * @return the password.
	 */
	
	public String getPassword()
	{
		return( this.password );
	}
	
	/**
	 * Return the repository.
	 * 
	 * @return the repository, may be <code>null</code>.
	 */
	
	public String getRepository()
	{
		return( this.repository );
	}
	
	/**
	 * Return the user.
	 * @return the user.
	 */
	
	public String getUser()
	{
		return( this.user );
	}
	
	/**
	 * Set the method.
	 * @param m the method.
	 */
	
	public void setMethod( String m )
	{
		this.method = m;
		this.clearCache();
	}
	
	/**
	 * Set the host.
	 * @param h the host.
	 */
	
	public void setHost( String h )
	{
		this.host = h;
		this.clearCache();
	}
	
	/**
	 * Set the password.
	 * @param p the password, may be <code>null</code> or <code>""</code>.
	 */
	
	public void setPassword( String p )
	{
		this.password = p;
		this.clearCache();
	}
	
	/**
	 * Set the repository.
	 * @param r the repository, may be <code>null</code>.
	 */
	
	public void setRepository( String r )
	{
		this.repository = r;
		this.clearCache();
	}
	
	/**
	 * Set the user.
	 * @param u the user.
	 */
	
	public void setUser( String u )
	{
		this.user = u;
		this.clearCache();
	}
}
