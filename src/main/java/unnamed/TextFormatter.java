/*
 * Normalizes chapter text: tabs become spaces, leading spaces are stripped, blank lines are
 * collapsed and every paragraph, the first included, starts with two full-width spaces.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter{

	/**
	 * 规范段落缩进
	 */
	public static String formatText(String content){
		
		// 替换"Tab"为空格
		if(content.contains("\t")){
			content = content.replaceAll("\t", " ");
		}
		
		// 去除文首无用字符
		content = Pattern.compile("^[ 　]*").matcher(content).replaceAll("");
		
		// 去除中间无用字符和中间空行
		content = Pattern.compile("\n[ 　]*\n").matcher(content).replaceAll("\n");
		// 每段开头统一缩进
		content = Pattern.compile("\n[ 　]*").matcher(content).replaceAll("\n　　");
		
		System.gc();
		
		// 添加占位符直接返回
		return "　　" + content;
	}
	
}
