/*
 * File helpers that write a stream or a byte array to disk, read a file back as bytes or text, and
 * create or delete files and folders. The two writers create the parent folders first and return
 * the written File. On any failure they delete the partial file and return null. readBytes returns
 * null on failure, and readText turns that null into an ApiException.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FileUtils {
	public static File createFile(String pathName) throws IOException {
		File file = new File(pathName);
		// If the file already exists it is left in place, and the false result of createNewFile is
		// ignored.
		file.createNewFile();
		return file;
	}

	public static File writeStream(String dirPath, String fileName, InputStream is) {
		File file = null;
		OutputStream os = null;
		try {
			createDirs(dirPath);
			file = createFileIn(dirPath, fileName);
			os = new FileOutputStream(file);
			byte[] buf = new byte[2048];
			int len = 0;
			// The caller's stream is read to its end in 2048-byte chunks but is not closed here.
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
			os.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// A file left part-written is not handed on as written.
			if (file != null)
				file.delete();
			file = null;
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	public static File writeBytes(String fileName, byte[] data) {
		File file = null;
		OutputStream os = null;
		try {
			// The folder is the text before the last '/', so "books/a/b.txt" gives "books/a". A
			// name with no '/' makes substring throw, which the catch turns into a null result.
			createDirs(fileName.substring(0,fileName.lastIndexOf('/')));
			if(deleteFile(fileName)){
				Log.d("FileUtils","delete old file");
			}
			file = createFile(fileName);
			os = new FileOutputStream(file);
			os.write(data);
			os.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// A file left part-written is not handed on as written.
			if (file != null)
				file.delete();
			file = null;
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static String joinPath(String dirPath, String fileName) {
		return dirPath + "/" + fileName;
	}

	public static byte[] readBytes(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		// The buffer is sized from the file length at call time. The loop stops at end of stream,
		// so a file that shrank in the meantime leaves trailing zeros.
		byte[] retVal = new byte[(int) file.length()];
		try {
			InputStream in = new FileInputStream(file);
			try {
				int offset = 0;
				while (offset < retVal.length) {
					int bytes = in.read(retVal, offset, retVal.length - offset);
					if (bytes < 0) {
						break;
					}
					offset += bytes;
				}
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			retVal = null;
		} catch (IOException e) {
			e.printStackTrace();
			retVal = null;
		}
		return retVal;
	}

	public static File createDirs(String dirName) {
		Log.d("FileUtils","creatDirs() dirName = " + dirName);
		File file = new File(dirName);
		file.mkdirs();
		return file;
	}

	public static File createFileIn(String dirPath, String fileName) throws IOException {
		return createFile(joinPath(dirPath, fileName));
	}
	
	public static String readText(String fileName,String enc) throws ApiException {
		File file = new File(fileName);
		byte[] data = readBytes(file);
		if (data == null) throw new ApiException("数据为空"); 
		String text = "";
		try {
			// An unknown charset name is printed and yields the empty string rather than an
			// exception.
			text = new String(data, enc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	public static boolean exists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}
	
	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		// Returns true whenever the file existed, whether or not the delete succeeds.
		if(file.exists()){
			file.delete();
			return true;
		}
		return false;
	}
	
	public static boolean deleteDir(String dirName) {
		File file = new File(dirName);
		// Only the direct children are deleted, and the result is true whenever the folder
		// existed.
		if(file.exists() && file.isDirectory()){
			File [] files =file.listFiles();
			for(int i=0;i<files.length;i++){
				files[i].delete();
			}
			file.delete();
			return true;
		}
		return false;
	}
	
	
}
