package app.license;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

import licensing.crypto.KeyEncryptor;
import app.util.IdGenerator;

/**
 * This class supports key file generation.
 */
public class KeyGenerator {

	public KeyGenerator() {
	}
	/**
	 * This function will generate key file from information stored in a hashtable
	 * 
	 * @param dataTable
	 * 
	 * 							-  productName: product name
	 * 							-  version: product version
	 * 							-  userName: user name
	 * 							-  email: email
	 * 							-  expireDate: expire date
	 * 							-  data: data file
	 * 							-  outputPath: output key file
	 * 
	 * @return boolean : true if generate key successfully,
	 * 					 	    false otherwise
	 */

	public boolean generateKey(Hashtable dataTable){
		if(dataTable!=null){
			//get all info of Key into the table
			KeyInfo vpkey = new KeyInfo();
			vpkey.setProductName(IdGenerator.generateId());
			vpkey.setUserName((String) dataTable.get(KeyFileManager.PRODUCT_NAME_ELEMENT));			
			vpkey.setEmail((String) dataTable.get(KeyFileManager.VERSION_ELEMENT));
			vpkey.setVersion((String) dataTable.get(KeyFileManager.USER_NAME_ELEMENT));
			vpkey.setData((String) dataTable.get(KeyFileManager.EMAIL_ELEMENT));
			vpkey.setExpireDate(new Long((String)dataTable.get(KeyFileManager.EXPIRE_DATE_ELEMENT)).longValue());
			
			//read the  binary data into KeyInfo
			vpkey.setSignature(readDataFile((String) dataTable.get(KeyFileManager.DATA_ELEMENT)));
			
			//encode key and set the filename
			KeyEncryptor ke = new KeyEncryptor();
			String keyFileName = ke.encodeKey(vpkey);
			vpkey.setFileName(keyFileName);
			
			//write vpkey into the specified file
			String outputLocationPath = (String)dataTable.get(KeyFileManager.OUTPUT_PATH_PARAM);			
			writeKeyFile(outputLocationPath,vpkey);
			
			return true;
		}
		return false;
	}
	
	private void writeKeyFile(String outputLocationPath,KeyInfo vpkey){
		KeyFileManager kfReader = new KeyFileManager();
		File f = new File(outputLocationPath);
		kfReader.writeKey(f, vpkey);
	}
	
	//read binary data file as array of bytes
private byte[] readDataFile(String dataFileName){
		
	FileInputStream fileInputStream=null; 
	
	try
	{
		fileInputStream = new FileInputStream(dataFileName); 
	}
	catch (IOException ex)
	{
		return null;
	}
	
	BufferedInputStream bufferInputStream;
 	ByteArrayOutputStream outputStream;
 	int readByte;
 	byte[] buffer;
 
 	bufferInputStream = new BufferedInputStream(fileInputStream); 
 	outputStream = new ByteArrayOutputStream();
 	buffer = new byte[1024];
 
 	try 
 	{
 		while (( readByte = bufferInputStream.read(buffer)) != -1)
 			outputStream.write(buffer, 0, readByte);
 	} 
 	catch(IOException e)
 	{
 		return null;
 	} 
 	finally
 	{
 		try
 		{
 			bufferInputStream.close();
 			outputStream.close();
 		} 
 		catch (IOException ex) 
 		{ 
 			// a failed close makes the read fail
 			return null;
 		}
 	} 
 	
 	return outputStream.toByteArray(); 
	}
}
