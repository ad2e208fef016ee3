package unnamed;

import android.content.Context;

public class BookScanner {
  static Context appContext;
  private static BookScanner instance = new BookScanner();
  private synchronized void  startScanning(){
   (new ScanThread(this)).start();	
  }
  private BookScanner(){
	  startScanning();
  }
  
  public static String getBaseName(String fileName){
	 
	 String []strs = fileName.split("\\.");
	  if(strs != null && strs.length >1)
		  return strs[0];
	  	return null;
  }
  
  public static void  setAppContext(Context context){
	  appContext = context;
  }
}
