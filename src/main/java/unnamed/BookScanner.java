package unnamed;

import android.content.Context;

public class BookScanner {
  static Context appContext;
  /**
   * Creating this at class load starts the scan thread. The first use of the class begins polling,
   * so appContext must be set before a book arrives.
   */
  private static BookScanner instance = new BookScanner();
  private synchronized void  startScanning(){
   (new ScanThread(this)).start();	
  }
  private BookScanner(){
	  startScanning();
  }
  
  public static String getBaseName(String fileName){
	 
	 // The name before the last dot; a name with no extension is kept whole.
	 int dot = fileName.lastIndexOf('.');
	  // With dot > 0, a name like ".ski" is kept whole, while "abc.ski" gives "abc".
	  if(dot > 0)
		  return fileName.substring(0, dot);
	  	return fileName;
  }
  
  public static void  setAppContext(Context context){
	  appContext = context;
  }
}
