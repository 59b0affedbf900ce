package app.webbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UriResultCallbackTest {
    private final List<Uri[]> chosen = new ArrayList<>();
    private final UriResultCallback callback =
            new UriResultCallback(new ChooserHost.Session(new ChooserHost(new WebViewHost(new engine.FlutterEngine(RuntimeEnvironment.getApplication()).getMessenger()))), true, uris -> chosen.add((Uri[]) uris));

    @Test
    public void pathsBecomeUrisInOrder() {
        // Each path is parsed into a Uri, keeping the list's order.
        callback.invoke(new PigeonResult(Arrays.asList("file:///a.png", "file:///b.png")));
        assertArrayEquals(new Uri[] {Uri.parse("file:///a.png"), Uri.parse("file:///b.png")}, chosen.get(0));
    }

    @Test
    public void errorIsReportedAndChoosesNothing() {
        // A failure hands nothing to the chooser and logs the exception's class name and message
        // under the WebViewHost tag.
        callback.invoke(new PigeonResult(core.Outcome.failure(new WebBridgeException("code", "no files", null))));
        assertTrue(chosen.isEmpty());
        assertEquals("WebBridgeException, Message: no files", ShadowLog.getLogsForTag("WebViewHost").get(0).msg);
    }
}
