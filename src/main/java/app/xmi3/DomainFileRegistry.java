/*
 * Maps data source labels to domain XMI file names, with a fallback for unknown labels. The table
 * is filled once in the private constructor, which only create() calls.
 */
package app.xmi3;

import java.util.Hashtable;

import app.lookup.AsyncCommand;

public class DomainFileRegistry implements AsyncCommand {
	private Hashtable domainFiles = new Hashtable();

	public static DomainFileRegistry create() {
		return new DomainFileRegistry();
	}

	private DomainFileRegistry() {
		domainFiles.put("DB2UDB V81", "DB2UDBNT_V8_Domain.xmi");
		domainFiles.put("DB2UDB V82", "DB2UDBNT_V82_Domain.xmi");
		domainFiles.put("DB2EXPRESS V81", "DB2EXPRESS_V81_Domain.xmi");
		domainFiles.put("DB2EXPRESS V82", "DB2EXPRESS_V82_Domain.xmi");
		domainFiles.put("Cloudscape", "CLOUDSCAPE_V51_Domain.xmi");
		domainFiles.put("DB2UDBOS390 V7", "DB2UDBOS390_V7_Domain.xmi");
		domainFiles.put("DB2UDBOS390 V8", "DB2UDBOS390_V8_Domain.xmi");
		domainFiles.put("DB2UDBISERIES", "DB2UDBAS400_V5_Primitives.xmi");
		domainFiles.put("DB2UDBISERIES V52", "DB2UDBAS400_V52_Domain.xmi");
		domainFiles.put("DB2UDBISERIES V53", "DB2UDBAS400_V53_Domain.xmi");
		domainFiles.put("InformixDB V93", "INFORMIX_V93_Domain.xmi");
		domainFiles.put("InformixDB V94", "INFORMIX_V94_Domain.xmi");
		domainFiles.put("MS SQLSERVER2000", "MSSQLSERVER_V70_Domain.xmi");
		domainFiles.put("Oracle8", "ORACLE_V8_Domain.xmi");
		domainFiles.put("Oracle9I", "ORACLE_V9_Domain.xmi");
		domainFiles.put("Oracle10G", "ORACLE_V10_Domain.xmi");
		domainFiles.put("Sybase V1250", "SYBASE_V125_Domain.xmi");
		domainFiles.put("Sybase V1200", "SYBASE_V12_Domain.xmi");
	}

	/**
	 * Lookup is an exact, case-sensitive key match. A null or unknown label yields the lowercase
	 * default name, so the result is never null. The null test comes first because Hashtable.get
	 * throws on a null key.
	 */
	public String getDomainFile(String ds) {
		String domainFile = ds == null ? null : (String) domainFiles.get(ds);
		if (domainFile == null) domainFile = "db2udbnt_v8_domain.xmi";
		return domainFile;
	}
}
