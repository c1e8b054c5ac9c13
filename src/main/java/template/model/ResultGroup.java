/*
 * Root CompositeNode of one generation run, named after its generator: a title of Ruby gives Ruby
 * result.
 */
package template.model;

import app.codegen3.GeneratorHost;

public class ResultGroup extends CompositeNode {
	
	private final GeneratorHost generator;

	public ResultGroup(GeneratorHost g) {
		super();
		generator = g;
	}
	
	/**
	 * @return Returns the generator.
	 */
	public GeneratorHost getGenerator() {
		return generator;
	}
	

	public String getName() {
		return generator.getTitle() + " result";
	}
}
