/*
 * Static helpers that show the exit and clear-data confirmation dialogs and delete a file tree.
 * Each dialog hands one listener to both buttons, and that listener tells them apart by button id;
 * confirming a clear reaches deleteRecursively through ClearDataTask.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

public class AppDialogUtils {

	/**
	 * 弹出退出Dialog
	 */
	public static void showExitDialog(Context context) {
		// The context is cast to Activity, so it must be one; no dialog is shown while that
		// activity is finishing.
		if (!((Activity)context).isFinishing()) {
			ExitDialogListener exitDialogListener = new ExitDialogListener(context);
			new AlertDialog.Builder(context).setTitle("提示框：")
					.setMessage("是否退出应用程序?")
					.setPositiveButton("确定", exitDialogListener)
					.setNegativeButton("取消", exitDialogListener)
					.show();
		}
	}
	
	/**
	 * Children are deleted depth first, then the directory itself; the result is true only for a
	 * directory that existed, and false for a missing path or a plain file, whatever the delete
	 * calls return.
	 */
	public static boolean deleteRecursively(File file) {
		boolean result = false;
		if (!file.exists()) {
			return result;
		}
		if (file.isFile()) {
			file.delete();
		} else {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteRecursively(files[i]);
				} else {
					files[i].delete();
				}
			}
			file.delete();
			result = true;
		}
		return result;
	}
	/**
	 * 弹出清除下载的文件Dialog
	 */
	public static void showClearDataDialog(Context context) {
		ClearDataDialogListener clearDataDialogListener = new ClearDataDialogListener(context);
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("确定要清空下载数据?")
				.setPositiveButton("清空", clearDataDialogListener)
				.setNegativeButton("取消", clearDataDialogListener)
				.show();
	}
}
