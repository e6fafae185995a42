/*
 * Draws one month as a tappable grid under a title bar and a weekday row, and moves between months
 * by horizontal swipe. DatePicker builds the two bars once from DPLManager texts and owns one
 * inner MonthView. Its setters write MonthView fields, then ask for a redraw or a new layout.
 * MonthView asks DPCManager for the month's DPInfo grid on every measure, draw and tap rather than
 * keeping it. Selected days are "year-month-day" strings in one set that survives month changes;
 * setMode empties it, and a tap in SINGLE mode replaces it.
 */
package com.sytadex.wtrtw.widget.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 月历：标题行（年月 + 确定）、星期行和一个月的日期格子。
 * 日期数据和背景标记来自 DPCManager，每次绘制时取，所以新设的标记下次绘制就能看到。
 */
public class DatePicker extends LinearLayout {
    /**
     * Supplies every colour used by the bars, the circles and the day numbers.
     */
    private final DPCNTheme mTheme = new DPCNTheme();
    private final DPLManager mLManager = DPLManager.getInstance();
    private final LinearLayout llTitle;
    private final TextView tvYearMonth, tvEnsure;
    private final MonthView monthView;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(mTheme.colorBG());
        // 8 dp in pixels, truncated to int; the title bar uses twice this sideways and once
        // vertically.
        int pad = dp(8);

