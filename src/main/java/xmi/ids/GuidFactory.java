/*
 * Builds guid strings from a bit string made of the reversed current time in milliseconds, the
 * local IPv4 address and a cycling sequence counter, then writes each three bits as one digit. The
 * address bits are computed once and kept in a static field, and a random address is used when no
 * IPv4 address is available. generateGuid is synchronized on the class, so the counter and the
 * cached address are shared by all callers and updated one call at a time. EaIdGenerator calls it
 * with an underscore delimiter for its EAID_ names.
 */
package xmi.ids;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Random;
import java.util.StringTokenizer;

public class GuidFactory
{
	/**
	 * Cycles through 1 to 60000; after 60000 it restarts at 1.
	 */
	private static long		sequenceCounter = 0;
	
	/**
	 * Binary form of the address at 9 bits per octet, filled on the first call and reused
	 * afterwards.
	 */
	private static StringBuffer	ipBits;
	
	/** generate a guid from the current time, the local IPv4 address and a sequence counter */
	public static synchronized String generateGuid(String delim)
	{
		try
		{
			StringBuffer guidBuffer = new StringBuffer();
			
			// append time portion
			String longBinaryString = Long.toBinaryString(System.currentTimeMillis());
			// The time bits are written lowest first, so the fastest-changing bits lead the guid;
			// zeros then pad this part to 44 bits when the time needs at most 44.
			StringBuffer reversedBuffer = new StringBuffer(longBinaryString.length());
			for(int index = longBinaryString.length() - 1; index >= 0; index--)
				reversedBuffer.append(longBinaryString.charAt(index));
			guidBuffer.append(reversedBuffer.toString());
			for(int index = 44 - longBinaryString.length(); index > 0; index--)
				guidBuffer.append("0");
			
			// append address portion
			if (ipBits == null)
			{
				String ipString = localIpAddress();
				try
				{
					ipBits = new StringBuffer();
					String delim2 = ".";
					StringTokenizer st = new StringTokenizer(ipString,delim2);
					while(st.hasMoreTokens())
					{
						String ipNum = st.nextToken();
						String ipBin = Integer.toBinaryString(Integer.parseInt(ipNum));
						// Each octet is padded to 9 bits, one more than its width: 192 is 11000000
						// and gains one zero, 5 is 101 and gains six, so four octets give 36 bits.
						for(int ipCount = 8 - ipBin.length(); ipCount >= 0; ipCount--)
							ipBits.append("0");
						ipBits.append(ipBin);
					}
				}
				catch(Exception e)
				{
					// random ip
					Random r = new Random();
					// A malformed address string, such as an octet that is not a number, is
					// replaced by random octets from 0 to 254.
					int a1 = r.nextInt(255);
					int a2 = r.nextInt(255);
					int a3 = r.nextInt(255);
					int a4 = r.nextInt(255);
					String ipString2 = a1 + "." + a2 + "." + a3 + "." + a4;
					ipBits = new StringBuffer();
					String delim2 = ".";
					StringTokenizer st = new StringTokenizer(ipString2,delim2);
					while(st.hasMoreTokens())
					{
						String ipNum = st.nextToken();
						String ipBin = Integer.toBinaryString(Integer.parseInt(ipNum));
						for(int ipCount = 8 - ipBin.length(); ipCount >= 0; ipCount--)
							ipBits.append("0");
						ipBits.append(ipBin);
					}
				}
			}
			guidBuffer.append(ipBits);
			// append sequence counter
			if (sequenceCounter >= 60000) sequenceCounter = 0;
			sequenceCounter++;
			String seqCounterString = Long.toBinaryString(sequenceCounter);
			// Zero padding makes the counter exactly 16 bits, so a full result is 44 + 36 + 16 =
			// 96 bits.
			for(int seqCount = 16 - seqCounterString.length(); seqCount > 0; seqCount--)
				guidBuffer.append("0");
			guidBuffer.append(seqCounterString);
			// convert each group of three bits to one digit; 32 groups give the fixed length form
			int count = guidBuffer.length();
			// count / 3 is 32 for 96 to 98 bits, and any bits after the 96th are dropped; each
			// three-bit group is a value from 0 to 7, so every digit is 0 to 7.
			if ((count / 3) == 32)
			{
				// fixed length guid: groups of 8, 4, 4, 4 and 12 digits separated by the delimiter
				StringBuffer hexString = new StringBuffer();
				// index carries over from loop to loop, so the five loops cover groups 0 to 7, 8
				// to 11, 12 to 15, 16 to 19 and 20 to 31.
				int index = 0;
				for(; index < 8; index++)
				{
					String oct3 = guidBuffer.substring(index * 3,(index * 3) + 3);
					hexString.append(Integer.toHexString(Integer.parseInt(oct3,2)));
				}
				hexString.append(delim);
				for(; index < 12; index++)
				{
					String oct3 = guidBuffer.substring(index * 3,(index * 3) + 3);
					hexString.append(Integer.toHexString(Integer.parseInt(oct3,2)));
				}
				hexString.append(delim);
				for(; index < 16; index++)
				{
					String oct3 = guidBuffer.substring(index * 3,(index * 3) + 3);
					hexString.append(Integer.toHexString(Integer.parseInt(oct3,2)));
				}
				hexString.append(delim);
				for(; index < 20; index++)
				{
					String oct3 = guidBuffer.substring(index * 3,(index * 3) + 3);
					hexString.append(Integer.toHexString(Integer.parseInt(oct3,2)));
				}
				hexString.append(delim);
				for(; index < 32; index++)
				{
					String oct3 = guidBuffer.substring(index * 3,(index * 3) + 3);
					hexString.append(Integer.toHexString(Integer.parseInt(oct3,2)));
				}
				
				return hexString.toString();
			}
			else
			{
				// variable length guid
				StringBuffer hexString = new StringBuffer();
				
				// No delimiter is written here; a length not divisible by three makes substring
				// throw, which the catch below turns into null.
				for(int index = 0; index < count; index += 3)
					hexString.append(Integer.toHexString(Integer.parseInt(guidBuffer.substring(index,index + 3),2)));
				
				return hexString.toString();
			}
		}
		catch(Exception e)
		{
			// Any failure is printed and yields null, so callers receive null instead of a guid.
			e.printStackTrace();
			return null;
		}
	}
	
	private static String localIpAddress()
	{
		try
		{
			// Returns the local host's dotted IPv4 address; an IPv6 local address or a lookup
			// failure gives random octets from 0 to 254 instead.
			InetAddress address = InetAddress.getLocalHost();
			if (address instanceof Inet4Address)
				return address.getHostAddress();
		}
		catch(Exception e)
		{
		}
		
		Random r = new Random();
		int a1 = r.nextInt(255);
		int a2 = r.nextInt(255);
		int a3 = r.nextInt(255);
		int a4 = r.nextInt(255);
		return a1 + "." + a2 + "." + a3 + "." + a4;
	}
}
