/*
 * Dispatches method-channel calls by name to CalendarHelper, reading the title, content and time
 * arguments from the call; a null method name is skipped.
 */
package com.example.daily;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

final  class CalendarCallHandler implements MethodChannel.MethodCallHandler {
    final Context context;


    CalendarCallHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;
     if(method != null )
     {
         String title;
         // Unknown methods are ignored.
         switch (method)
         {
             case "deleteCalendar":
                 {

                     // A missing title reaches deleteEventsByTitle as null, which then deletes
                     // nothing because that method requires a non-empty title.
                     title = call.argument("title");
                     CalendarHelper.deleteEventsByTitle(context,title);

                 }
                 break;
             case "addCalendar":
                 {

                     title = call.argument("title");
                     String content = call.argument("content");
                     // The time argument is the event start in epoch milliseconds; the final 10
                     // passed below is the reminder lead in minutes.
                     Long time = call.argument("time");
                     if (time == null) {
                         throw new NullPointerException();
                     }

                     CalendarHelper.addEventWithReminder(context, title,content,time , 10);
                 }
                 break;
         }

     }
    }
}
