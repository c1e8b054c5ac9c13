/*
 * Collects command-line options in the order they are added, plus an optional trailing argument
 * that getAllArguments places after every option.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CommandLine {
	
	private List args = new ArrayList();

	private String trailingArgument;
	
	public CommandLine(){
		
	}
	
	public void addArgument(String option){
		args.add(option);
	}
	
	public String[] getArguments(){
		return (String[]) args.toArray(new String[args.size()]);
	}
	
	public void setTrailingArgument(String value){
		this.trailingArgument = value;
	}
	
	public String[] getAllArguments(){
		int size = args.size();
		// The trailing argument takes an extra slot only when it is set; options a and b with
		// trailing t give [a, b, t], and without t give [a, b].
		if (trailingArgument != null) {
			size += 1;
		}

		String[] result = new String[size];
		for (int i = 0; i < args.size(); i++) {
			result[i] = (String) args.get(i);
		}
		
		if (trailingArgument != null) {
			result[size - 1] = trailingArgument;
		}

		return result;
	}
}
