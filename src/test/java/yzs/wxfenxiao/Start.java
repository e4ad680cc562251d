package yzs.wxfenxiao;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.linlebang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app under Robolectric, its host here, with the shop stand-in running, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Uses app_code "1", which opens no download, and frees port 18686 on return.
		MainActivity activity = MainActivityTest.startAgainst("88", "1");
		System.out.println("MainActivity shows " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl()
				+ ", toasts: " + ShadowToast.shownToastCount());
	}
}
