/*
 * Plain data holder for one license key, filled by KeyXmlReader.parseKey and read by writeKey and
 * encodeKey. expireDate is a long, and data holds raw bytes that the reader decodes and the writer
 * encodes.
 */
package app.license2;

public class LicenseKey {

	private String keyId;
	private String productName;
	private String version;
	private String userName;
	private String email;
	private long expireDate;
	private byte[] data;
	private String hash;
	private boolean evaluation = false;

	/**
	 * userName, productName and version start as empty strings, so a parsed key without those
	 * elements gets empty values rather than null. keyId, email, data and hash stay null.
	 */
	public LicenseKey() {
		this.userName = "";
		this.productName = "";
		this.version = "";
	}

	/**
	 * Returns the stored array itself, so a caller that changes it changes this key.
	 */
	public byte[] getData() {
		return this.data;
	}

	public String getHash() {
		return this.hash;
	}

	public boolean isEvaluation() {
		return this.evaluation;
	}

	public String getKeyId() {
		return this.keyId;
	}

	public String getProductName() {
		return this.productName;
	}


	public String getUserName() {
		return this.userName;
	}
	
	public String getVersion() {
		return this.version;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setEvaluation(boolean evaluation) {
		this.evaluation = evaluation;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public void setProductName(String capability) {
		this.productName = capability;
	}


	public void setUserName(String name) {
		this.userName = name;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getExpireDate() {
		return this.expireDate;
	}

	public void setExpireDate(long expireDate) {
		this.expireDate = expireDate;
	}

}
