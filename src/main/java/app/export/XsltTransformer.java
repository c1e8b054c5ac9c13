package app.export;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import app.config.AppSettings;
import app.util.Logger;

public class XsltTransformer {

        
	public XsltTransformer() {
            System.getProperties();
            try {
                // The lookup only runs when the first two settings are not both true, because ||
                // stops early. Its log entries happen only in that case, and its
                // result is not used.
                if (AppSettings.getInstance().isLoadMode()
				&& AppSettings.getInstance().isActive()
				|| findTransformerFactoryClassName() != null) {

			}
			
			// The factory comes from the standard lookup whatever the result above.
			TransformerFactory factory = TransformerFactory.newInstance();
                        
                        
                        try (FileInputStream xslInput = new FileInputStream(new File("C:/a.xsl"))) {
                            // Reads the stylesheet and XML input from fixed paths and writes the
                            // HTML result to a fixed path.
                            
                            Transformer t = factory.newTransformer(
				new StreamSource(xslInput));
                        	
                            StreamSource xmlInput = new StreamSource(new File("C:/a.xml"));
                            File htmlOutputFile = new File("C:/index.html");
                            htmlOutputFile.createNewFile();
                            try (FileOutputStream htmlOutput = new FileOutputStream(htmlOutputFile)) {
                                t.transform(xmlInput, new StreamResult(htmlOutput));
                            }
                        } catch (Exception e) {
                            // A failed transform is printed, and "completed" below is then not
                            // printed.
                            e.printStackTrace();
                            return;
                        }

                        System.out.println("completed");
                        
            } catch (Throwable th) {
		throw th;
	    }
        }
    
	public static void main(String[] args) {
		new XsltTransformer();
	}
	
        /*
         * Try to find a suitable TransformerFactory before trying other factories that might
         * not be acceptable.
         */
        private String findTransformerFactoryClassName() {
		// Classes are looked up through the thread's context class loader, or through
		// ProjectPublisher's loader when there is none.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

		if (classLoader == null) {
			classLoader = ProjectPublisher.class.getClassLoader();
		}
		if (classLoader != null) {
			Class cls = null;
			Class cls2 = null;
			try {
				// Both classes must load; if the first fails, the second is not tried.
				cls = classLoader.loadClass("org.apache.xalan.xsltc.trax.TransformerFactoryImpl");
				cls2 = classLoader.loadClass("org.apache.xml.serializer.ToHTMLStream");
			} catch (ClassNotFoundException e) {
				Logger.error(e);
			}
			if (cls != null && cls2 != null) {
				// Both the XSLTC factory and the HTML serializer are available
				return "org.apache.xalan.xsltc.trax.TransformerFactoryImpl";
			} else if ((System.getProperty("java.version").compareTo("1.5") < 0)) {
                            
                            
                            // We are using a Java version below 1.5
                            try {
                                    cls = classLoader.loadClass("org.apache.xalan.processor.TransformerFactoryImpl");
                            } catch (ClassNotFoundException e) {
                                    Logger.error(e);
                            }
                            if (cls != null) {
                                    return "org.apache.xalan.processor.TransformerFactoryImpl";
                            } 
                            
                            
                        } else {
                            // We are using Java version 1.5 or above
                            try {
                                cls = classLoader.loadClass("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");
                            } catch (ClassNotFoundException e) {
                                Logger.error(e);
                            }
                            if (cls != null) {
                                return "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl";
                            }
                        }
		}
		// Null is returned when no loader is found or the branch's class does not load.
		return null;
	}
    
}
