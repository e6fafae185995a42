/*
 * Singleton that builds and caches month grids of DPInfo cells keyed by "year:month", and keeps
 * for each month the set of days to mark with a background. setDecorBG parses date strings into
 * those sets and clears the grid cache, because cached grids hold the old marks. obtainDPInfo
 * builds a month on its first request and reuses it after that.
 */
package com.sytadex.wtrtw.widget.calender;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日期管理：按月生成 6×7 的日期格子，并记录需要画背景标记的日子
 */
public class DPCManager {
    /**
     * Created on the first getInstance call.
     */
    private static DPCManager sManager;

    // "yyyy:M" -> 需要背景标记的日
    private final HashMap<String, Set<Integer>> DECOR_BG = new HashMap<>();
    /**
     * Callers receive the cached arrays themselves, so every caller sees the same DPInfo objects
     * until the cache is cleared.
     */
    private final HashMap<String, DPInfo[][]> DATE_CACHE = new HashMap<>();

    private DPCManager() {
    }

    public static DPCManager getInstance() {
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    /**
     * 设置背景标记的日期，格式 "yyyy-M-d"（月、日可带前导 0）。替换之前的标记，并丢掉已生成的格子。
     */
    public void setDecorBG(List<String> dates) {
        DECOR_BG.clear();
        if (dates != null) {
            for (String date : dates) {
                // Entries without exactly three dash-separated parts are skipped. A leading zero
                // such as "03" parses to 3, so keys match the plain month numbers obtainDPInfo
                // uses.
                String[] parts = date.trim().split("-");
                if (parts.length != 3) continue;
                try {
                    int year = Integer.parseInt(parts[0].trim());
                    int month = Integer.parseInt(parts[1].trim());
                    int day = Integer.parseInt(parts[2].trim());
                    String key = year + ":" + month;
                    Set<Integer> days = DECOR_BG.get(key);
                    if (days == null) {
                        days = new HashSet<>();
                        DECOR_BG.put(key, days);
                    }
                    days.add(day);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared so the next obtainDPInfo call rebuilds grids with the new marks.
        DATE_CACHE.clear();
    }

    /**
     * Forcing a rebuild also refreshes isToday, which is fixed at the moment a grid is built.
     */
    public void clearnDATE_CACHE() {
        DATE_CACHE.clear();
    }

    /**
     * @param month 1-12
     */
    DPInfo[][] obtainDPInfo(int year, int month) {
        // The month is 1-12 here, the same form used in the DECOR_BG keys.
        String key = year + ":" + month;
        DPInfo[][] info = DATE_CACHE.get(key);
        if (info == null) {
            info = buildDPInfo(year, month, DECOR_BG.get(key));
            DATE_CACHE.put(key, info);
        }
        return info;
    }

    private DPInfo[][] buildDPInfo(int year, int month, Set<Integer> decor) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The number of blank cells before day 1, counting Sunday as 0.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1;

        DPInfo[][] info = new DPInfo[6][7];
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                DPInfo tmp = new DPInfo();
                // Example: a month starting on a Wednesday has offset 3, so cell (0,3) is day 1
                // and cells (0,0) to (0,2) are blank. Six rows give 42 cells, which covers the
                // worst case of 6 + 31 = 37.
                int day = row * 7 + col - offset + 1;
                if (day >= 1 && day <= count) {
                    tmp.strG = String.valueOf(day);
                    tmp.isToday = thisMonth && day == today.get(Calendar.DAY_OF_MONTH);
                    // Columns 0 and 6 are Sunday and Saturday.
                    tmp.isWeekend = col == 0 || col == 6;
                    tmp.isDecorBG = decor != null && decor.contains(day);
                } else {
                    // Padding cells get only empty text; their other flags keep DPInfo's defaults.
                    tmp.strG = "";
                }
                info[row][col] = tmp;
            }
        }
        return info;
    }
}
