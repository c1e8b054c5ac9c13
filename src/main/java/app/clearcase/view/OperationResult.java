package app.clearcase.view;

/**
 * This class is used to return results from Cleartool wrappers
 *
 */
public class OperationResult {
	/**
	 * Defaults to false, so a result that nobody sets reads as a failure.
	 */
	private boolean success;

	private String message;

    /**
     * Stays null when the command never started.
     */
    private String[] output;
    
	public String getMessage() {
		return message;
	}
	public void setMessage(String aMessage) {
		this.message = aMessage;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean aIsSuccess) {
		this.success = aIsSuccess;
	}
    
    /**
     * @return the output
     */
    public String[] getOutput() {
        return output;
    }
    /**
     * @param aOutput the output to set
     */
    public void setOutput(String[] aOutput) {
        this.output = aOutput;
    }

    public boolean isOk() {
        return isSuccess();
    }

    /** What the command wrote on its error stream, or null. */
    public String getError() {
        return getMessage();
    }

    public String[] getLines() {
        return getOutput();
    }
}
