/*
 * Lenient number parsing and fixed-decimal formatting. The parse methods map null or blank text to
 * 0, strip up and down arrow characters, then call the standard parser, which still throws
 * NumberFormatException on any other stray text; for example, " 12.5↑ " parses to 12.5.
 */
package com.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 类型转换工具类
 */
public class NumberUtils {
	public static float parseFloat(String str)
	{
		if (str == null)
		{
			return 0;
		}

		str = str.trim();

		if (str.equals(""))
		{
			return 0;
		}

		str = stripArrows(str);
		return Float.parseFloat(str);
	}

	public static int parseInt(String str)
	{
		if (str == null)
		{
			return 0;
		}

		str = str.trim();

		if (str.equals(""))
			return 0;

		str = stripArrows(str);
		return Integer.parseInt(str);
	}

	public static double parseDouble(String str)
	{
		if (str == null)
		{
			return 0;
		}

		str = str.trim();

		if (str.equals(""))
			return 0;

		str = stripArrows(str);
		return Double.parseDouble(str);
	}

	public static long parseLong(String str)
	{
		if (str == null)
		{
			return 0;
		}

		str = str.trim();

		if (str.equals(""))
			return 0;

		str = stripArrows(str);
		return Long.parseLong(str);
	}

	/**
	 * The argument must be non-null. Every arrow occurrence is removed, not just a trailing one.
	 */
	public static String stripArrows(String str)
	{
		if (str.equals(""))
			return "";
		str = str.replace("↑", "");
		str = str.replace("↓", "");
		return str;
	}

	/**
	 * 保留小数点后两位
	 * @param str
	 * @return
	 */
	public static float formatToFloat(Double str){
		// US symbols force a '.' separator, which parseFloat requires: 3.14159 becomes "3.14" and
		// then 3.14f. DecimalFormat rounds half-even.
		DecimalFormat fnum= new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		return parseFloat(fnum.format(str));
	}

	/**
	 * 保留小数点后两位
	 * @param str
	 * @return
	 */
	public static String formatTwoDecimals(Double str){
		// Uses the default locale, so the separator may be a comma. The pattern "#0.00" keeps a
		// leading zero, so 0.5 gives "0.50".
		DecimalFormat fnum= new DecimalFormat("#0.00");
		return fnum.format(str);
	}

	/**
	 * 保留小数点后两位
	 * @param str
	 * @return
	 */
	public static String formatTwoDecimals(float str){
		DecimalFormat fnum= new DecimalFormat("#0.00");
		return fnum.format(str);
	}

	/**
	 * 保留小数点后一位
	 * @param str
	 * @return
	 */
	public static String formatOneDecimal(Double str){
		DecimalFormat fnum= new DecimalFormat("#0.0");
		return fnum.format(str);
	}

}
