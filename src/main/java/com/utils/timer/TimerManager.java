/*
 * Drives many timers from one daemon java.util.Timer that ticks every 100 ms once first scheduled.
 * On each tick every running entry advances its elapsed count; when that reaches the interval its
 * handler gets a message with what 10001, and when the run limit is reached it also gets what
 * 10000 and the entry is removed. Entries sit in a static map keyed by the entry's toString, and
 * entryCount mirrors its size so idle ticks return early. getInstance must run before the static
 * startEntry and pauseEntry, which use the static instance and map.
 */
package com.utils.timer;

import android.os.Handler;
import android.os.Message;

import com.utils.LogUtils;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class TimerManager extends Timer {
    private static TimerManager instance;
    /**
     * A ConcurrentHashMap, so removeEntry can delete from inside the tick loop without the
     * iteration failing.
     */
    private static Map<String, TimerEntry> entries; // 管理器中保存的计时器
    private int entryCount = 0; // 当前管理中的计时器的计数
    private Boolean scheduled = false; // 启动标记

    // 当前定时器启动后每100毫秒执行一次
    public TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (entryCount <= 0) {
                return;
            }

            try {
                Set<String> setEntry = entries.keySet();// 获取entries元素键值集合
                if (setEntry == null) {
                    return;
                }
                for (String key : setEntry) {// key为TimerEntry的toString
                    TimerEntry entry = entries.get(key);// 获取TimerEntry对象
                    if (entry == null) {
                        continue;
                    }
                    if (!entry.running) {// 暂停
                        continue;
                    }
                    entry.elapsed++;
                    // Example: interval 10 fires every tenth tick, once a second; an interval of 0
                    // or 1 fires on every tick.
                    if (entry.elapsed < entry.interval) {// 判断是不是间隔时间点
                        continue;
                    }

                    entry.runCount++;
                    entry.elapsed = 0;

                    if (entry.handler != null) {
                        Message msg = new Message();
                        msg.what = 10001;
                        entry.handler.sendMessage(msg);
                    }

                    // maxRuns 0 means no limit. Otherwise, on the tick where runCount first
                    // reaches maxRuns, 10001 has already gone out, then 10000 follows and the
                    // entry is removed.
                    if (entry.maxRuns != 0 && entry.runCount >= entry.maxRuns) {
                        if (entry.handler != null) {
                            Message msg = new Message();
                            msg.what = 10000;
                            entry.handler.sendMessage(msg);
                        }

                        removeEntry(entry);
                    }
                }
            } catch (Exception ee) {
                LogUtils.info("计时器错误：：：：" + ee.getMessage());
                ee.printStackTrace();
            }
        }
    };

    public TimerManager() {
        // A daemon timer thread does not keep the process alive.
        super(true);
        entries = new ConcurrentHashMap<String, TimerEntry>();
    }

    public static TimerManager getInstance() {
        if (null == instance) {
            instance = new TimerManager();
        }
        return instance;
    }

    public static void startEntry(TimerEntry entry) {
        // Only entries still in the map can be resumed; a removed entry has been reset and cannot
        // come back.
        if (entry == null || entries.get(entry.toString()) == null) {
            LogUtils.info("该计时器不存在，无法启动");
            return;
        }

        // Resuming also makes sure the tick task is running.
        instance.ensureScheduled();

        entry.running = true;
    }

    public static void pauseEntry(TimerEntry entry) {
        if (entry == null || entries.get(entry.toString()) == null) {
            LogUtils.info("该计时器不存在，无法暂停");
            return;
        }

        entry.running = false;
    }

    // interval: 以100毫秒为单位的间隔, maxRuns: 最大触发次数（0为不限）
    public TimerEntry addTimer(Handler handler, int interval, int maxRuns) {
        // Each handler may own at most one entry; adding again for the same handler returns null.
        if (true == this.containsHandler(handler)) {
            LogUtils.info("该计时器已存在");
            return null;
        }
        TimerEntry entry = new TimerEntry();
        entry.interval = interval;
        entry.handler = handler;
        entry.maxRuns = maxRuns;
        entry.running = true;

        // TimerEntry keeps Object's toString, which includes the identity hash, so each new entry
        // gets its own key.
        entries.put(entry.toString(), entry); // 以entry的toString为键
        entryCount = entries.size();
        ensureScheduled(); // 确保计时器启动

        return entry;
    }

    // 关闭计时器，从管理器中清除
    public void removeEntry(TimerEntry entry) {
        if (entry == null || entries.get(entry.toString()) == null) {
            LogUtils.info("该计时器不存在，无法移除");
            return;
        }

        entries.remove(entry.toString());
        entryCount = entries.size();
        // After removal the entry is cleared and paused, with no handler left to notify.
        entry.reset();
    }

    public void ensureScheduled() {
        if (true == scheduled) {
            return;
        }
        // The flag keeps the single task from being scheduled twice, which a TimerTask does not
        // allow.
        scheduled = true;
        schedule(task, 0, 100);
    }

    public Boolean containsHandler(Handler h) {
        Boolean bInclude = false;
        // Compares handlers by identity and always scans every entry.
        for (String key : entries.keySet()) {
            TimerEntry timerEntry = entries.get(key);
            if (timerEntry.handler != h) {
                continue;
            }

            bInclude = true;
        }
        return bInclude;
    }
}
