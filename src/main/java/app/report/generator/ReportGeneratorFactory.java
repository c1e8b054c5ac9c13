/*
 * Creates report generators by looking up the options' report type in a map from type name to
 * generator class. It then calls that class's public constructor that takes a GenerationContext.
 * The single factory instance is built on the first getInstance call, and that constructor fills
 * the static map.
 */
package app.report.generator;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import app.util.Logger;
import pdf.export.GenerationContext;

public class ReportGeneratorFactory {
	private static ReportGeneratorFactory instance;
	private static HashMap generators;
	
	private ReportGeneratorFactory() {
		generators = new HashMap();
		generators.put( "Project Report", ProjectReportGenerator.class );
	}
	
	public static ReportGeneratorFactory getInstance() {
		if( instance == null ) {
			instance = new ReportGeneratorFactory();
		}
		
		return instance;
	}

	public BaseReportGenerator createGenerator( GenerationContext context ) {
		// An unknown report type gives null, and any reflection failure below is logged and also
		// gives null.
		Class generatorClass = (Class)generators.get( context.getOptions().getReportType() );
		if(generatorClass == null) {
			return null;
		}
		BaseReportGenerator generator = null;
		try {
			// getConstructor finds only public constructors, so each registered class needs a
			// public one that takes a GenerationContext.
			generator = (BaseReportGenerator)generatorClass.getConstructor( new Class[]{ GenerationContext.class } ).newInstance( new Object[]{ context } );
		} catch (InstantiationException e) {
			Logger.logError(e);
		} catch (IllegalAccessException e) {
			Logger.logError(e);
		} catch (IllegalArgumentException e) {
			Logger.logError(e);
		} catch (InvocationTargetException e) {
			Logger.logError(e);
		} catch (SecurityException e) {
			Logger.logError(e);
		} catch (NoSuchMethodException e) {
			Logger.logError(e);
		}

		return generator;
	}
}
