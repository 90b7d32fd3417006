package it.EvnoZo.evnozo.tool;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1 {
	//Returns the SHA-1 of the text's UTF-8 bytes as lower-case hex.
	public static String SHA1(String text) throws NoSuchAlgorithmException {
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : hash)
			hex.append(String.format("%02x", b));
		return hex.toString();
	}
}
