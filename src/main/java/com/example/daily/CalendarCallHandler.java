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
    String str = call.method;
     if(str != null )
     {
         String title;
         // Case constants are the hashCodes of the names compared below, and equals guards against
         // collisions, so renaming a method means changing both. Unknown methods are ignored.
         switch (str.hashCode())
         {
             case 2063665673:
                 if (str.equals("deleteCalendar")){

                     title = (String)call.argument("title");
                     CalendarHelper.deleteEventsByTitle(context,title);

                 }
                 break;
             case  -1152604417:
                 if (str.equals("addCalendar")){

                     title = (String)call.argument("title");
                     String content = (String)call.argument("content");
                     Long time = (Long) call.argument("time");
                     Context context = this.context;
                     // Time is epoch milliseconds and is required; title and content may be null.
                     if (time == null) {
                         throw new NullPointerException();
                     }

                     // The reminder fires 10 minutes before the start.
                     CalendarHelper.addEventWithReminder(context, title,content,time , 10);
                 }
                 break;
         }

     }
    }
}
