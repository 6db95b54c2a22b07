/*
 * Works with the Android calendar content provider: it finds or creates a calendar, inserts an
 * event with one alert reminder into it, and deletes events whose title matches.
 * addEventWithReminder depends on getOrCreateCalendarId, which queries the calendars table. If no
 * calendar is found, it inserts one as a sync adapter and queries again. Deletion scans the whole
 * events table instead of filtering in the query. Each cursor opened here is closed in a finally
 * block.
 */
package com.example.daily;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarHelper {
    /**
     * Content URIs of the calendars, events and reminders tables; the account fields below
     * identify the calendar row that createLocalCalendar inserts.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars"; // 系统日历表
    private static String eventsUri = "content://com.android.calendar/events"; // 系统日历事件表
    private static String remindersUri = "content://com.android.calendar/reminders"; // 系统日历提醒表
    private static String calendarName = "玉米打卡"; // 日历名称
    private static String accountName = "cn.daily.target"; // 账户名
    private static String accountType = "cn.daily.target"; // 账户域名
    private static String calendarDisplayName = "玉米打卡"; // 日历在账户上的展示标题

   /**
     * 查询已有日历的ID，没有则返回-1
     */
    public static int queryCalendarId(Context context) {
        // No selection is passed, so the id is taken from the first calendar row of any account.
        int calendarId = -1;
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        try {
            if (cursor == null) {
                return calendarId;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                calendarId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            return calendarId;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
  private static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put("name", calendarName);

        value.put("account_name", accountName);
        value.put("account_type", accountType);
        value.put("calendar_displayName", calendarDisplayName);
        value.put("visible", 1);
        value.put("calendar_color", Color.BLUE);
        value.put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put("sync_events", 1);
        value.put("calendar_timezone", timeZone.getID());
        value.put("ownerAccount", accountName);
        value.put("canOrganizerRespond", 0);
        Uri calendarUri = Uri.parse(calendarsUri);
        // Calendar rows can only be inserted by a sync adapter, so the URI carries
        // caller_is_syncadapter with the same account name and type as the row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", accountName)
                .appendQueryParameter("account_type", accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns the new row id parsed from the returned URI, or -1 when the insert returned
        // null.
        return result == null ? -1 : ContentUris.parseId(result);
    }
    private static int getOrCreateCalendarId(Context context) {
        int calendarId = queryCalendarId(context);

        if (calendarId >= 0) {
            return calendarId;
        } else {
            // The id from createLocalCalendar only serves as a success check; the returned id
            // comes from a second query, so it is again the first calendar row.
            return createLocalCalendar(context) >= 0 ? queryCalendarId(context) : -1;
        }
    }
    /**
     * 根据标题删除日历事件
     */
    public static void deleteEventsByTitle(Context context, String title) {
        if (context == null) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String eventTitle;
                int id;
                while (!cursor.isAfterLast()) {
                    eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    // Only exact, case-sensitive matches on a non-empty title are deleted, so a
                    // null or empty title removes nothing while the whole table is still walked.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        id = cursor.getInt(cursor.getColumnIndex("_id"));
                        // Each matching event is deleted through its own id URI while the cursor
                        // keeps iterating over the earlier query result.
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 stops the scan and leaves later matches in place.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 向系统日历表插入一个事件，同时设定一个提醒事件。
     */
    public static void addEventWithReminder(Context context, String title, String description, long time, int remindTime) {
        if (context == null) {
            return;
        }
        //取得用户账户的ID
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) {
            return; //获取账户ID失败直接返回，添加日历事件失败
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time); //设置日历时间
        Date start = calendar.getTime();
        // Example: time 1,000,000 gives start 1,000,000 and end 1,600,000, since 10 minutes is
        // 600,000 ms; the Calendar round trip leaves the millisecond value unchanged.
        long startTime = start.getTime(); //取得开始时间毫秒数
        //在开始时间的基础上加10分钟得到结束时间毫秒数
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 10 * 60 * 1000); //设置日历时间
        Date end = calendar.getTime();
        long endTime = end.getTime(); //取得结束时间毫秒数
        //存入系统日历事件表
        ContentValues value = new ContentValues();
        value.put("title", title);
        value.put("description", description);
        value.put("calendar_id", calendarId);
        value.put("eventLocation", String.format("来自%s的提醒", calendarName));
        value.put("dtstart", startTime);
        value.put("dtend", endTime);
        value.put("hasAlarm", 1);
        // The event timezone is fixed to Asia/Shanghai, unlike the device default used for the
        // calendar; dtstart and dtend stay absolute UTC milliseconds.
        value.put("eventTimezone", "Asia/Shanghai");
        Uri eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), value);
        if (eventUri == null) {
            return; //添加日历事件失败直接返回
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is tied to the event by the id at the end of the inserted event URI, so it
        // can only be created after the event insert succeeds.
        values.put("event_id", ContentUris.parseId(eventUri));
        //提前提醒的分钟数
        values.put("minutes", remindTime);
        values.put("method", CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Uri.parse(remindersUri), values);
    }

}
