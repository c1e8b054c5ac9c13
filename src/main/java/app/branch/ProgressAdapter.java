/*
 * Drives a ProgressDialog from background work through the ProgressHandler calls. The bar value is
 * updated through the dialog's thread-aware updateProgress. Sub processes are kept as a stack:
 * each push records the bar's current value and a weight. While any sub process is open, step
 * reports are scaled by the product of all weights and added to the top entry's start value.
 * Message and progress calls do nothing once the dialog is closed.
 */
package app.branch;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/*package*/ class ProgressAdapter implements ProgressHandler {
    /**
     * A stack of sub processes, with the top at the end. It is created on the first push and stays
     * null until then.
     */
    private List subProcesses;
	final ProgressDialog dialog;
	
	/*package*/ ProgressAdapter(ProgressDialog dialog) {
		this.dialog = dialog;
	}

    public void setMessage(String message) {
        if (dialog.isClosed()) return;
        dialog.updateMessage(message);
    }

    public void setIndeterminate(boolean indeterminate){
    }
    
    /**
     * With no open sub process, this sets the bar's own maximum and resets it to 0. Otherwise it
     * sets only the top sub process's step count.
     */
    public void setProgress(int maxSteps) {
        if (dialog.isClosed()) return;
        
        SubProcess currentProcess = this.currentSubProcess();
        if(currentProcess== null){
	        dialog.progressBar.setMaximum(maxSteps);
	        dialog.updateProgress(0);
	    }else{
	        currentProcess.setMaximum(maxSteps);
	    }    
    }

    public void setSubProgress(int taskIsAtStep) {
        if (dialog.isClosed()) return;
        
        // With no sub processes, the step is written to the bar as is.
        if(subProcesses == null || subProcesses.isEmpty()){
	        dialog.updateProgress(taskIsAtStep);
	        return;
	    }        
        
        SubProcess currentProcess = this.currentSubProcess();
        int max = currentProcess.getMaximum();
        // A step count that is zero or less would divide by zero below, so this logs it and shows
        // the sub process's start value instead.
        if(max <= 0){
        	Logger.logError("SubProcess.getMaximum <= 0 : " + max);
        	Logger.logStack();
        	dialog.updateProgress(currentProcess.getStartValue());
        }else{
            dialog.progressBar.getValue();
            int maximum = dialog.progressBar.getMaximum();
        
            // Each nested sub process scales the steps by its weight
            double coef = 1.0;
            int size = this.subProcesses.size();
            for(int i=0; i<size; i++){
                SubProcess subProcess = (SubProcess)this.subProcesses.get(i);
                coef = coef * subProcess.getWeight();            
            }

            // Example: bar maximum 100, open weights 0.5 and 0.4 (coef 0.2), sub process maximum
            // 10, step 5. Then procentStep is 0.5, dta is 100*0.2*0.5 = 10, and a start value of
            // 30 gives 40.
            double procentStep = ((double)taskIsAtStep)/((double)(currentProcess.getMaximum()));
            double dta = maximum*coef*(procentStep);
            double fullProgress = ((double)currentProcess.getStartValue()) + dta;
            dialog.updateProgress((int)fullProgress);
        }
    }

    public void finish() {
        if (dialog.isClosed()) return;
        if(subProcesses == null || subProcesses.isEmpty()){
	        dialog.updateProgress(dialog.progressBar.getMaximum());
	        return;
	    }
        // Reports the top sub process's own maximum as its step, which moves the bar to its start
        // value plus maximum*coef.
        this.setSubProgress(this.currentSubProcess().getMaximum());
    }
    
    
    
    public void pushSubProcess(double subProcessIsAtValue) {
        if(subProcesses == null){
            subProcesses = new ArrayList();
        }
        // The current bar value becomes the start point; the argument is stored as the weight.
        // Pushing does not check whether the dialog is closed.
        SubProcess subProcess = new SubProcess(dialog,
                                               dialog.progressBar.getValue(),
                                               subProcessIsAtValue);
        subProcesses.add(subProcess);
    }
    
    
    public void popSubProcess() {
        SubProcess subProcess = this.currentSubProcess();
        // Popping an empty stack does nothing.
        if(subProcess != null){
            this.subProcesses.remove(subProcess);
        }
    }

    
    
    private SubProcess currentSubProcess(){
        if(subProcesses != null && subProcesses.size() > 0){
            return (SubProcess)subProcesses.get(subProcesses.size() - 1);
        }
        return null;
    }

    public Component getComponent() {
    	return dialog;
    }
}
