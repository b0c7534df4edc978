// Stand-in for the ExoPlayer media engine (androidx.media3 Util.inferContentType): the content type from a path.
package format;

import android.net.Uri;
import java.util.Locale;

public class ContentTypes {
    /** 0 DASH (.mpd), 2 HLS (.m3u8), 4 anything else. */
    public static int inferFromPath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".mpd")) {
            return 0;
        }
        // Never gives 1 (SmoothStreaming) or 3 (RTSP), which media3's inferContentType can return.
        return p.endsWith(".m3u8") ? 2 : 4;
    }

    public static int inferFromUri(Uri uri) {
        String path = uri.getPath();
        return path == null ? 4 : inferFromPath(path);
    }
}
