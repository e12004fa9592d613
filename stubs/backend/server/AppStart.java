/*
 * The start command (README): starts the backend stand-in on a loopback port, logs in a demo user,
 * launches MainActivity (or the screen named by -Dscreen, with the extras of -Dextras) under
 * Robolectric, prints the texts on the screen and saves a PNG of it (-Dpng, default screen.png).
 * Not a test: surefire runs it only when asked by name.
 */
package server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            AppRun.login(RuntimeEnvironment.getApplication(), 1, "演示用户", "0");
            String screen = System.getProperty("screen", MainActivity.class.getName());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
            String extras = System.getProperty("extras", "");
            for (String pair : extras.split(",")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                if (kv[0].endsWith(":int")) {
                    intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
                } else if (kv[0].endsWith(":bool")) {
                    intent.putExtra(kv[0].substring(0, kv[0].length() - 5), Boolean.parseBoolean(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(screen), intent).setup().get();
            AppRun.settle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("== " + screen + " ==");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            String png = System.getProperty("png", "screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + new java.io.File(png).getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
