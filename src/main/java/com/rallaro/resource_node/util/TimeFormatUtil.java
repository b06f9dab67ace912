/*
 * Turns a tick count into a translatable duration label, choosing ticks, seconds, minutes or hours
 * by size, unless the precise-tick config option forces raw ticks. The seconds, minutes and hours
 * labels get their number from formatNumber, which prints whole values without decimals and others
 * with one decimal.
 */
package com.rallaro.resource_node.util;

import com.rallaro.resource_node.config.RNConfig;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class TimeFormatUtil {
    /**
     * 根据刻数格式化时间显示，过长显示小时，过短显示刻
     * @param ticks    当前刻数
     * @return         格式化后的时间动态文本组件
     */
    public static MutableComponent formatTicks(int ticks) {
        //若开启精确模式，直接显示刻数
        if (RNConfig.PRECISE_TICK_ADJUST.get()) {
            // Precise mode skips all unit conversion, so 72000 ticks shows as 72000 ticks rather
            // than 1 hour.
            return Component.translatable("gui.resource_node.format.ticks", String.valueOf(ticks));
        }
        int ticksPerSecond = 20;   // 每秒 20 刻
        // Float division keeps fractions, so 30 ticks becomes 1.5 seconds. Zero or negative ticks
        // fall below 1 second and print as raw ticks.
        float totalSeconds = ticks / (float) ticksPerSecond;

        // 判断显示层级
        if (totalSeconds < 1) {
            // 0~19 刻：显示刻
            return Component.translatable("gui.resource_node.format.ticks", String.valueOf(ticks));
        } else if (totalSeconds >= 3600) {
            // >= 3600 秒：小时
            float hours = totalSeconds / 3600;
            // 72000 ticks is 3600 seconds, so hours is 1 and the label number is "1".
            return Component.translatable("gui.resource_node.format.hours", formatNumber(hours));
        } else if (totalSeconds >= 60) {
            // >= 60 秒：分钟
            float minutes = totalSeconds / 60;
            // 1800 ticks is 90 seconds, so minutes is 1.5 and the label number is "1.5".
            return Component.translatable("gui.resource_node.format.minutes", formatNumber(minutes));
        } else {
            // 1~59 秒：秒
            return Component.translatable("gui.resource_node.format.seconds", formatNumber(totalSeconds));
        }
    }

    /**
     * 格式化数字：整数不显示小数，否则显示1位小数
     */
    private static String formatNumber(float value) {
        // A value equal to its floor is whole. Locale.US keeps the decimal separator a dot
        // regardless of the system locale.
        if (value == Math.floor(value)) {
            return String.format(Locale.US, "%.0f", value);
        }
        // Non-whole values round to one place, so 1.26 prints as "1.3".
        return String.format(Locale.US, "%.1f", value);
    }
}
