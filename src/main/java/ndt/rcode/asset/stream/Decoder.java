package ndt.rcode.asset.stream;

/**
 * Stand-in for the engine's asset decoder: it hands the bytes on unchanged, so .path assets are
 * read as plain XML. No encoded asset exists in this project.
 */
public class Decoder {

	/**
	 * The key made from the package hash.
	 */
	public static byte[] decode(String key) {
		return key.getBytes();
	}

	public static byte[] decode(byte[] data, byte[] key) {
		return data;
	}
}
