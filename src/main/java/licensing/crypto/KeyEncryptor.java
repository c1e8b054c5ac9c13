/*
 * Derives a key's file name from its product name, user name, email and encoded signature. The
 * joined text is turned into bytes, each byte is scrambled with the previous one and a fixed
 * offset, and the result is encoded with TextEncoder.
 */
package licensing.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.license.KeyInfo;
import app.util.Logger;

public class KeyEncryptor
{
	/**
	 * Offset added to every byte in scrambleAndEncode.
	 */
	int scrambleKey = 64;

    public KeyEncryptor()
    {
    }
    
    public String encodeKey(KeyInfo key)
	{	 
			
	  StringBuffer b = new StringBuffer();
	  b.append(key.getProductName() + key.getUserName() + key.getEmail()); 
	  
	   byte[] data = key.getSignature();
	   ByteArrayOutputStream out = new ByteArrayOutputStream();
	   TextEncoder encoder = new TextEncoder(out);
	   try
	   {
		   b.append(encoder.encode(data));
	   }
	   finally
	   {
		   try
		   {
				encoder.close();
		   }
		   catch (IOException ex)
		   {
		       Logger.debug(ex);
		   }
	   }
	    	   
	   return scrambleAndEncode(b.toString().getBytes());
	}

	/**
	 * Scrambles the array in place: each byte becomes the original plus the previous original plus
	 * 64, mod 256, with previous starting at 56. Example: 'A' (65) gives 65 + 56 + 64 = 185; a
	 * following 'B' (66) gives 66 + 65 + 64 = 195.
	 */
	private String scrambleAndEncode(byte[] fileContent)
	{
		int prevByte = 56;
		int currByte;
		for(int i=0; i< fileContent.length;i++)
		{
			currByte = fileContent[i] + prevByte;
			prevByte = fileContent[i];
			fileContent[i] = (byte)((currByte + scrambleKey) % 256);
		}
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TextEncoder encoder = new TextEncoder(out);
		try
		{
			 return encoder.encode(fileContent);
		}
		finally
		{
			 try
			 {
				 encoder.close();
			 }
			 catch (IOException ex)
			 {
		         Logger.debug(ex);
			 }
		}
	}
	
    /** Unscrambles the given bytes */
    private String unscramble(byte[] fileContent)
    {
    	int currByte, index;
        for(index=0; index< fileContent.length;index++)
		{
        	currByte = fileContent[index] - scrambleKey;
			if (currByte < 0) {
				currByte += 256;
	        }
			fileContent[index] = (byte)currByte;
		}
        return new String(fileContent, 0, index);
    }
}
