/*
 * Saves a driver-name table to ORMDriverFileNames.xml in the driver directory and reads it back.
 * saveFileNames writes one Driver element per table entry, with a Version child and one File child
 * per listed file name. loadFileNames rebuilds an EntryTable from elements laid out that way. Both
 * methods log failures instead of throwing, so a caller gets an empty or partial result rather
 * than an exception.
 */
package app.pelmetor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.mapping.EntryTable;
import app.mapping.TableEntry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class DriverFileNameStore implements DriverConstants {

	/**
	 * Overwrites the file on each call; each entry's key becomes DriverName, its TableEntry value
	 * the version name and its item array the file names.
	 */
	public void saveFileNames(EntryTable ormDriverMap) {
		File driverDir = DriverDownloader.getDriverDir();
		File driverFileNameFile = new File(driverDir,"ORMDriverFileNames.xml");
		XmlDocument2 doc = new XmlDocument2();
		XmlElement fileNameElem = doc.getRootNode().addChild("FileNames");
		
		for (Map.Entry entry : (Set<Map.Entry>) ormDriverMap.getEntries().entrySet()){
			
			XmlElement driverTypeElem = fileNameElem.addChild("Driver");
			
			driverTypeElem.setAttribute("DriverName", (String) entry.getKey());
			
			TableEntry tableEntry = (TableEntry) entry.getValue();
			
			XmlElement versionElem = driverTypeElem.addChild("Version");
			versionElem.setAttribute("Name" , tableEntry.getValue());
			
			for(int i = 0;i<tableEntry.getItemArray().length;i++){
				XmlElement fileNameListElem = driverTypeElem.addChild("File");
				fileNameListElem.setAttribute("FileName", tableEntry.getItemArray()[i]);
			}
		}
		
		OutputStream fos = null;
		try{
			fos = new FileOutputStream(driverFileNameFile);
			doc.save(fos, true);
		}
		catch (Exception e){
			// A write failure is only logged as a warning, which can leave the file missing or
			// partly written.
			Logger.warn(e);
		}
		finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		
		// Reached whether or not saving succeeded, after the stream has been closed.
		doc.dispose();
		
	}
	
	/**
	 * Returns an empty table when the file is absent. Only Driver elements under a FileNames
	 * element are read; Version and File children may come in any order, and a missing Version
	 * gives a null version name.
	 */
	public EntryTable loadFileNames(){
		
		EntryTable entryTable = new EntryTable();
		
		File driverDir = DriverDownloader.getDriverDir();
		File driverFileNameFile = new File(driverDir,"ORMDriverFileNames.xml");
		
		if(driverFileNameFile.exists()){
			XmlDocument2 doc = new XmlDocument2();
			InputStream inputStream = null;
			try{
				inputStream = new FileInputStream(driverFileNameFile);
				doc.load(inputStream);
				
				Iterator fileNames = doc.getDocumentNode().children();
				XmlElement fileNamesElem;
				while(fileNames.hasNext()){
					fileNamesElem = (XmlElement)fileNames.next();
					if(fileNamesElem.getName().equals("FileNames")){
						Iterator files = fileNamesElem.children();
						XmlElement fileElem;
						while(files.hasNext()){
							fileElem = (XmlElement)files.next();
							// Created fresh for each child element, so no two drivers share a
							// list.
							ArrayList<String> list = new ArrayList<String>(2);
							if(fileElem.getName().equals("Driver")){
								String driverName = fileElem.getAttribute("DriverName");
								String versionName = null;
								Iterator versionAndfiles = fileElem.children();
								XmlElement versionAndfileElem;
								while(versionAndfiles.hasNext()){
									versionAndfileElem = (XmlElement)versionAndfiles.next();
									if(versionAndfileElem.getName().equals("File")){
										list.add(versionAndfileElem.getAttribute("FileName"));
									}
									if(versionAndfileElem.getName().equals("Version")){
										versionName = versionAndfileElem.getAttribute("Name");
									}
								}
								entryTable.addEntry(driverName,versionName, list);
							}
						}
					}
				}
			}
			catch(Exception e){
				// The drivers read before a parse error stay in the returned table.
				Logger.error(e);
			}
			finally{
				if(inputStream != null){
					try{
						inputStream.close();
					}
					catch(IOException e){
						Logger.warn(e);
					}
				}
				doc.dispose();
			}
		}
		
		return entryTable;
	}
	
}
