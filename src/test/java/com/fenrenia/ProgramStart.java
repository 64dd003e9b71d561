/*
 * Launches the sign-in activity under Robolectric, prints the visible texts of its view tree, then
 * renders its window into a 1080 by 1920 pixel PNG. The server base URL it prints comes from the
 * setup inherited from StandInCase, which runs before this method.
 */
package com.fenrenia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.ui.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program: the stand-in server on loopback and the launcher activity under Robolectric.
 * Prints what the first screen shows and draws it to target/start.png. Run by the README's start
 * command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends StandInCase {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume, so its layout is inflated
        // before the tree is read.
        Activity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("First screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY specs and laying out at the same bounds gives the tree a fixed
        // 1080 by 1920 frame before it is drawn into a bitmap of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, and String.valueOf prints a null hint as
            // "null".
            String shown = textView.getText().length() > 0 ? textView.getText().toString() : String.valueOf(textView.getHint());
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
