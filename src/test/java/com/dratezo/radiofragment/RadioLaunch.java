/*
 * Runs the app under Robolectric with native graphics, so drawing the decor view into a bitmap
 * yields real pixels. It then prints the highlighted tab and every visible text.
 */
package com.dratezo.radiofragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as the host would, prints what the screen shows and writes a
 * screenshot to target/radio.png. Run it with: mvn -q test -Dtest=RadioLaunch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadioLaunch {

	@Test
	public void launch() throws Exception {
		Activity activity = RadioTest.launch().get();
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the laid-out size of the whole window; PNG is lossless, so the quality
		// of 100 below has no effect.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/radio.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Highlighted tab: " + RadioTest.highlightedTab());
		System.out.println("On the screen:");
		print(screen);
		System.out.println("Screenshot: target/radio.png");
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped together with all its children, so hidden text is
		// never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Each text goes on its own line, indented two spaces, in depth-first order of the
			// view tree.
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