        llTitle = new LinearLayout(context);
        llTitle.setGravity(Gravity.CENTER_VERTICAL);
        llTitle.setBackgroundColor(mTheme.colorTitleBG());
        llTitle.setPadding(pad * 2, pad, pad * 2, pad);
        tvYearMonth = newText(context, 16);
        // Zero width with weight 1 lets the year-month text take all the room left of the ensure
        // text, which pushes the ensure text to the right edge.
        llTitle.addView(tvYearMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvEnsure = newText(context, 15);
        tvEnsure.setText(mLManager.titleEnsure());
        llTitle.addView(tvEnsure);
        addView(llTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout llWeek = new LinearLayout(context);
        llWeek.setPadding(0, pad, 0, pad);
        // Each label gets an equal weight, so seven labels line up with the seven columns
        // MonthView draws at width / 7.
        for (String week : mLManager.titleWeek()) {
            TextView tvWeek = newText(context, 12);
            tvWeek.setGravity(Gravity.CENTER);
            tvWeek.setText(week);
            llWeek.addView(tvWeek, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(llWeek, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Calendar.MONTH counts from 0, so adding 1 gives the 1-12 month that setDate and
        // updateTitle expect.
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * @param month 1-12
     */
    public void setDate(int year, int month) {
        monthView.year = year;
        monthView.month = month;
        updateTitle();
        // A new layout is needed, not just a redraw, because the month's row count (4 to 6) sets
        // the height in onMeasure.
        monthView.requestLayout();
        monthView.invalidate();
    }

    public void setMode(DPMode mode) {
        // Dropping the selections here also drops those made in other months, since they all share
        // one set.
        monthView.mode = mode;
        monthView.selected.clear();
        monthView.invalidate();
    }

    public void setTitle(boolean isShow) {
        llTitle.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setRightTitle(boolean isShow) {
        tvEnsure.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setIsScroll(boolean isScroll) {
        // Only stored; onTouchEvent reads it on the next finger-up, so no redraw is needed.
        monthView.isScroll = isScroll;
    }

    /**
     * 有背景标记的日子，数字用 color 绘制
     */
    public void setIsSelChangeColor(boolean isChange, int color) {
        monthView.isSelChangeColor = isChange;
        monthView.selColor = color;
        monthView.invalidate();
    }

    public void setFestivalDisplay(boolean display) {
        monthView.festivalDisplay = display;
        monthView.invalidate();
    }

    public void setTodayDisplay(boolean display) {
        monthView.todayDisplay = display;
        monthView.invalidate();
    }

    public void setHolidayDisplay(boolean display) {
        monthView.holidayDisplay = display;
        monthView.invalidate();
    }

    public void setDeferredDisplay(boolean display) {
        monthView.deferredDisplay = display;
        monthView.invalidate();
    }

    private void updateTitle() {
        // month - 1 indexes the twelve month names, so month 3 reads index 2; a month outside 1-12
        // throws ArrayIndexOutOfBoundsException.
        tvYearMonth.setText(monthView.year + "  " + mLManager.titleMonth()[monthView.month - 1]);
    }

    private TextView newText(Context context, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setTextColor(mTheme.colorTitle());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return tv;
    }

    private int dp(float value) {
        // The cast truncates, so a fractional pixel result is dropped rather than rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MonthView extends View {
        /**
         * month is 1-12, as set through setDate.
         */
        int year, month;
        DPMode mode = DPMode.NONE;
        boolean isScroll = true, isSelChangeColor, festivalDisplay = true, todayDisplay = true, holidayDisplay = true, deferredDisplay = true;
        int selColor;
        /**
         * Keys take the form year + "-" + month + "-" + strG, which is built the same way in
         * onDraw and select.
         */
        final Set<String> selected = new HashSet<>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The down position is kept so that finger-up can tell a swipe from a tap, and so that a
         * tap selects the cell where the finger first went down.
         */
        private float downX, downY;

        MonthView(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        private DPInfo[][] info() {
            return DPCManager.getInstance().obtainDPInfo(year, month);
        }

        // 只画有日期的行（4 到 6 行）
        private int rows(DPInfo[][] info) {
            // Starts from six rows and drops trailing rows whose first cell is empty, stopping at
            // four. If row 6 starts empty but row 5 does not, the result is 5. The info grid must
            // have at least six rows.
            int rows = 6;
            while (rows > 4 && info[rows - 1][0].strG.isEmpty()) rows--;
            return rows;
        }

        private float cellHeight() {
            // Cells are 80% as tall as they are wide; at a width of 700 they are 100 by 80.
            // onMeasure repeats this formula, so the two must stay in step.
            return getWidth() / 7f * 0.8f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is the cell height times the row count, so 700 wide with 5 rows gives
            // 400. The height spec and the width mode are ignored.
            setMeasuredDimension(width, (int) (width / 7f * 0.8f * rows(info())));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            DPInfo[][] info = info();
            float cellW = getWidth() / 7f, cellH = cellHeight();
            // 40% of the smaller cell side, so a 100 by 80 cell gets a radius of 32.
            float radius = Math.min(cellW, cellH) * 0.4f;
            mPaint.setTextSize(cellH * 0.35f);
            for (int row = 0; row < rows(info); row++) {
                for (int col = 0; col < 7; col++) {
                    DPInfo day = info[row][col];
                    // An empty strG marks a padding cell before the first day or after the last.
                    if (day.strG.isEmpty()) continue;
                    float cx = cellW * (col + 0.5f), cy = cellH * (row + 0.5f);
                    // The first case that matches chooses the circle colour: decor mark, then
                    // selection, today, holiday, deferred. The last three count only when their
                    // display flag is on. A colour of 0 means no circle, so a theme colour that is
                    // 0 also draws none.
                    int circle = 0;
                    if (day.isDecorBG) circle = mTheme.colorBGCircle();
                    else if (selected.contains(year + "-" + month + "-" + day.strG)) circle = mTheme.colorF();
                    else if (todayDisplay && day.isToday) circle = mTheme.colorToday();
                    else if (holidayDisplay && day.isHoliday) circle = mTheme.colorHoliday();
                    else if (deferredDisplay && day.isDeferred) circle = mTheme.colorDeferred();
                    if (circle != 0) {
                        mPaint.setColor(circle);
                        canvas.drawCircle(cx, cy, radius, mPaint);
                    }
                    // The custom colour applies only to days with a decor mark; other days use the
                    // weekend or normal colour.
                    if (day.isDecorBG && isSelChangeColor) mPaint.setColor(selColor);
                    else mPaint.setColor(day.isWeekend ? mTheme.colorWeekend() : mTheme.colorTitle());
                    // Ascent is negative, so this centres the glyphs on cy. With ascent -20 and
                    // descent 6 the baseline is cy + 7.
                    float baseline = cy - (mPaint.descent() + mPaint.ascent()) / 2;
                    canvas.drawText(day.strG, cx, baseline, mPaint);
                    // The festival text is drawn at half size, 0.6 of the number size below its
                    // baseline. The size is restored because mPaint is shared by every cell.
                    if (festivalDisplay && day.strF != null) {
                        float size = mPaint.getTextSize();
                        mPaint.setTextSize(size * 0.5f);
                        mPaint.setColor(mTheme.colorL());
                        canvas.drawText(day.strF, cx, baseline + size * 0.6f, mPaint);
                        mPaint.setTextSize(size);
                    }
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float dx = event.getX() - downX;
                    // Only horizontal travel counts. At a width of 700 the swipe threshold is 140
                    // px, and a shorter move is handled as a tap.
                    if (isScroll && Math.abs(dx) > getWidth() / 5f) {
                        // 左滑下个月，右滑上个月
                        int index = year * 12 + month - 1 + (dx < 0 ? 1 : -1);
                        // This is the outer setDate, so the title text and the layout update too.
                        setDate(index / 12, index % 12 + 1);
                    } else if (mode != DPMode.NONE) {
                        select(downX, downY);
                    }
                    // Called after both a swipe and a tap, so click listeners and accessibility
                    // see each finger-up.
                    performClick();
                    return true;
            }
            return super.onTouchEvent(event);
        }

        private void select(float x, float y) {
            // Column and row come from the same cell sizes used to draw, so the tapped cell is the
            // drawn one.
            int col = (int) (x / (getWidth() / 7f)), row = (int) (y / cellHeight());
            // The view is sized to the drawn rows, so taps normally stay inside the grid; this
            // guard drops any that don't.
            if (col < 0 || col > 6 || row < 0 || row > 5) return;
            String strG = info()[row][col].strG;
            if (strG.isEmpty()) return;
            String key = year + "-" + month + "-" + strG;
            // SINGLE keeps exactly one key. Any other mode except NONE toggles the tapped day on
            // or off, since remove returns false when the key was absent.
            if (mode == DPMode.SINGLE) {
                selected.clear();
                selected.add(key);
            } else if (!selected.remove(key)) {
                selected.add(key);
            }
            invalidate();
        }
    }
}
