/*
 * Downloads a promotion list on a new background thread and writes it, line by line, into a file
 * in the app cache directory. Each call starts its own thread and rewrites the file from the
 * start. The caller is not told when the download finishes or fails.
 */
package app.rating;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class CrossAppPromoHelper {

    public static void downloadCrossApps(Context context) {
        new Thread(() -> {
            try {
                URL crossAppsUrl = new URL("https://api.vendor.example/afc_game/index.php//AppRoom/getorderby/priority/18/API_KEY_PLACEHOLDER");
                URLConnection connection = crossAppsUrl.openConnection();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
                String line;
                File crossAppsFile = new File(context.getCacheDir(), "cross_apps.txt.replace");
                FileOutputStream outputStream = new FileOutputStream(crossAppsFile);
                // readLine strips line terminators, so one is written back after each line. The
                // file therefore ends with a separator, and an empty response yields an empty
                // file.
                while (true) {
                    line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    outputStream.write(line.getBytes());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // For systems with API level 19 or above use System.lineSeparator()
                        outputStream.write(System.lineSeparator().getBytes());
                    } else {
                        // For older systems use an explicit line terminator (LF)
                        String myLineSeperator = "\n";
                        outputStream.write(myLineSeperator.getBytes());
                    }
                }
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // Any network or file error is only printed, so the caller sees no failure.
                e.printStackTrace();
            }
        }).start();
    }
}
