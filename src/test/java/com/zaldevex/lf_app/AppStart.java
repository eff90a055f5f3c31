/*
 * Walks from the launch screen through the welcome guide to the main screen, saving a 480 by 800
 * PNG of each step under target/screens. It waits for the launcher's timer to start the next
 * activity, jumps the guide pager to its last page, clicks the visible start button, and waits for
 * the main screen's banner dots before taking the last picture.
 */
package com.zaldevex.lf_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: brings up the launcher activity against the stand-in server, lets
 * its timer pass, follows the screens it opens and writes a PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity splash = start(Guidepage_Activity.class);
		snap(splash, "");
		// The splash starts its next activity after a delay, so this polls until one is recorded.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		WelcomeGuideActivity guide = next(splash, WelcomeGuideActivity.class);
		snap(guide, "-1");
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		// The jump skips the animation; a new layout and an idle make sure the last page is drawn
		// before the picture.
		guide.getWindow().getDecorView().requestLayout();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		snap(guide, "-2");
		// Pages whose start button is not visible are skipped.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View start = pager.getChildAt(i).findViewById(R.id.btn_guide_start);
			if (start.getVisibility() == View.VISIBLE) start.performClick();
		}
		MainActivity main = next(guide, MainActivity.class);
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.ll_point_group)).getChildCount() > 0); // the banners
		snap(main, "");
	}

	private static void snap(Activity a, String suffix) throws Exception {
		View root = a.getWindow().getDecorView();
		// Measuring and laying out at a fixed size keeps the pictures independent of the window
		// size Robolectric gives.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The file name is the activity's class name plus the suffix, e.g.
		// WelcomeGuideActivity-2.png.
		File f = new File(dir, a.getClass().getSimpleName() + suffix + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + f);
	}
}
