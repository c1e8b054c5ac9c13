package vcs.sync;

import app.svn.SvnProvider;

/**
 * Basic utilities etc. for SVN repositories.
 */
public abstract class RepositoryBase {

	/**
	 * Client-part of command execution.
	 */
	protected final SvnProvider server;

	/**
	 * Create constructor.
	 * 
	 * @param aServer Local/client connection handler.
	 */
	public RepositoryBase(SvnProvider aServer) {
		server = aServer;
	}

	
	public SvnProvider getServer() {
		return server;
	}

	/**
	 * The default version.
	 * 
	 * @return Always 1.
	 */
	public int getDefaultVersion() {
		// Version numbering starts at 1 for these repositories.
		return 1;
	}

	/**
	 * Default check for vpp repositories.
	 * 
	 * @return True for supported.
	 */
	public boolean isSupported() {
		return true;
	}


}
