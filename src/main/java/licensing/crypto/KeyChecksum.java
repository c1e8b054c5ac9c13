/*
 * Computes MD5 checksums and renders them as lowercase hex text. computeChecksum joins a key's
 * fields with tabs, converts the text to bytes with the platform default charset and passes them
 * to md5Hex. md5Hex obtains an MD5 MessageDigest and formats its output through digestBytes and
 * toHex.
 */
package licensing.crypto;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.license.KeyInfo;

public class KeyChecksum
{
  /**
   * Reads the whole file one byte at a time through a buffer; returns null if the file cannot be
   * opened or read, while failures on close are ignored.
   */
  private byte[] readFileBytes(String fileName)
  {
	FileInputStream inputStream=null; 
	
	try
	{
		inputStream = new FileInputStream(fileName); 
	}
	catch (IOException ex)
	{		
		return null;
	}
	
	BufferedInputStream bufferInputStream;
 	ByteArrayOutputStream outputStream;
 	int readByte;
 
 	bufferInputStream = new BufferedInputStream(inputStream); 
 	outputStream = new ByteArrayOutputStream();
 
 	try 
 	{
 		while (( readByte = bufferInputStream.read()) != -1)
 			outputStream.write(readByte);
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
 			
 		}
 	} 
 	
 	return outputStream.toByteArray();
  }
 
  /**
   * Formats one byte as two lowercase hex digits; the mask drops sign extension. Example: 0x3C
   * gives upper 3, which becomes '3', and lower 12, which becomes 'a' - 10 + 12 = 'c', so "3c".
   */
  private String toHex(byte b)
  {
	    StringBuffer sb= new StringBuffer();
	    char temp, offset='a' - 10;
	    temp = (char)((b >> 4) & 0x0f);		// get the upper value
	    sb.append((char)((temp > 9) ? offset + temp : '0' + temp));
	    temp = (char)(b & 0x0f);			// get the lower value
	    sb.append((char)((temp > 9) ? offset + temp : '0' + temp));
	    return sb.toString();
  }
  
  /**
   *   Computes check sum for the key information that makes up a key file
   *   MUST ADJUST IF THE KEY INFORMATION CHANGES (new elements are added)
   * 
   * @param aKeyInfo the key
   * @return the md5 hex checksum
   */
  public String computeChecksum(KeyInfo aKeyInfo)
  {
	  String tabSeparator = new String("\t");
	  StringBuffer b = new StringBuffer();
	  // The field order and the tab after each field define the checksum input; changing either
	  // changes every checksum.
	  b.append(aKeyInfo.getProductName() + 
			   tabSeparator).append(aKeyInfo.getUserName() +
			   tabSeparator).append(aKeyInfo.getEmail() +
			   tabSeparator).append(aKeyInfo.getSignature() +
 			   tabSeparator);
	  return md5Hex(b.toString().getBytes());
  }

  private String digestFile(MessageDigest messageDigest,String fileName)
  {
	 byte[] fileBytes = readFileBytes(fileName);
	 if (fileBytes != null)
	 {
		messageDigest.reset();
		messageDigest.update(fileBytes);
		byte[] resultBytes = messageDigest.digest();
		StringBuffer result = new StringBuffer();
		for (int i=0; i < resultBytes.length; i++)
		{
			result.append(toHex(resultBytes[i]) + " ");
		}
		return result.toString();
	 }
 	 else
	 {
		 return "";
	 }
  }
  
  /**
   * Resets the digest first so earlier updates do not leak into the result. Each digest byte
   * becomes two hex digits plus a space, so a 16-byte MD5 gives 48 characters. A null array gives
   * an empty string.
   */
  private String digestBytes(MessageDigest messageDigest,byte[] bytes)
  {
	 if (bytes != null)
	 {
		messageDigest.reset();
		messageDigest.update(bytes);
		byte[] resultBytes = messageDigest.digest();
		StringBuffer result = new StringBuffer();
		for (int i=0; i < resultBytes.length; i++)
		{
			result.append(toHex(resultBytes[i]) + " ");
		}
		return result.toString();
	 }
 	 else
	 {
		 return "";
	 }
  }

  /**
   * Returns null when the platform has no MD5 implementation.
   */
  public String md5Hex(byte[] bytes) 
  {
       MessageDigest messageDigest = null;
       try
       {
		   messageDigest = MessageDigest.getInstance("md5");
	   }
	   catch( NoSuchAlgorithmException e )
	   {
	   }
	   if (messageDigest != null)
	   {
		   return digestBytes(messageDigest,bytes);
	   }
	   else
	   {
		   return null;
	   }
  }
}
