package com.pribebex.microgramlife.utils;

/**
 * 解码JavaScript escape()编码的字符串
 */
public class Escape {
	/** %uXXXX和%XX还原为字符，其余原样保留 */
	public static String unescape(String src) {
		StringBuffer tmp = new StringBuffer(src.length());
		int pos = 0;
		while (pos < src.length()) {
			char ch = src.charAt(pos);
			// pos + 5 < length means all six characters of %uXXXX are present, so isHex never
			// reads past the end of the string.
			if (ch == '%' && pos + 5 < src.length() && src.charAt(pos + 1) == 'u' && isHex(src, pos + 2, 4)) {
				tmp.append((char) Integer.parseInt(src.substring(pos + 2, pos + 6), 16));
				pos += 6;
			} else if (ch == '%' && pos + 2 < src.length() && isHex(src, pos + 1, 2)) {
				tmp.append((char) Integer.parseInt(src.substring(pos + 1, pos + 3), 16));
				pos += 3;
			} else {
				// A % that is not followed by enough valid hex digits is kept as a plain
				// character.
				tmp.append(ch);
				pos++;
			}
		}
		return tmp.toString();
	}

	/**
	 * The caller must keep start + count within s. Character.digit accepts both upper- and
	 * lower-case hex.
	 */
	private static boolean isHex(String s, int start, int count) {
		for (int i = start; i < start + count; i++) {
			if (Character.digit(s.charAt(i), 16) < 0)
				return false;
		}
		return true;
	}
}
