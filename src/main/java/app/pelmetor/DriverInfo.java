package app.pelmetor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A downloadable driver as the driver server describes it (DriverInfoParser): its name, version,
 * download links, size, checksum and the files it holds, each mapped to the name it is installed
 * under (or DriverInfoParser.ORIGINAL_MARKER to keep the download as it is). A driver may need a
 * next one (an adapter's driver), downloaded after it.
 */
public class DriverInfo {

	private String name;

	private String version;

	private int type;

	private final List<String> urls = new ArrayList<String>();

	private int size;

	private String md5;

	private final Map driverFiles = new LinkedHashMap();

	private boolean downloaded;

	private DriverInfo nextDriver;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/** 1 for a JDBC driver, else an adapter. */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void addUrl(String url) {
		urls.add(url);
	}

	public String[] getUrls() {
		return urls.toArray(new String[urls.size()]);
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void addDriverFile(String name, String installedName) {
		driverFiles.put(name, installedName);
	}

	public Map getDriverFiles() {
		return driverFiles;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public DriverInfo getNextDriver() {
		return nextDriver;
	}

	public void setNextDriver(DriverInfo nextDriver) {
		this.nextDriver = nextDriver;
	}
}
