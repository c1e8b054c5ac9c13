/*
 * Logs a user in. login packs the user name, Base64-encoded password, IP, build number, optional
 * LDAP account and optional second password into headers. It sends them through getStream to
 * serviceUrl, on a connection chosen by serverAddress, and buffers the reply. A reply equal to the
 * compacting message becomes a UserSession carrying only that error; any other reply is parsed by
 * UserSessionCodec. Missing required input, no connection, no stream, or any read or parse failure
 * yields null.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import license.codec.Base64Codec;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.util.Logger;
import app.checkin.serial.TeamworkConstants;
import app.checkin.serial.UserSession;
import app.checkin.serial.UserSessionCodec;
import model.support.TokenCodec;

public class LoginClient implements TeamworkConstants {
	public UserSession login(String userName, String pwdV1, String pwdV2, String userIp, 
		String serviceUrl, String latestBuildNumber, String serverAddress, String LDAPSAMAccountName) {
		// Only these three arguments are required; pwdV2, serviceUrl and the others are not
		// checked here.
		if((userName == null) || (pwdV1 == null) || (userIp == null)) {
			Logger.error("teamworkclient.login - return null");
			return null;
		}
		Hashtable htCredentials = new Hashtable();
		htCredentials.put("actionType", "10");
		htCredentials.put("userName", userName);
		try {
			// Normally the password travels as passwordUTF8. If UTF-8 encoding throws, the
			// fallback uses the platform default charset under the header name password instead.
			String strPWD = Base64Codec.encode(pwdV1.getBytes("UTF-8"));
			htCredentials.put("passwordUTF8", strPWD);
		} catch (Exception e) {
			Logger.error(e);
			String strPWD = Base64Codec.encode(pwdV1.getBytes());
			htCredentials.put("password", strPWD);
		}			
		htCredentials.put("base64", "true");
		htCredentials.put("ip", userIp);
		htCredentials.put("latestProjectBuildNumber", latestBuildNumber);
		htCredentials.put("methodVersion", "20050218");
		if (LDAPSAMAccountName != null) {
			htCredentials.put("LDAPSAMAccountName", LDAPSAMAccountName);
		}
		try {
			// The second password is TokenCodec-encoded, then Base64 of its UTF-8 bytes. A failure
			// only drops password2, and the login still proceeds.
			if(pwdV2 != null) {
				String encodedPwd = TokenCodec.encode(pwdV2);
				htCredentials.put("password2", Base64Codec.encode(encodedPwd.getBytes("UTF-8")));
			}
		} catch(Exception e) {
			Logger.error(e);
		}
		
		ServerConnection con = ServerFactoryHolder.getFactory().getConnection(serverAddress);
		
		if(con == null) {
			Logger.error("teamworkclient.login - can't get client connection");
			return null;
		}
		InputStream is = con.getStream(serviceUrl, htCredentials);
		if(is != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				FileUtils.copyStream(is, baos);
				byte []response = baos.toByteArray();
				baos.close();
				is.close();
				
				try {
					String responseS = null;
					if(response == null) {
						responseS = null;
					} else {
						responseS = new String(response);
					}
					Logger.error("Debug, Login receive : " + responseS);
				} catch(Exception e) {
					Logger.error(e);
				}
				
				// Comparing lengths first means only a reply of exactly the message's length is
				// turned into a String and compared.
				if ("Compacting repository, operation is not allowed.".length() == response.length) {
					String s = new String(response);
					if ("Compacting repository, operation is not allowed.".equals(s)) {
						UserSession us = new UserSession();
						String error = "Compacting repository, operation is not allowed.";
						us.setError(error);
						return us;
					}
				}

				is = new ByteArrayInputStream(response);
				return new UserSessionCodec().parse(is);
			} catch(Exception e) {
				Logger.error(e);
				try {
					is.close();
				} catch(Exception ex) {
					Logger.error(ex);
				}
			}
		} else {
			Logger.error("teamworkclient.login - can't get teamwork service");
		}
		Logger.error("teamworkclient.login - return null");
		return null;
	}
}
