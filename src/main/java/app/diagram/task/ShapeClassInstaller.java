/*
 * Installs compiled shape classes into a project's graphics2dshape/classpath directory, laid out
 * by package, and hands their names to a ShapeClassLoader. createClassSet copies class bytes from
 * streams through temporary files. saveClassSet takes existing class files and packages the result
 * with StencilPackager, and registerClasses checks the renderer and model types before loading the
 * names into a given loader. Each path reads class names with ClassFileInspector and places files
 * through copyClassFile, logging errors instead of throwing them.
 */
package app.diagram.task;

import com.vp.modeler.shape.ShapeModel;
import com.vp.modeler.shape.ShapeRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;

import svg.shading.ClassFileInspector;
import app.util.Logger;
import app.dialog5.FileUtils;
import app.shape.ShapeClassLoader;
import app.stencil.io.StencilPackager;

public class ShapeClassInstaller
{
	public ShapeClassLoader createClassSet( String projectPath, InputStream rendererStream, InputStream modelStream, InputStream[] extraStreams)
	{
		FileOutputStream os = null;
		File rendererFile = null;
		File modelFile = null;
		File extraFile = null;
		try
		{
			File classPath = new File( projectPath + "/graphics2dshape/classpath" );
			String rendererClassName = null;
			String modelClassName = null;
			String[] extraClassNames = null;
			
			// Streams are copied in 1024-byte chunks until read returns -1 at end of stream.
			byte[] tempbyte = new byte[1024];
			int size = 1024;
			
			ClassFileInspector classHelper = new ClassFileInspector();
			
			rendererFile = File.createTempFile("class", ".class");
			os = new FileOutputStream(rendererFile);
			size = rendererStream.read(tempbyte);
			while (size > 0) {
					os.write(tempbyte, 0, size);
					size = rendererStream.read(tempbyte);
			}
			rendererStream.close();
			os.close();
			
			// The name is read from the written class bytes, so the file lands under its own
			// package path.
			rendererClassName = classHelper.getClassName(rendererFile);
			copyClassFile(rendererFile,rendererClassName,classPath);
			rendererFile.delete();
			
			modelFile = File.createTempFile("class", ".class");
			os = new FileOutputStream(modelFile);
			
			size = modelStream.read(tempbyte);
			while (size > 0) {
					os.write(tempbyte, 0, size);
					size = modelStream.read(tempbyte);
			}
			modelStream.close();
			os.close();
			
			modelClassName = classHelper.getClassName(modelFile);
			copyClassFile(modelFile,modelClassName,classPath);
			modelFile.delete();
			
			if(extraStreams != null){
				extraClassNames = new String[extraStreams.length];
				// Extras are processed from last to first, and each name keeps the index of its
				// stream.
				for(int i = extraStreams.length-1; i>=0;i--){
					extraFile = File.createTempFile("class", ".class");
					os = new FileOutputStream(extraFile);
					
					size = extraStreams[i].read(tempbyte);
					while (size > 0) {
							os.write(tempbyte, 0, size);
							size = extraStreams[i].read(tempbyte);
					}
					extraStreams[i].close();
					os.close();
					
					extraClassNames[i] = classHelper.getClassName(extraFile);
					copyClassFile(extraFile,extraClassNames[i],classPath);
					extraFile.delete();
				}
			}

			// Only class names are handed over, since the bytes now live under classPath.
			return new ShapeClassLoader( rendererClassName, modelClassName, extraClassNames );
		}
		catch( Exception err1 )
		{
			Logger.error( err1 );
		}
		finally
		{
			// Closes a still-open output stream and deletes leftover temp files after a failure.
			// After success those files were already deleted, so these deletes do nothing.
			if(os != null){
				try{
					os.close();
				}catch(Exception e){
					Logger.error(e);
				}
			}
			if(rendererFile != null) rendererFile.delete();
			if(modelFile != null) modelFile.delete();
			if(extraFile != null) extraFile.delete();
		}
		return null;
	}

