/*
 * Holds the descriptive fields of a license as strings, plus an evaluation flag, with no
 * validation or conversion. LicenseInfoXmlReader.readFields fills every field except keyType and
 * licenseType from the child elements of a license-key element. VpKeyXmlReader sets keyType from
 * that element's type attribute, and callers then read the result through the getters.
 */
package app.license2;

public class LicenseInfo {
	private String email;
	/**
	 * Filled only from a child element named MachinelInfo, matched exactly as that constant spells
	 * it.
	 */
	private String machineInfo;
	private String productName;
	private String productBuild;
	private String productVersion;
	private String productRegisterDate;
	private String verifyKey;
	private String serialNumber;
	private String userName;
	/**
	 * Kept as the raw attribute text with no parsing, unlike LicenseKey, which stores the expiry
	 * as a long.
	 */
	private String expireDate;
	/**
	 * Filled from a child whose name equals LicenseInfoXmlReader.TYPE_ATTR. It is distinct from
	 * keyType, which comes from an attribute of the parent element.
	 */
	private String type;
	private String licenseType;
	private String keyType;
	/**
	 * Stays false when the source has no Evaluation element, since readFields calls setEvaluation
	 * only on a match.
	 */
	private boolean evaluation;

	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return this.email;
	}

	/**
	 * @return Returns the evaluation.
	 */
	public boolean isEvaluation() {
		return this.evaluation;
	}

	/**
	 * @return Returns the keyType.
	 */
	public String getKeyType() {
		return this.keyType;
	}

	/**
	 * @return Returns the licenseType.
	 */
	public String getLicenseType() {
		return this.licenseType;
	}

	/**
	 * @return Returns the machineInfo.
	 */
	public String getMachineInfo() {
		return this.machineInfo;
	}

	/**
	 * @return Returns the productBuild.
	 */
	public String getProductBuild() {
		return this.productBuild;
	}

	/**
	 * @return Returns the productName.
	 */
	public String getProductName() {
		return this.productName;
	}

	/**
	 * @return Returns the productRegisterDate.
	 */
	public String getProductRegisterDate() {
		return this.productRegisterDate;
	}

	/**
	 * @return Returns the productVersion.
	 */
	public String getProductVersion() {
		return this.productVersion;
	}

	/**
	 * @return Returns the serialNumber.
	 */
	public String getSerialNumber() {
		return this.serialNumber;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return this.userName;
	}

	/**
	 * @return Returns the verifyKey.
	 */
	public String getVerifyKey() {
		return this.verifyKey;
	}

	/**
	 * @return Returns the expireDate.
	 */
	public String getExpireDate() {
		return this.expireDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEvaluation(boolean evaluation) {
		this.evaluation = evaluation;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public void setMachineInfo(String machinfo) {
		this.machineInfo = machinfo;
	}

	public void setProductBuild(String productBuild) {
		this.productBuild = productBuild;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductRegisterDate(String productRegisterDate) {
		this.productRegisterDate = productRegisterDate;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVerifyKey(String verifyKey) {
		this.verifyKey = verifyKey;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
