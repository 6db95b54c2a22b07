/*
 * When the activity is created, takes the binary messenger of the attached Flutter engine,
 * registers a method channel whose calls go to CalendarCallHandler, and adds CalendarPlugin to the
 * engine's plugins.
 */
package com.example.daily;

import android.content.Context;
import android.os.Bundle;

import calendar.plugin.CalendarPlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity extends FlutterActivity {

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    FlutterEngine engine = getFlutterEngine();
    DartExecutor dartExecutor;
    BinaryMessenger messenger;

    if (engine != null && (dartExecutor = engine.getDartExecutor()) != null) {
      messenger = dartExecutor.getBinaryMessenger();
    } else {
      messenger = null;
    }
    // Without an engine or messenger, neither the channel nor the plugin can be set up, so
    // creation fails with NullPointerException.
    if (messenger == null) {
      throw new NullPointerException();
    }
    Registrar.INSTANCE.register(this, messenger);
    engine.getPlugins().add(new CalendarPlugin());

  }

  /**
   * Singleton with a private constructor; each call to register creates a new channel and handler
   * on the given messenger.
   */
  public static final class Registrar {
    public static final Registrar INSTANCE = new Registrar();

    private Registrar() {
    }

    public final void register(Context context, BinaryMessenger messenger) {
      (new MethodChannel(messenger, "cn.daily.target/doNative")).setMethodCallHandler(new CalendarCallHandler(context));

    }
  }
}
