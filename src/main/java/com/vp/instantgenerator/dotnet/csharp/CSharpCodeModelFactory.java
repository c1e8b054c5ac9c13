package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;

import v.csharp.CSharpGeneratorOption;

/** The .NET code model with the C# options. */
public class CSharpCodeModelFactory extends DotNetCodeModelFactory {

	public CSharpCodeModelFactory() {
		super(CSharpGeneratorOption.getInstance());
	}
}
