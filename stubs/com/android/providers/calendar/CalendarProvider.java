// Stand-in for the phone's system calendar provider (authority com.android.calendar): the tables
// calendars, events and reminders in an in-memory SQLite database, with query, insert and delete.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CalendarProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type,"
        + " calendar_displayName, visible, calendar_color, calendar_access_level, sync_events,"
        + " calendar_timezone, ownerAccount, canOrganizerRespond)");
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title, description, calendar_id,"
        + " eventLocation, dtstart, dtend, hasAlarm, eventTimezone)");
    db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
    // As on a phone, an event's reminders go with it.
    db.execSQL("CREATE TRIGGER events_cleanup_delete DELETE ON events"
        + " BEGIN DELETE FROM reminders WHERE event_id = old._id; END");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return db.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = db.insert(uri.getPathSegments().get(0), null, values);
    return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
  }

  /** Deletes the row of content://com.android.calendar/TABLE/ID. */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Only the id in the path is used and selection is ignored, unlike Android's calendar
    // provider, which also deletes by selection.
    return db.delete(uri.getPathSegments().get(0), "_id = ?", new String[] {uri.getPathSegments().get(1)});
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Every update is refused, unlike Android's calendar provider, which updates rows.
    throw new UnsupportedOperationException();
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
