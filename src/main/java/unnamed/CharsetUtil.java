package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Tells a text file's charset from its first bytes: a byte-order mark, else UTF-8 when the bytes
 * decode as UTF-8, else GBK.
 */
public class CharsetUtil {
	/** The file's first 4 KiB, or fewer for a shorter file. */
	public static byte[] readHeader(String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			byte[] buffer = new byte[4096];
			// read returns -1 for an empty file, so it is clamped to 0 and gives an empty header.
			// One read may return fewer bytes than the file holds.
			int length = Math.max(in.read(buffer), 0);
			byte[] header = new byte[length];
			System.arraycopy(buffer, 0, header, 0, length);
			return header;
		} finally {
			in.close();
		}
	}

	public static String getCharsetName(byte[] header) {
		// An empty header has no mark and decodes without error, so it is reported as UTF-8.
		if (header.length >= 3 && (header[0] & 0xFF) == 0xEF && (header[1] & 0xFF) == 0xBB && (header[2] & 0xFF) == 0xBF)
			return "UTF-8";
		if (header.length >= 2 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xFE)
			return "UTF-16LE";
		if (header.length >= 2 && (header[0] & 0xFF) == 0xFE && (header[1] & 0xFF) == 0xFF)
			return "UTF-16BE";
		// A multibyte character cut at the header's end is not an error: the input is not taken as
		// ended.
		CoderResult result = Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
				.decode(ByteBuffer.wrap(header), CharBuffer.allocate(header.length), false);
		return result.isError() ? "GBK" : "UTF-8";
	}
}
