/*
 * Stores one nested progress step: the bar value where it began, its weight, and its step count.
 */
package app.branch;

/*package*/ class SubProcess {
	
    private int startValue;
    private final double weight;
    private int value;
	final ProgressDialog dialog;
	
	public SubProcess(ProgressDialog dialog, int startValue, double weight){
		this.dialog = dialog;
        this.startValue = startValue;
        this.weight = weight;
    }
	
    /**
     * The step count is kept in the value field, which getMaximum returns.
     */
    public void setMaximum(int maxSteps) {
        this.value = maxSteps;
    }

    
    public int getMaximum() {
        return this.value;
    }

    
    public double getWeight(){
        return this.weight;
    }

    public int getStartValue(){
        return this.startValue;
    }
}
