package app.codegen.csharp;

import app.model.DocElement;
import app.model.Index;

/*
 * This class represents data needed to generate C# code for a member group.
 */

public class MemberGroupInfo {
	
	final AbstractSampleGenerator owner;
	
	private final Index memberGroup;
	private String paramNames;
	private String returnType;
	private String memberName;

	
	/**
	 * Builds the comma separated list of the group's element names.
	 */
	public MemberGroupInfo(AbstractSampleGenerator owner, Index index, String returnType, String memberName) {
		this.owner = owner;
		paramNames = ""; //$NON-NLS-1$
		// These null assignments are overwritten by the constructor arguments below.
		this.returnType = null;
		this.memberName = null;
		memberGroup = index;
		this.returnType= returnType;
		this.memberName= memberName;
		
		DocElement[] memberElems = memberGroup.getElements();
		// The separator is added between names only; for example, elements a, b, c give "a, b, c",
		// and an empty group gives "".
		for(int i=0; i<memberElems.length; i++) {
			paramNames = paramNames+memberElems[i].getName();
			if(memberElems.length>1 && i!=memberElems.length-1)
				paramNames = paramNames+", "; //$NON-NLS-1$
		}
				
	}

	/**
	 * @return Returns the comma separated element names.
	 */
	public String getParamNames() {
		return paramNames;
	}
	
	public String getReturnType() {
		return returnType;
	}
	
	public String getMemberName() {
		return memberName;
	}
	
	public String getGroupName() {
		return memberGroup.getName();
	}
}
