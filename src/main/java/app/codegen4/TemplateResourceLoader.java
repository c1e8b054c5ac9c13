/*
 * Gives Velocity templates from either the file system or the classpath, choosing per name. A name
 * that is an existing file is served by a file loader set up on that file's folder and asked for
 * the bare file name. Otherwise the classpath loader serves a resource of that name, or failing
 * that the name behind DEFAULT_CLASSPATH. Modification checks use the same choice, and commonInit
 * and init are passed on to both inner loaders.
 */
package app.codegen4;

import java.io.File;
import java.io.InputStream;
import java.util.Vector;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.resource.Resource;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.apache.velocity.runtime.resource.loader.FileResourceLoader;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

public class TemplateResourceLoader extends ResourceLoader {

	/**
	 * Joined to the template name as it is, with no separator added, so a name such as "/a.vm" is
	 * looked up as DEFAULT_CLASSPATH followed by "/a.vm".
	 */
	public static final String DEFAULT_CLASSPATH = "com/vp/instantgenerator"; //$NON-NLS-1$
	
	private FileResourceLoader _fileLoader;
	private ClasspathResourceLoader _classpathLoader;
	
	public TemplateResourceLoader() {
		_fileLoader = new FileResourceLoader();
		_classpathLoader = new ClasspathResourceLoader();
	}

	/*
	 * if the template name is an existing file, load it by its file name from its parent directory
	 */
	protected String updateTemplateName(String templateName){
		// Any error in a probe is swallowed and the next probe is tried; null means no source has
		// the name.
		try{
			File templateInfo = new File(templateName);
			if(templateInfo.exists()){
				File dir = templateInfo.getParentFile();
				if(dir != null){
					Vector paths = new Vector();
					paths.add(dir.getAbsolutePath());
					ExtendedProperties properties = new ExtendedProperties();
					properties.addProperty("path", paths);
					// A fresh loader, as Velocity's adds each path to those it had: a template of the
					// same name in another folder would be found in the first one.
					_fileLoader = new FileResourceLoader();
					_fileLoader.commonInit(rsvc, properties);
					_fileLoader.init(properties);
				}
				// For "/t/x/a.vm" the loader now searches "/t/x" and is asked for "a.vm". A name
				// with no parent folder still returns the bare name but leaves the loader as it
				// was.
				return templateInfo.getName();
			}
		}catch(Throwable e){}
		
		try{
			// The stream is opened only to see whether the resource exists and is closed at once.
			InputStream in = getClass().getClassLoader().getResourceAsStream(templateName);
			if(in != null){
				in.close();
				return templateName;
			}
		}catch(Throwable e){}
	
		try{
			InputStream in = getClass().getClassLoader().getResourceAsStream(DEFAULT_CLASSPATH + templateName);
			if(in == null){
				return null;
			}
			in.close();
			return DEFAULT_CLASSPATH + templateName;
		}catch(Throwable e){}
		
		return null;
	}
	
	
	/**
	 * Probes in the same order as updateTemplateName but returns the loader instead of the name;
	 * the classpath loader serves both the plain and the prefixed name.
	 */
	protected ResourceLoader getPossibleLoader(String templateName){
		try{
			if(new File( templateName).exists()){
				return _fileLoader;
			}
		}catch(Throwable e){}
		
		try{
			InputStream in = getClass().getClassLoader().getResourceAsStream(templateName);
			if(in != null){
				in.close();
				return _classpathLoader;
			}
		}catch(Throwable e){}
	
		try{
			InputStream in = getClass().getClassLoader().getResourceAsStream(DEFAULT_CLASSPATH + templateName);
			if(in == null){
				return null;
			}
			in.close();
			
			return _classpathLoader;
			
		}catch(Throwable e){}
		
		return null;
	}
	
	@Override
	public long getLastModified(Resource resource){
		// With no matching source the time is 0, just as isSourceModified reports false.
		ResourceLoader loader = getPossibleLoader(resource.getName());
		if(loader == null){
			return 0;
		}else{
			return loader.getLastModified(resource);
		}
	}
	
	@Override
	public InputStream getResourceStream(String templateName) throws ResourceNotFoundException
    {
    	ResourceLoader loader = getPossibleLoader(templateName);
		if(loader == null){
			throw new ResourceNotFoundException("Unable to found resource \"" + templateName + "\"");
		}else{
	        // getPossibleLoader sees the original full name; it is asked again once updateTemplateName
	        // has set up the file loader for the template's folder.
	        String name = updateTemplateName(templateName);
	        return getPossibleLoader(templateName).getResourceStream(name);
		}
    }

	public void init(ExtendedProperties properties){
		_fileLoader.init(properties);
		_classpathLoader.init(properties);
	}
	
	@Override
	public boolean isSourceModified(Resource resource){
		ResourceLoader loader = getPossibleLoader(resource.getName());
		if(loader == null){
			return false;
		}else{
			return loader.isSourceModified(resource);
		}
	}
	
	@Override
	public void commonInit(RuntimeServices services, ExtendedProperties properties){
		// Sets rsvc, which updateTemplateName passes to each fresh file loader it creates.
		super.commonInit(services, properties);
		_fileLoader.commonInit(services, properties);
		_classpathLoader.commonInit(services, properties);
	}
}
