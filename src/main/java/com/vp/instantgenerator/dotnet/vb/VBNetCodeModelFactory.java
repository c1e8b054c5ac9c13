package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;

import dotnet.vbnet.options.VBNetOptions;

/** The .NET code model with the VB.NET options. */
public class VBNetCodeModelFactory extends DotNetCodeModelFactory {

	public VBNetCodeModelFactory() {
		super(VBNetOptions.getInstance());
	}
}