	/**
	 * Places existing class files the same way as createClassSet, leaving the source files in
	 * place, then writes the resulting loader to classSet.
	 */
	public void saveClassSet(String projectPath,File rendererFile, File modelFile, File[] extraFiles, File classSet)
	{
		try
		{
			File classPath = new File( projectPath + "/graphics2dshape/classpath" );
			String rendererClassName = null;
			String modelClassName = null;
			String[] extraClassNames = null;
			
			ClassFileInspector classHelper = new ClassFileInspector();
			rendererClassName = classHelper.getClassName(rendererFile);
			copyClassFile(rendererFile,rendererClassName,classPath);
			

			modelClassName = classHelper.getClassName(modelFile);
			copyClassFile(modelFile,modelClassName,classPath);
		
			if(extraFiles != null){
				extraClassNames = new String[extraFiles.length];
				for(int i = extraFiles.length-1; i>=0;i--){
					extraClassNames[i] = classHelper.getClassName(extraFiles[i]);
					copyClassFile(extraFiles[i],extraClassNames[i],classPath);
				}
			}
			
			ShapeClassLoader classLoader = new ShapeClassLoader( rendererClassName, modelClassName, extraClassNames );
			StencilPackager.save( projectPath, classLoader, classSet );
			
		}
		catch( Exception err1 )
		{
			Logger.error( err1 );
		}
	}

	/**
	 * Paths starting with TEMP_DIR count as already installed: the renderer and model names then
	 * stay null and nothing is copied for them.
	 */
	public void registerClasses( String projectPath,String rendererPath, String modelPath, String[] extraPaths, ShapeClassLoader classLoader )
	{
		try
		{
			ClassFileInspector classHelper = new ClassFileInspector();
			File classPath = new File( projectPath + "/graphics2dshape/classpath" );
			String rendererClassName = null;
			String modelClassName = null;
			String[] extraClassNames = null;
			File rendererFile = null;
			File modelFile = null;
			
			
			if( rendererPath.startsWith( "TEMP_DIR" ) ){
				
			}else{
				rendererFile = new File(rendererPath);
				// newInstance needs an accessible no-argument constructor; if it fails, the error
				// is logged and nothing is loaded.
				Class rendererClass = classHelper.loadClass(rendererFile);
				Object renderer = rendererClass.newInstance();
				if(renderer instanceof ShapeRenderer){
					rendererClassName = rendererClass.getName();
				}else{
					// A type mismatch shows a dialog and returns before any file is copied or the
					// loader is touched.
					JOptionPane.showMessageDialog(null, "The class is not implements ShaperRenderer");
					return;
				}
			}
			
			if( modelPath.startsWith( "TEMP_DIR" ) ){
				
			}else{
				modelFile = new File(modelPath);
				Class modelClass = classHelper.loadClass(modelFile);
				Object model = modelClass.newInstance();
				if(model instanceof ShapeModel){
					modelClassName = modelClass.getName();
				}else{
					JOptionPane.showMessageDialog(null, "The class is not extends ShaperModel");
					return;
				}
			}
			
			File extraFile = null;
			if(extraPaths != null){
				extraClassNames = new String[extraPaths.length];
				for(int i = extraPaths.length-1; i>=0;i--){
					if( extraPaths[i].startsWith( "TEMP_DIR" ) ){
						// Derives the name from the path: TEMP_DIR/pkg/Box.class becomes
						// TEMP_DIR/pkg/Box, then TEMP_DIR.pkg.Box, and dropping the first 9
						// characters leaves pkg.Box.
						extraClassNames[i] = extraPaths[i].replaceFirst( "\\.class", "" ).replace( '/', '.' ).substring( 9 );
					}else{
						extraFile = new File(extraPaths[i]);
						extraClassNames[i] = classHelper.getClassName(extraFile);
						copyClassFile(extraFile,extraClassNames[i],classPath);
					}
				}
			}
			
			// The renderer and model are copied only after both type checks pass and after the
			// extras.
			if(rendererFile != null){
				copyClassFile(rendererFile,rendererClassName,classPath);
			}
			
			if(modelFile != null){
				copyClassFile(modelFile,modelClassName,classPath);
			}
			
			classLoader.load( projectPath, rendererClassName, modelClassName, extraClassNames );
			
		}
		catch( Exception err1 )
		{
			Logger.error( err1 );
		}
	}
	
	/**
	 * Does nothing when the destination root is missing. Each package segment becomes a directory,
	 * and a plain file in the way is replaced by an empty directory. For pkg.sub.Box the file goes
	 * to dest/pkg/sub/Box.class, and a class with no package goes to dest/Box.class.
	 */
	private void copyClassFile(File source, String classPath ,File dest){
		try{
			if(!dest.exists())return;
			
			String[] classNames =  classPath.split("\\.");
			String currentPath = dest.getAbsolutePath();
			File dir = null;
			for(int i = 0; i<classNames.length-1;i++){
				currentPath += "/"+classNames[i];
				dir = new File(currentPath);
				if(!dir.exists() || dir.isFile()){
					dir.delete();
					dir.mkdir();
				}
			}
			FileUtils.copyFileToPath(source, currentPath+"/"+classNames[classNames.length-1]+".class");
			
		}catch(Exception e){
			Logger.error(e);
		}

	}

}
