/*
 * Wraps an id in a Base64 token behind a prefix of variable length and strips it off again. encode
 * puts a digit n from 5 to 9 and then n clock-derived letters before the id, and decode reads that
 * digit back to skip the prefix. main round-trips a sample id 99 times and prints each token with
 * its decoded id.
 */
package model.support;

import license.codec.Base64Codec;
import app.util.Logger;

public class TokenCodec {
	
	public static void main(String[] args){
		for(int i=1;i<100;i++){
			try {
				Thread.sleep(10); //currentTimeMillis donus yapiyor.
			} catch (InterruptedException e) {
				Logger.logException(e);
			}
			System.out.println("i " + i);
			String d = encode("123456");
			System.out.println(decode(d) + " , " + d);
		}		
	}
	
	/**
	 * Prefixes the uid with a digit n (5..9) and n filler letters, then Base64-encodes the result.
	 */
	public static String encode(String uid){
        try {
			Thread.sleep(10); //currentTimeMillis donus yapiyor.
		} catch (InterruptedException e) {
			Logger.logException(e);
		}
        int a = (int)(System.currentTimeMillis() % 5) + 5;
        String s = randomLetters(a);
        s = a + s + uid;
        byte[] bytes = s.getBytes();
        String str = Base64Codec.encode(bytes);
        return str;
	}
	
	public static String decode(String str){
		if(str == null || str.trim().equals("")){			
			return null;
		}
        str = new String(Base64Codec.decode(str));
        // the first digit tells how many filler letters follow it
        int p = Integer.parseInt("" + str.charAt(0));
        // For decoded text "7abcdefg123456", p is 7 and the id starts at index 8, giving "123456".
        String s = str.substring(1 + p);
		return s;
	}
	
	private static String randomLetters(int maxCount) {
        if (maxCount < 1) {
            throw new IllegalArgumentException();
        }

        StringBuffer res = new StringBuffer(maxCount);

        for (int i = 0; i < maxCount; i++) {
            // The letter comes from the clock in milliseconds modulo 52: 0 to 25 give 'a' to 'z'
            // and 26 to 51 give 'A' to 'Z', so 30 gives 'E'.
            int index = (int) (System.currentTimeMillis() % 52);
            if (index >= 26) {
                res.append((char) ('A' + (index - 26)));
            } else {
                res.append((char) ('a' + index));
            }
        }
        return res.toString();
    }
}
