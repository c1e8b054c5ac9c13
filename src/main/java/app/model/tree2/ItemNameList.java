/*
 * Parameter-list element built by ModelFactory.createPackageElement. It reads its parameters out
 * as two string arrays in the same order, one of display names and one of plain names. It attaches
 * to an operation through setOwner3 and exposes the source key as getKey and setKey. Its other
 * overrides forward unchanged to Canvas2.
 */
package app.model.tree2;

import app.codesync.CodeElementHolder;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.eclipse.integration.NameUtil;
import app.model15.JdtUtil;
import app.names.Canvas2;

public class ItemNameList extends Canvas2{

	ItemNameList(CodeElementHolder codeElementHolder) {
		super(codeElementHolder);
	}


	@Override
	public void initialize() {
		
	}
	
	/**
	 * Entry i comes from parameter i: its type's full name, with the documentation appended by
	 * NameUtil.appendSuffix, turned into a type signature by JdtUtil.createTypeSignature. With no
	 * parameters the result is an empty array, not null.
	 */
	public String[] getDisplayNames(){
		Parameter2[] param = getParameters();
		String[] displayNames = new String[param.length];
		if(param.length>0){
			for(int i=0;i<param.length;i++){
				displayNames[i] = JdtUtil.createTypeSignature(NameUtil.appendSuffix(param[i].getType().getFullName(),param[i].getDocumentation()));
			}
		}
		return displayNames;
	}
	
	/**
	 * Uses the same order as getDisplayNames, so names[i] and displayNames[i] describe the same
	 * parameter.
	 */
	public String[] getNames(){
		Parameter2[] param = getParameters();
		String[] names = new String[param.length];
		if(param.length>0){
			for(int i=0;i<param.length;i++){
				names[i] = param[i].getName();
			}
		}
		return names;
	}

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}


	@Override
	public void setParentElement(app.model3.ModelElement2 parent) {
		super.setParentElement(parent);
	}

	@Override
	public void setFlagIndex(int flagIndex) {
		super.setFlagIndex(flagIndex);
	}

	@Override
	public void setName(String name) {
		super.setName(name);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	public void setOperation(OperationSynch parent) {
		super.setOwner3(parent);
	}
	
	public void restoreNames(String[] resolvedNames){
		String[] readableSignature = new String[resolvedNames.length];
		for(int i=0;i<readableSignature.length;i++){
			readableSignature[i] = JdtUtil.toReadableSignature(resolvedNames[i]);
		}
	}

	/** The source key (getSourceKey), under the name the JDT synchronizer sets it by. */
	public String getKey() {
		return getSourceKey();
	}

	public void setKey(String value) {
		setSourceKey(value);
	}
}
