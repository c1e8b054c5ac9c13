package app.ldap;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class LdapConnectionTestTest {

	@Test
	public void bindsAndListsTheUsersOfAnInMemoryServer() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("ou=system");
		config.addAdditionalBindCredentials("uid=admin, ou=system", "<password>");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("loopback", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.add("dn: ou=system", "objectClass: organizationalUnit", "ou: system");
		server.add("dn: ou=users,ou=system", "objectClass: organizationalUnit", "ou: users");
		server.add("dn: uid=alice,ou=users,ou=system", "objectClass: inetOrgPerson", "uid: alice", "cn: Alice", "sn: Smith");
		server.startListening();
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			System.setProperty("ldap.url", "ldap://localhost:" + server.getListenPort() + "/");
			new LdapConnectionTest();
		} finally {
			System.setErr(old);
			System.clearProperty("ldap.url");
			server.shutDown(true);
		}
		String log = err.toString("UTF-8");
		assertTrue(log, log.contains("lName uid=alice"));
		assertTrue(log, log.contains("cn , cn: Alice"));
	}
}
