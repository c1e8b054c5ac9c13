/*
 * Carries the outcome of a revision export: an optional error message plus groups of files.
 * ExportRevisionsResultCodec writes the message and the vpps, mmh, dif and gc groups into an
 * archive, and reads them back. Arrays may be null here, but the reader always sets those four to
 * arrays, possibly empty.
 */
package app.checkin.serial;

import java.io.File;

public class ExportRevisionsData {
    private String errorMessage;
    private File difFiles[];
    private File mmhFiles[];
    private File vppsFiles[];
    private File gcFiles[];
    private File[] extraFiles;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public File[] getDifFiles() {
        return difFiles;
    }

    public void setDifFiles(File[] diffFiles) {
        this.difFiles = diffFiles;
    }

    public File[] getMmhFiles() {
        return mmhFiles;
    }

    public void setMmhFiles(File[] mmhFiles) {
        this.mmhFiles = mmhFiles;
    }

    public File[] getVppsFiles() {
        return vppsFiles;
    }

    public void setVppsFiles(File[] vppsFiles) {
        this.vppsFiles = vppsFiles;
    }

    /**
     * Alias that stores into the same vppsFiles field as setVppsFiles.
     */
    public void setVppFiles(File[] vppFiles) {
        setVppsFiles(vppFiles);
    }

	public void setGcFiles(File[] gcFiles) {
		this.gcFiles = gcFiles;
	}

	public File[] getGcFiles() {
		return gcFiles;
	}

	public File[] getExtraFiles() {
		return extraFiles;
	}

	public void setExtraFiles(File[] extraFiles) {
		this.extraFiles = extraFiles;
	}
}
