/*
 * Converts between pixels and dp using the density from AppConfig, rounding to the nearest value:
 * 16 dp at density 2.0 gives 32.
 */
package com.utils;

/**
 * 单位转换工具类
 */
public class DensityUtils {
	public static int pxToDp(float px) {
		float densityValue = AppConfig.getDensityValue();
		return (int) (px / densityValue + 0.5f);
	}

	public static int dpToPx(float dp) {
		float densityValue = AppConfig.getDensityValue();
		return (int) (dp * densityValue + 0.5f);
	}
}
