package app.ldap;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchResult;

import app.util.Logger;

/**
 * A very simple LDAP connection test that requires a running LDAP server.
 */
public class LdapConnectionTest {

	/**
	 * Enables console logging so the output can be seen; any failure is logged and not rethrown.
	 */
	public static void main(String[] args) {
		Logger.setConsoleEnabled(true);
		try {
			new LdapConnectionTest();
		} catch (Exception ex) {
			Logger.logException(ex);
		}
	}

	/**
	 * Binds with simple authentication, lists every entry under the users container and logs each
	 * entry name with its attributes. It needs a directory server listening on the local port
	 * given below, or at the address of the ldap.url system property.
	 */
	public LdapConnectionTest() throws Exception {

		// The Hashtable is used to hold the environment.
		Hashtable env = new Hashtable();

		// Sun Ldap Context Factory
		env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");

		// ldap://servername[:port], from the ldap.url setting when it is given
		env.put("java.naming.provider.url", System.getProperty("ldap.url", "ldap://localhost:10389/"));

		// Simple authentication with user and password
		env.put("java.naming.security.authentication", "simple");
		env.put("java.naming.security.principal", "uid=admin, ou=system");
		// Placeholder credential; binding fails until a real password is supplied.
		env.put("java.naming.security.credentials", "<password>");

		// Create the initial context
		DirContext ctx = null;
		NamingEnumeration<SearchResult> users = null;
		try {
			ctx = new InitialDirContext(env);

			// A null filter returns all attributes of matching entries.
			users = ctx.search("ou=users,ou=system", null);

			while (users.hasMoreElements()) {
				// Each item is a SearchResult object
				SearchResult searchResult = users.nextElement();
				String lName = searchResult.getName();
				Logger.log("\nlName " + lName);

				// find all attributes of item
				Attributes allAttrs = searchResult.getAttributes();
				if (allAttrs != null) {
					NamingEnumeration attrsAll = allAttrs.getIDs();
					while (attrsAll.hasMoreElements()) {
						String attrName = (String) attrsAll.nextElement();
						Attribute allAttrElements = allAttrs.get(attrName);
						Logger.log(attrName + " , " + allAttrElements);
						// Values are only consumed, not logged; the attribute's text form is
						// already logged above.
						NamingEnumeration attrsAllElements = allAttrElements.getAll();
						while (attrsAllElements.hasMoreElements()) {
							attrsAllElements.nextElement();
						}
					}

				}

			}

			// Changes the context's own environment only after the search has finished.
			ctx.addToEnvironment("java.naming.security.authentication", "none");

		} catch (AuthenticationNotSupportedException ex) {
			Logger.logException(ex);
		} catch (AuthenticationException ex) {
			Logger.logException(ex);
		} catch (Exception ex) {
			Logger.logException(ex);
		} finally {
			if (users != null) {
				try {
					users.close();
				} catch (NamingException ex) {
					Logger.logException(ex);
				}
			}
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException ex) {
					Logger.logException(ex);
				}
			}
		}

	}

}
