// Stand-in for the Flutter embedding's FlutterActivity: it makes the engine in onCreate and detaches
// the engine's plug-ins in onDestroy.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine engine;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Unlike the real FlutterActivity, no configureFlutterEngine hook or generated plug-in
    // registration runs here.
    engine = new FlutterEngine();
    engine.getPlugins().attachToActivity(this);
  }

  @Override
  protected void onDestroy() {
    engine.getPlugins().removeAll();
    super.onDestroy();
  }

  public FlutterEngine getFlutterEngine() {
    return engine;
  }
}
