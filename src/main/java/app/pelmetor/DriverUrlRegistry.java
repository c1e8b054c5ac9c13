/*
 * Holds a fixed table, created on first use, that maps a database driver's display name to where
 * its driver can be obtained. The private constructor fills it once, and afterwards it is only
 * read through getUrls. The values are string arrays that are not always links: some hold a
 * translated "Not available" or a short sentence, so a caller that opens them as links has to tell
 * the cases apart.
 */
package app.pelmetor;

import java.util.Hashtable;

import app.i18n.LanguageManager;

/**
 * Database driver download urls.
 */
public class DriverUrlRegistry {
	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static DriverUrlRegistry instance;
	/**
	 * Keys must match the display names exactly; a Hashtable also rejects null keys and values.
	 */
	private Hashtable<String, String[]> urlTable = null;

	/**
	 * Translated strings are looked up once here, so they stay in the language that was active
	 * when the singleton was first built.
	 */
	private DriverUrlRegistry() {
		urlTable = new Hashtable<String, String[]>();
		urlTable.put("MS SQL Server (DataDirect Connect Driver)", new String[] { "http://www.datadirect.com/index.ssp" });
		urlTable.put("MS SQL Server (JSQL Driver)", new String[] { "http://www.jnetdirect.com/products.php?op=jsqlconnect" });
		urlTable.put("MS SQL Server (JTURBO Driver)", new String[] { "http://www.newatlanta.com/products/jturbo/" });
		urlTable.put("MS SQL Server (Microsoft Driver)", new String[] { "http://www.microsoft.com/sql/downloads/default.mspx" });
		urlTable.put("MS SQL Server 2005 (Microsoft Driver)", new String[] { "http://msdn.microsoft.com/data/jdbc/" });
		// This value is a sentence meant for display, not a link.
		urlTable.put("MS SQL Server (WebLogic Connect Driver)", new String[] { "Microsoft SQL Server driver is bundled with your WebLogic Server distribution" });
		urlTable.put("MS SQL Server (WebSphere Connect Driver)", new String[] { "http://www-1.ibm.com/support/docview.wss?rs=180&org=SW&doc=4001312" });
		urlTable.put("MS SQL Server (SequeLink Driver)", new String[] { "http://www.datadirect.com/index.ssp" });
		urlTable.put("Oracle (DataDirect SequeLink Driver)", new String[] { "http://www.datadirect.com/index.ssp" });
		urlTable.put("Oracle8i (THIN JDBC Driver)",
				new String[] { "http://www.oracle.com/technetwork/database/features/jdbc/index-091264.html" });
		urlTable.put("Oracle9i/10g (or above)",
				new String[] { "http://www.oracle.com/technetwork/database/features/jdbc/index-091264.html" });
		urlTable.put("IBM Informix (Client)", new String[] { "http://www-306.ibm.com/software/data/informix/" });
		urlTable.put("IBM Informix (Server)", new String[] { "http://www-306.ibm.com/software/data/informix/" });
		urlTable.put("Informix (DataDirect Connect Driver)", new String[] { "http://www.datadirect.com/index.ssp" });
		// Translated text in place of a link marks a driver with no download location.
		urlTable.put("DB2 (Type 4 Driver)", new String[] { LanguageManager.getInstance().translate("Not available") });
		urlTable.put("DB2 (App Driver)", new String[] { LanguageManager.getInstance().translate("Not available") });
		urlTable.put("DB2 (AS/400 Toolbox for Java JDBC Driver)", new String[] { LanguageManager.getInstance().translate("Not available") });
		urlTable.put("DB2 (Net Driver)", new String[] { LanguageManager.getInstance().translate("Not available") });
		urlTable.put("DB2 (DataDirect Connect Driver)", new String[] { "http://www.datadirect.com/index.ssp" });
		urlTable.put("Sybase (DataDirect Driver)", new String[] { "http://www.datadirect.com/index.ssp" });
		urlTable.put("OpenBase", new String[] { LanguageManager.getInstance().translate("Not available") });
		urlTable.put("FrontBase", new String[] { "http://www.frontbase.com/download/" });
		// Some names map to two strings; getUrls returns both, in the order written.
		urlTable.put("Oracle (Oracle Data Provider for .NET)", new String[] {
				"http://www.oracle.com/technology/software/tech/windows/odpnet/index.html",
				"http://www.oracle.com/technetwork/database/features/jdbc/index-091264.html" });
		// Here the first element is plain text and the second a link.
		urlTable.put("Oracle (.NET Framework Data Provider)", new String[] {
				"Embedded Driver",
				"http://www.oracle.com/technetwork/database/features/jdbc/index-091264.html" });
		// A mixed array: one link followed by translated text.
		urlTable.put("DB2 (IBM DB2 Data Provider)", new String[] { "http://www-1.ibm.com/servers/eserver/iseries/access/dotnet/",
				LanguageManager.getInstance().translate("Not available") });
		urlTable.put("SQLite", new String[] { "http://www.xerial.org/trac/Xerial/wiki/SQLiteJDBC" });
		urlTable.put("SQLite (SQLite .NET Data Provider)", new String[] {
				"http://system.data.sqlite.org/",
				"http://www.xerial.org/trac/Xerial/wiki/SQLiteJDBC" });
		urlTable.put("H2", new String[] { "http://www.h2database.com/html/download.html" });
		urlTable.put("Sybase Adaptive Server Enterprise (jConnect Driver)", new String[] { "http://download.sybase.com/" });
		urlTable.put("Sybase SQL Anywhere (jConnect Driver)", new String[] { "http://download.sybase.com/" });
		urlTable.put("Redshift", new String[] { "http://docs.aws.amazon.com/redshift/latest/mgmt/configure-jdbc-connection.html#download-jdbc-driver" });
		urlTable.put("Ingres", new String[] { "http://esd.actian.com/product/drivers/JDBC/java"});
		urlTable.put("OpenEdge", new String[] { "https://www.progress.com/jdbc/openedge" });
		urlTable.put("InterSystems Cache", new String[] { LanguageManager.getInstance().translate("Not available") });
	}

	/**
	 * Builds the table on the first call; later calls return the same object.
	 */
	public static DriverUrlRegistry getInstance() {
		if (instance == null) {
			instance = new DriverUrlRegistry();
		}
		return instance;
	}

	/**
	 * @param databaseDriver
	 *            key
	 * @return
	 *         driver download url
	 */
	public String[] getUrls(String databaseDriver) {
		// Returns null for an unknown name and throws NullPointerException for a null name, as
		// Hashtable does; it hands back the stored array itself, so changing its elements changes
		// the registry.
		return urlTable.get(databaseDriver);
	}
}
