/*
 * Maps an image URL to a file in the img folder under the base directory, named by the URL's
 * lowercase hex MD5, and opens or deletes that file.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;

public class ImageCache {
	
	public static final String imageDir = AppConfig.baseDir + "/img";
	
	/**
	 * Returns null when the folder cannot be made, the file is absent or opening fails. On success
	 * the caller owns and must close the stream.
	 */
	public static FileInputStream openCachedImage(String url){
		FileInputStream in = null;
		if(ensureImageDir()){
			String filename = md5(url);
			File file = new File(imageDir + "/" + filename);
			if(file.exists()){
				// 本地有图, 则直接返回
				try{
					in = new FileInputStream(file);
					
				}catch (FileNotFoundException e){
					e.printStackTrace();
				}
				
			}
		}
		return in;
	}
	
	/**
	 * 保证必备的文件夹存在
	 * @return true - 完成, false - 出错
	 */
	public static boolean ensureImageDir(){
		boolean done = false;
		
		File file = new File(imageDir);
		if(file.exists()){
			done = true;
			
		}else{
			done = file.mkdirs();
		}
		
		return done;
	}
	
	/**
	 * 删除文件
	 * @param url - 图片地址
	 */
	public static void deleteCachedImage(String url){
		File file = null;
		String name = md5(url);
		file = new File(imageDir + "/" + name);
		if(file != null && file.exists()){
			file.delete();
		}
	}
	
	/**
	 * Produces 32 hex characters from the UTF-8 bytes, or null if hashing fails.
	 */
	public static String md5(String s){
		String hash = null;
		
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(s.getBytes("UTF-8"));
			byte[] bytes = md.digest();
			StringBuffer sb = new StringBuffer();
			String code;
			
			for(int i = 0; i < bytes.length; i++){
				code = Integer.toHexString(0xFF & bytes[i]);
				
				// Pads each byte to two digits; for example the byte 0x0A gives "a" from
				// toHexString, which is written as "0a", keeping the name at a fixed length.
				if(code.length() == 1){
					sb.append("0" + code);
				}else{
					sb.append(code);
				}
			}
			hash = sb.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return hash;
	}
	
}
